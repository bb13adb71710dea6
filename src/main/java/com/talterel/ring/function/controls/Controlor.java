/*
 * Post-startup checks: AfterInitCheck reads the reminded flag from the default preferences and
 * shows buildRemind2's dialog while that flag is missing or false.
 */
package com.talterel.ring.function.controls;

import android.app.Activity;

import com.talterel.ring.utils.AlertDialogUtils;
import com.talterel.ring.utils.Tools;

public class Controlor {

    /**
     * 登录后的检查：未同意协议时显示协议
     */
    public static void AfterInitCheck(Activity activity) {
        if (!Tools.getPreferences(activity).getBoolean("reminded", false)) {
            AlertDialogUtils.buildRemind2(activity);
        }
    }
}
