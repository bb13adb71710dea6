/*
 * Lets the user name a temporary recording, passed in as the mTmpPath extra, and save it into a
 * Works folder under the cache path. The text watcher shows the clear button only while the name
 * field has text. The click handler either clears the field or runs the save: it moves the
 * temporary file into place, asks the media scanner to index it and opens the save guide screen.
 * onDestroy deletes mTmpPath, so the save has to move the file before the activity finishes.
 */
package com.talterel.ring.activity;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.talterel.library.music.tools.FileUtils;
import com.talterel.library.music.tools.LogShow;
import com.talterel.library.music.tools.MetaDataUtils;
import com.talterel.ring.R;
import com.talterel.ring.utils.MediaScannerUtils;

import java.io.File;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_save_ring)
public class SaveRingActivity extends MyBaseActivity {
    /**
     * Set to this in init and used as the context for toasts and for the guide screen intent.
     */
    private Context mContext;

    @ViewById(R.id.edit_name)
    EditText mEditName;

    @ViewById(R.id.ibtn_delete)
    ImageView mIBtnClear;

    @Extra
    String mTmpPath;

    /**
     * Runs after the extras are injected but before the views are bound, so only non-view setup
     * belongs here.
     */
    @AfterInject
    void init(){
        mContext = this;
        initActionBar();
    }

    @AfterViews
    void initView(){
        // INVISIBLE rather than GONE keeps the clear button's space in the layout, so the field
        // does not shift as text appears or disappears.
        mEditName.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    mIBtnClear.setVisibility(View.VISIBLE);
                } else {
                    mIBtnClear.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    @Click({R.id.btn_save, R.id.ibtn_delete})
    void buttonClick(View view){
        switch (view.getId()){
            case R.id.ibtn_delete:
                // Emptying the field fires afterTextChanged, which hides the clear button again.
                mEditName.setText("");
                break;
            case R.id.btn_save:
                // An empty name stops the save with a prompt, and no folder or file is touched.
                if(mEditName.getText().length() == 0){
                    Toast.makeText(mContext, "请输入作品名称", Toast.LENGTH_SHORT).show();
                }else{
                    String path = MetaDataUtils.getInstance().readCachePath() + "/Works";
                    try {
                        FileUtils.detectFolder(path);
                    }catch(Exception e){
                        LogShow.e("文件保存异常" + e.getMessage());
                        Toast.makeText(mContext, "保存失败", Toast.LENGTH_SHORT).show();
                        // This break leaves the whole switch, so no rename is attempted when the
                        // Works folder cannot be created.
                        break;
                    }
                    // Keeps the original extension: with mTmpPath "/cache/rec_1.mp3" and the name
                    // "Song", name becomes "Song.mp3" and path becomes the cache path plus
                    // "/Works/Song.mp3".
                    String name = mEditName.getText() + mTmpPath.substring(mTmpPath.lastIndexOf("."));
                    path = path + File.separator + name;
                    if( FileUtils.fileRename(mTmpPath, path)){
                        MediaScannerUtils.getInstance().scanFile(path, null);
                        Toast.makeText(mContext, "保存成功", Toast.LENGTH_SHORT).show();
                        // The guide screen receives both the display name with its extension and
                        // the full saved path; finish() then triggers onDestroy, which deletes
                        // mTmpPath.
                        SaveRingGuideActivity_.intent(mContext).mFileName(name).mFilePath(path).start();
                        finish();
                    }else{
                        Toast.makeText(mContext, "保存失败", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        FileUtils.deleteFile(mTmpPath);
        super.onDestroy();
    }

}
