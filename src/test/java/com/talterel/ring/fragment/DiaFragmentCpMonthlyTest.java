/*
 * Shows a dialog built by the DiaFragmentCpMonthly_ builder inside a MainActivity, then checks
 * both the fields the builder set and the texts onCreateView put on the dialog's views. One test
 * sets all seven arguments and the other only the name, so the rest must keep their Java defaults.
 */
package com.talterel.ring.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.talterel.ring.R;
import com.talterel.ring.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DiaFragmentCpMonthlyTest {

    private static DiaFragmentCpMonthly show(DiaFragmentCpMonthly dialog) {
        FragmentActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // show only schedules a fragment transaction; idling the main looper commits it, so the
        // dialog and its views exist before the caller reads them.
        dialog.show(activity.getSupportFragmentManager(), "cp");
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    private static String text(DiaFragmentCpMonthly dialog, int id) {
        // The text views are looked up in the dialog's window, where onCreateView's view was
        // placed.
        return ((TextView) dialog.getDialog().findViewById(id)).getText().toString();
    }

    @Test
    public void builderCarriesEveryArgument() {
        // Every builder setter is chained once, so an argument the builder failed to carry would
        // show up as a failed assertion below.
        DiaFragmentCpMonthly dialog = show(DiaFragmentCpMonthly_.builder().musicId("m1").musicName("月光")
                .cpZone(true).fileUri("file:///a.mp3").cpNum("10086").signer("某唱片").isfree(true).build());
        assertEquals("m1", dialog.musicId);
        assertEquals("月光", dialog.musicName);
        assertTrue(dialog.cpZone);
        assertEquals("file:///a.mp3", dialog.fileUri);
        assertEquals("10086", dialog.cpNum);
        assertEquals("某唱片", dialog.signer);
        assertTrue(dialog.isfree);
        assertEquals("月光", text(dialog, R.id.txvMusicName));
        assertEquals("某唱片", text(dialog, R.id.txvSigner));
        assertEquals("10086", text(dialog, R.id.txvCpNum));
    }

    @Test
    public void unsetArgumentsKeepDefaults() {
        DiaFragmentCpMonthly dialog = show(DiaFragmentCpMonthly_.builder().musicName("月光").build());
        assertEquals("月光", dialog.musicName);
        assertNull(dialog.musicId);
        assertNull(dialog.signer);
        assertFalse(dialog.cpZone);
        assertFalse(dialog.isfree);
    }
}
