/*
 * Stand-in for Google Analytics for Android (play-services-analytics, GA v4; the service is shut down and
 * not served here): one instance per process that makes Trackers which keep their hits in memory and send
 * nothing.
 */
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {

    private static GoogleAnalytics instance;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    /** @param configResId the tracker's XML configuration; nothing is sent, so it is not read */
    public Tracker newTracker(int configResId) {
        return new Tracker();
    }
}
