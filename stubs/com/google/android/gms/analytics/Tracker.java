/*
 * Stand-in for Google Analytics (see GoogleAnalytics): logs and keeps the hits it is sent.
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Tracker {

    private final String trackingId;
    private final List<Map<String, String>> hits = new ArrayList<>();

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void enableAdvertisingIdCollection(boolean enabled) {
    }

    public void enableExceptionReporting(boolean enabled) {
    }

    /**
     * Logs and keeps the hit for getHits; the library sends it to Analytics.
     */
    public void send(Map<String, String> hit) {
        Log.i("Tracker", trackingId + " " + hit);
        hits.add(hit);
    }

    public List<Map<String, String>> getHits() {
        return hits;
    }
}
