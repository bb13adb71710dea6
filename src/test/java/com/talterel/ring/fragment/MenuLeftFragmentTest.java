package com.talterel.ring.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.talterel.library.music.tools.MetaDataUtils;
import com.talterel.ring.AppTest;
import com.talterel.ring.R;
import com.talterel.ring.activity.AboutActivity;
import com.talterel.ring.activity.FragmentViewActivity;
import com.talterel.ring.activity.FriendToneActivity;
import com.talterel.ring.activity.MainActivity;
import com.talterel.ring.activity.MyMessageActivity_;
import com.talterel.ring.activity.MyRingActivity;
import com.talterel.ring.activity.MyToneActivity;
import com.talterel.ring.activity.SettingActivity;
import com.talterel.ring.event.BaseEvent;
import com.talterel.ring.user.UserOfferUtils;
import com.talterel.ring.utils.ConstantsUtils;
import com.talterel.ring.utils.SharedPreferencesUtils;
import com.talterel.unionlogin.UnionLogin;
import com.talterel.unionlogin.object.UnionObject;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MenuLeftFragmentTest extends AppTest {
    /**
     * Holds no state of its own and re-reads the UserOfferUtils singleton on every call, so one
     * shared constant can serve as the waitFor condition in any test.
     */
    private static final Callable<Boolean> LOGGED_IN = new Callable<Boolean>() {
        public Boolean call() {
            return UserOfferUtils.getInstance().isLogin();
        }
    };
    private Activity activity;
    private MenuLeftFragment fragment;

    @Before
    public void launch() {
        // setup() takes the activity through create, start and resume, so the fragment is attached
        // and its views exist before any test runs.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The fragment is taken from the content container. If MainActivity puts another fragment
        // there, the cast throws; if it puts none, `fragment` stays null and every test fails with
        // a NullPointerException.
        fragment = (MenuLeftFragment) ((MainActivity) activity).getSupportFragmentManager()
                .findFragmentById(android.R.id.content);
    }

    @Test
    public void eachCellOpensItsScreen() throws Exception {
        ShadowActivity shadow = shadowOf(activity);
        // Indexed by grid position 0 to 7. The null at position 2 marks the cell that must start
        // no activity while logged out.
        Class<?>[] screens = {MyRingActivity.class, MyToneActivity.class, null, FriendToneActivity.class,
                FragmentViewActivity.class, MyMessageActivity_.class, SettingActivity.class, AboutActivity.class};
        for (int i = 0; i < screens.length; i++) {
            // The click passes a null view and id 0, so only the position reaches the fragment's
            // item listener.
            fragment.grid.performItemClick(null, i, 0);
            // getNextStartedActivity removes the intent from the queue. If one click started two
            // activities, the extra intent would be checked against the next position and shift
            // every later assertion.
            Intent started = shadow.getNextStartedActivity();
            if (screens[i] == null) {
                assertNull("我的喜爱 starts the login while logged out", started);
            } else {
                assertEquals(screens[i].getName(), started.getComponent().getClassName());
            }
            // Position 4 opens the generic FragmentViewActivity, which learns from this string
            // extra which fragment to host; here it must be the generated MyRingDiyFragment_.
            if (i == 4) {
                assertEquals(MyRingDiyFragment_.class.getName(),
                        started.getStringExtra(ConstantsUtils.BUNDLE_PARAM_CLASSNAME));
            }
        }
        activity.findViewById(R.id.btnSettings).performClick();
        assertEquals(SettingActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        waitFor(LOGGED_IN);
        assertEquals("138*****678", fragment.txvUserName.getText().toString());
    }

    @Test
    public void messageCellClearsNewMessageMark() {
        // Only the saved flag changes here. The cell shows it after the adapter rebinds (next
        // line) and the looper runs the resulting layout.
        SharedPreferencesUtils.saveBooleanNewMessage(activity, true);
        fragment.mAdapter.notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();
        // getChildAt(5) equals position 5 only while the first visible grid position is 0, which
        // holds because all eight cells fit on screen.
        assertEquals(View.VISIBLE, fragment.grid.getChildAt(5).findViewById(R.id.vNewMark).getVisibility());

        fragment.grid.performItemClick(null, 5, 0);
        // Idling again lets the cell rebind after the click, so the check sees the cleared flag
        // rather than the old view.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, fragment.grid.getChildAt(5).findViewById(R.id.vNewMark).getVisibility());
    }

    @Test
    public void eventRefreshesLabelAndLogoutShowsPrompt() {
        // Puts the fragment in the logged-in state, which shows the masked number, so the later
        // change back to the prompt is observable.
        fragment.getUserInfo("13812345678");
        UserOfferUtils.getInstance().logout();
        // The label is checked right after the post, without idling the looper. The fragment must
        // therefore refresh it while handling this event.
        EventBus.getDefault().post(new BaseEvent("5"));
        assertEquals("点击登录", fragment.txvUserName.getText().toString());

        // Logs in again so that the logout button, rather than the event, is what resets the
        // label.
        fragment.getUserInfo("13812345678");
        assertEquals("138*****678", fragment.txvUserName.getText().toString());
        activity.findViewById(R.id.btnLogOut).performClick();
        assertEquals("点击登录", fragment.txvUserName.getText().toString());
    }

    @Test
    public void loginFromNameShowsMaskedPhone() throws Exception {
        fragment.txvUserName.performClick();
        waitFor(LOGGED_IN);
        assertEquals("138*****678", fragment.txvUserName.getText().toString());
        // The toast shows the description the sign-in SDK returns with a successful login.
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedTokenLeavesPrompt() {
        UnionLogin.init(activity);
        // With an empty app key the SDK answers with an error and issues no token.
        UnionObject.getObject().setAppKey("");
        fragment.txvUserName.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("点击登录", fragment.txvUserName.getText().toString());
        // Staying null shows that the failed sign-in never went on to query the open platform.
        assertNull(server.lastAuthorization);
    }

    @Test
    public void avatarIsCroppedSavedShownAndUploaded() throws Exception {
        // A crop handler is installed before the pick. avatarWithoutCropAppSaysSo leaves it out to
        // reach the no-crop-app toast instead.
        ComponentName crop = installApp("com.android.camera.action.CROP", "crop");
        pickFromGallery();

        // Row 0 of the dialog shown after the pick leads to the crop app installed above; the
        // resulting intent goes out for a result.
        clickItem(0);
        Intent cropIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(crop, cropIntent.getComponent());
        Bitmap photo = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        // Answers the crop as a crop app would, with the 200x200 bitmap in the "data" extra.
        shadowOf(activity).receiveResult(cropIntent, Activity.RESULT_OK, new Intent().putExtra("data", photo));

        final File avatar = new File(MetaDataUtils.getInstance().readCachePath(), "Avatar.png");
        assertTrue(avatar.isFile());
        assertEquals(photo, ((BitmapDrawable) fragment.imvAvatar.getDrawable()).getBitmap());
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return server.lastUpload != null;
            }
        });
        // The server keeps the raw request body, so equality means the saved file's bytes are sent
        // exactly, with no wrapping around them.
        assertArrayEquals(Files.readAllBytes(avatar.toPath()), server.lastUpload);
    }

    @Test
    public void avatarWithoutCropAppSaysSo() {
        pickFromGallery();
        assertEquals(activity.getString(R.string.can_not_find_image_crop_app), ShadowToast.getTextOfLatestToast());
    }

    /** Logged in: the user-centre row, 从相册选择, the gallery app, its picture. */
    private void pickFromGallery() {
        ComponentName gallery = installApp(Intent.ACTION_GET_CONTENT, "gallery");
        // The user-centre dialogs are reached while logged in.
        fragment.getUserInfo("13812345678");
        activity.findViewById(R.id.rlyUserCenter).performClick();
        clickItem(1);
        clickItem(0);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(gallery, pick.getComponent());
        // The Uri names a file the test never creates. Only the returned data Uri is handed back.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File(activity.getCacheDir(), "picked.jpg"))));
    }

    private ComponentName installApp(String action, String name) {
        // A made-up package and class, returned so callers can compare it with the component of
        // the intent that gets started.
        ComponentName component = new ComponentName("test." + name, "test." + name + ".Main");
        IntentFilter filter = new IntentFilter(action);
        try {
            filter.addDataType("image/*");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            throw new AssertionError(e);
        }
        // The activity must be registered before a filter can be attached to it. Together they
        // make package-manager queries for this action and type resolve to the component.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(component);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(component, filter);
        return component;
    }

    /** Clicks a row of the list that the latest dialog shows. */
    private static void clickItem(int position) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Assumes the dialog's content view holds the ListView as its first child. Any other
        // layout gives a ClassCastException here.
        ListView list = (ListView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        list.performItemClick(null, position, 0);
        // Runs the work the click posted, such as dismissing the dialog or starting an activity,
        // before the caller inspects the result.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
