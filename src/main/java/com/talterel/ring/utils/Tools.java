/*
 * Gives every caller the package's default SharedPreferences, the same file that Controlor and
 * SharedPreferencesUtils both read.
 */
package com.talterel.ring.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class Tools {

    /**
     * 应用的配置
     */
    public static SharedPreferences getPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
