/*
 * Sends error messages to the Android log under the single fixed tag LogShow.
 */
package com.talterel.library.music.tools;

import android.util.Log;

public class LogShow {
    private static final String TAG = "LogShow";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
