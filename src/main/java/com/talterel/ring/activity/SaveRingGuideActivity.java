/*
 * Shows the saved work's file name and path. AndroidAnnotations fills the two @Extra fields from
 * intent extras of the same names before this onCreate body reads them.
 */
package com.talterel.ring.activity;

import android.os.Bundle;
import android.widget.TextView;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

/**
 * 保存成功后的界面：作品名称和路径
 */
@EActivity
public class SaveRingGuideActivity extends MyBaseActivity {

    @Extra
    String mFileName;

    @Extra
    String mFilePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setText(mFileName + "\n" + mFilePath);
        setContentView(textView);
    }
}
