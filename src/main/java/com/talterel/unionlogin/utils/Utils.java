/*
 * Reads a string meta-data value from the app manifest and keeps only the text after the last
 * colon.
 */
package com.talterel.unionlogin.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class Utils {
    /**
     * 获取meta信息，返回值中最后一个":"之后的部分
     */
    public static String getMetaData(Context context,String metaName) {

        String meta = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (applicationInfo != null && applicationInfo.metaData != null) {
                meta = applicationInfo.metaData.getString(metaName);
                if (meta != null && meta.length() > 0) {
                    // For "abc:123" this gives "123"; with no colon lastIndexOf is -1, so
                    // substring(0) keeps the whole value.
                    meta = meta.substring(meta.lastIndexOf(":") + 1);
                }
            }
            // A key absent from the bundle returns null, while a missing package or bundle gives
            // the empty string.
            return meta;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
