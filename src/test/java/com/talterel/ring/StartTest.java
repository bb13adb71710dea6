/*
 * Finds the single launcher activity through the package manager, as the home screen would, runs
 * it through Robolectric's full start-up, and gathers every visible non-empty text in its view
 * tree. The assertions then check the login prompt, the eight grid titles and a StatisticsUtils
 * log line naming MenuLeftFragment_.
 */
package com.talterel.ring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The start, as the README runs it: launches the launcher activity as the platform would and
 * prints the texts that its screen shows.
 */
public class StartTest extends AppTest {

    @Test
    public void launcherShowsPersonalCentre() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0);
        // Exactly one launcher entry is required; with two, the test could not tell which activity
        // is meant.
        assertEquals(1, found.size());
        Class<? extends Activity> launcher = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
        // setup runs create, start, postCreate, resume and visible, so the fragment's views are
        // attached before any texts are gathered.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        List<String> texts = new ArrayList<String>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        System.out.println("Screen of " + launcher.getName() + ":");
        for (String text : texts) {
            System.out.println("  " + text);
        }
        assertTrue(texts.contains("点击登录"));
        assertTrue(texts.containsAll(java.util.Arrays.asList(
                "我的铃声", "我的彩铃", "我的喜爱", "好友铃声", "我的原创", "我的消息", "设置", "关于")));
        // The check expects the underscore-suffixed class name, because that is the name the
        // page-start log records.
        assertTrue(ShadowLog.getLogsForTag("StatisticsUtils").toString()
                .contains("onPageStart com.talterel.ring.fragment.MenuLeftFragment_"));
    }

    private static void collectTexts(View view, List<String> texts) {
        // A view that is invisible or gone is skipped with its whole subtree, so hidden children
        // never add text.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
