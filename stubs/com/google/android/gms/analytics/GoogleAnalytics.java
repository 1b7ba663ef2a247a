/*
 * Stand-in for Google Analytics, which the registry does not serve and which is not rebuilt here:
 * it hands out Trackers that log and keep the hits they are sent.
 */
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {

    private static final GoogleAnalytics instance = new GoogleAnalytics();
    private boolean appOptOut;

    public static GoogleAnalytics getInstance(Context context) {
        return instance;
    }

    public boolean getAppOptOut() {
        return appOptOut;
    }

    public void setAppOptOut(boolean optOut) {
        appOptOut = optOut;
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(trackingId);
    }
}
