/*
 * Stand-in for the analytics service behind the app's page statistics, which can't be had here: it
 * records the page name in the log (tag StatisticsUtils).
 */
package com.talterel.ring.utils;

import android.util.Log;

public class StatisticsUtils {
    private static final String TAG = "StatisticsUtils";

    public static void onPageStart(String pageName) {
        Log.i(TAG, "onPageStart " + pageName);
    }

    public static void onPageEnd(String pageName) {
        Log.i(TAG, "onPageEnd " + pageName);
    }
}
