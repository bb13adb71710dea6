/*
 * Tests the save screen through its AndroidAnnotations subclass SaveRingActivity_, opened with
 * mTmpPath pointing at a four-byte recording in the cache folder. Saving must move the recording
 * into Works under the typed name, scan it, show a toast and open the guide screen. An empty name
 * or a missing source file must stop with a toast, and destroying the screen must delete the
 * temporary file.
 */
package com.talterel.ring.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.content.Intent;
import android.view.View;

import com.talterel.library.music.tools.MetaDataUtils;
import com.talterel.ring.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SaveRingActivityTest {
    /**
     * Four known bytes let the save test compare the moved file's content exactly with what was
     * written.
     */
    private static final byte[] RECORDING = {1, 2, 3, 4};
    private File tmp;

    @Before
    public void record() throws Exception {
        tmp = new File(RuntimeEnvironment.getApplication().getCacheDir(), "a.mp3");
        Files.write(tmp.toPath(), RECORDING);
    }

    private ActivityController<SaveRingActivity_> open(String tmpPath) {
        // The intent builder stores mTmpPath as an extra, which SaveRingActivity_ injects into its
        // field.
        Intent intent = SaveRingActivity_.intent(RuntimeEnvironment.getApplication()).mTmpPath(tmpPath).get();
        return Robolectric.buildActivity(SaveRingActivity_.class, intent).setup();
    }

    @Test
    public void saveMovesRecordingIntoWorks() throws Exception {
        SaveRingActivity_ activity = open(tmp.getPath()).get();
        assertTrue((activity.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        activity.mEditName.setText("song");
        assertEquals(View.VISIBLE, activity.mIBtnClear.getVisibility());
        activity.findViewById(R.id.btn_save).performClick();

        // For the name song, the expected target is the cache path plus /Works/song.mp3, so the
        // activity adds the .mp3 extension itself.
        String path = MetaDataUtils.getInstance().readCachePath() + "/Works/song.mp3";
        assertArrayEquals(RECORDING, Files.readAllBytes(new File(path).toPath()));
        // The temporary file no longer existing shows that the recording was moved, not copied.
        assertFalse(tmp.exists());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(path));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity reports the intent passed to startActivity without launching it.
        Intent guide = shadowOf(activity).getNextStartedActivity();
        assertEquals(SaveRingGuideActivity_.class.getName(), guide.getComponent().getClassName());
        assertEquals("song.mp3", guide.getStringExtra("mFileName"));
        assertEquals(path, guide.getStringExtra("mFilePath"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyNameMovesNothingAndClearHidesButton() {
        SaveRingActivity_ activity = open(tmp.getPath()).get();
        activity.mEditName.setText("song");
        // Clear must empty the field and hide itself, so the save that follows sees an empty name.
        activity.mIBtnClear.performClick();
        assertEquals(View.INVISIBLE, activity.mIBtnClear.getVisibility());
        activity.findViewById(R.id.btn_save).performClick();
        assertEquals("请输入作品名称", ShadowToast.getTextOfLatestToast());
        assertTrue(tmp.exists());
    }

    @Test
    public void failedRenameSaysSo() {
        // Appending .gone.mp3 names a file that was never written, so the rename fails even though
        // the name is valid.
        SaveRingActivity_ activity = open(tmp.getPath() + ".gone.mp3").get();
        activity.mEditName.setText("song");
        activity.findViewById(R.id.btn_save).performClick();
        assertEquals("保存失败", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void destroyDeletesTemporaryFile() {
        open(tmp.getPath()).destroy();
        assertFalse(tmp.exists());
    }
}
