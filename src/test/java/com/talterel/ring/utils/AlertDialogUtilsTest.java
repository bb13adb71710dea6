/*
 * Robolectric tests of the dialogs AlertDialogUtils builds inside a set-up MainActivity. The plain
 * dialog is built from strings or from resource ids; its confirm button runs the given listener
 * and closes it, and its cancel button only closes it. The remind dialog signs in through
 * UnionLogin and then opens an agreement page. Confirming that page stores a "reminded" flag that
 * stops Controlor from prompting again. The listener only counts clicks, and a WebView shadow
 * makes page loads complete so the agreement dialog behaves as on a device.
 */
package com.talterel.ring.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.talterel.ring.AppTest;
import com.talterel.ring.R;
import com.talterel.ring.activity.MainActivity;
import com.talterel.ring.function.controls.Controlor;
import com.talterel.unionlogin.UnionLogin;
import com.talterel.unionlogin.object.UnionObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/**
 * Installs the shadow below for every WebView created in this class's tests.
 */
@Config(shadows = AlertDialogUtilsTest.PageLoadingWebView.class)
public class AlertDialogUtilsTest extends AppTest {

    /** A WebView whose pages load, their callbacks posted to the main looper as a real one's are. */
    @Implements(WebView.class)
    public static class PageLoadingWebView extends ShadowWebView {
        @Implementation
        @Override
        protected void loadUrl(String url) {
            // Robolectric's stock loadUrl only records the URL. Running the page-load callbacks
            // first lets code that waits for the page to finish go on. super then still records
            // the URL that getLastLoadedUrl reads.
            performSuccessfulPageLoadClientCallbacks();
            super.loadUrl(url);
        }
    }

    private Activity activity;
    /**
     * JUnit creates a new test instance for each test method, so the count starts at 0 in every
     * test.
     */
    private int clicks;
    private final View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            clicks++;
        }
    };

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static String text(Dialog dialog, int id) {
        // Throws a ClassCastException if the id is not a TextView, and a NullPointerException if
        // the dialog lacks it.
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void buildWithTextsConfirmRunsListenerAndCloses() {
        AlertDialog dialog = AlertDialogUtils.build(activity, "标题", "内容", "好的", listener);
        dialog.show();
        assertEquals("标题", text(dialog, R.id.title));
        assertEquals("内容", text(dialog, R.id.content));
        assertEquals("好的", text(dialog, R.id.btn_cmt));
        dialog.findViewById(R.id.btn_cmt).performClick();
        // Exactly one call: confirm runs the listener once and then dismisses the dialog.
        assertEquals(1, clicks);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void buildWithResourcesCancelOnlyCloses() {
        AlertDialog dialog = AlertDialogUtils.build(activity, R.string.cm_remind_title,
                R.string.cm_remind_content, R.string.btn_definite, listener);
        dialog.show();
        assertEquals(activity.getString(R.string.cm_remind_title), text(dialog, R.id.title));
        assertEquals(activity.getString(R.string.cm_remind_content), text(dialog, R.id.content));
        assertEquals(activity.getString(R.string.btn_definite), text(dialog, R.id.btn_cmt));
        // Cancel closes the dialog without calling the listener, so the count stays 0.
        dialog.findViewById(R.id.btn_cal).performClick();
        assertEquals(0, clicks);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void remindSignsInThenAgreementIsRemembered() {
        AlertDialog remind = AlertDialogUtils.buildRemind(activity);
        remind.show();
        assertEquals(View.GONE, remind.findViewById(R.id.llyRight).getVisibility());
        // Confirm closes the remind dialog and starts the sign-in. Idling the looper afterwards
        // runs the posted work that opens the agreement.
        remind.findViewById(R.id.btn_cmt).performClick();
        assertFalse(remind.isShowing());
        shadowOf(Looper.getMainLooper()).idle();

        Dialog agreement = ShadowDialog.getLatestDialog();
        // Shows that a new dialog was opened rather than the remind dialog staying the latest.
        assertNotSame(remind, agreement);
        WebView page = (WebView) agreement.findViewById(R.id.wevProtocol);
        assertEquals("file:///android_asset/protocol/protocol.html", shadowOf(page).getLastLoadedUrl());
        assertTrue(agreement.isShowing());

        agreement.findViewById(R.id.btnConfirm).performClick();
        assertTrue(Tools.getPreferences(activity).getBoolean("reminded", false));
        assertFalse(agreement.isShowing());
        // With the flag stored, this check opens no dialog, so the agreement stays the latest one.
        Controlor.AfterInitCheck(activity);
        assertSame(agreement, ShadowDialog.getLatestDialog());
    }

    @Test
    public void remindRefusedSignInShowsMessage() {
        UnionLogin.init(activity);
        // An empty app id makes the SDK refuse the sign-in with the message checked below.
        UnionObject.getObject().setAppId("");
        AlertDialog remind = AlertDialogUtils.buildRemind(activity);
        remind.show();
        remind.findViewById(R.id.btn_cmt).performClick();
        assertEquals("appid或appkey为空", ShadowToast.getTextOfLatestToast());
        // The remind dialog stays the latest dialog, so a refused sign-in never opens the
        // agreement.
        assertSame(remind, ShadowDialog.getLatestDialog());
    }
}
