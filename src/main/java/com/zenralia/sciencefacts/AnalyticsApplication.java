/*
 * Holds one Google Analytics tracker for the whole app. It is created on the first
 * getDefaultTracker call from the trackerId string resource, with advertising id collection and
 * exception reporting turned on.
 */
package com.zenralia.sciencefacts;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

public class AnalyticsApplication extends Application {
    private Tracker mTracker;

    /**
     * Gets the default {@link Tracker} for this {@link Application}.
     * @return tracker
     */
    synchronized public Tracker getDefaultTracker() {
        // Because the method is synchronized, two threads calling at once cannot both see null and
        // create two trackers.
        if (mTracker == null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);

            // Initialize the tracker
            mTracker = analytics.newTracker(getResources().getString(R.string.trackerId));
            mTracker.enableAdvertisingIdCollection(true);
            mTracker.enableExceptionReporting(true);

        }
        return mTracker;
    }


}
