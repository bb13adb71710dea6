/*
 * Static helpers for the activities. One starts FragmentViewActivity with a fragment named in a
 * bundle. The other asks the package manager which activities accept an image for an action and
 * builds one ChoosenAppOption per activity.
 */
package com.talterel.ring.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import com.talterel.ring.activity.FragmentViewActivity;
import com.talterel.ring.entity.ChoosenAppOption;

import java.util.ArrayList;
import java.util.List;

public class Utils {

    /**
     * Starts the activity that hosts the fragment named in the bundle under
     * ConstantsUtils.BUNDLE_PARAM_CLASSNAME.
     */
    public static void launchFragmentViewActivityForResult(Activity activity, Bundle bundle, int requestCode) {
        Intent intent = new Intent(activity, FragmentViewActivity.class);
        // The whole bundle becomes the extras, so FragmentViewActivity finds the class name in it
        // and also passes it on as the fragment's arguments.
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The apps that handle an image for the action, each with an intent aimed at it, or null when
     * there is none.
     */
    public static ArrayList<ChoosenAppOption> getChoosenAppOptions(Activity activity, String action) {
        Intent intent = new Intent(action);
        intent.setType("image/*");
        PackageManager packageManager = activity.getPackageManager();
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, 0);
        if (list.isEmpty()) {
            return null;
        }
        ArrayList<ChoosenAppOption> options = new ArrayList<ChoosenAppOption>();
        for (ResolveInfo res : list) {
            ChoosenAppOption option = new ChoosenAppOption();
            option.label = res.loadLabel(packageManager);
            option.icon = res.loadIcon(packageManager);
            // Each option copies the base intent and pins the matched activity's component, so
            // starting that intent goes straight to that app without the system chooser.
            option.appIntent = new Intent(intent);
            option.appIntent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
            options.add(option);
        }
        return options;
    }
}
