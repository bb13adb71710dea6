/*
 * Stores and reads the new-message flag in the preferences from Tools.getPreferences;
 * PersonalCenterAdapter reads it to show its mark.
 */
package com.talterel.ring.utils;

import android.content.Context;

public class SharedPreferencesUtils {
    private static final String NEW_MESSAGE = "new_message";

    /**
     * 是否有新消息
     */
    public static void saveBooleanNewMessage(Context context, boolean newMessage) {
        // commit writes synchronously, so a read right afterwards sees the new value.
        Tools.getPreferences(context).edit().putBoolean(NEW_MESSAGE, newMessage).commit();
    }

    public static boolean getBooleanNewMessage(Context context) {
        return Tools.getPreferences(context).getBoolean(NEW_MESSAGE, false);
    }
}
