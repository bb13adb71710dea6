/*
 * Launcher screen that places MenuLeftFragment in the content area on first creation. The
 * savedInstanceState check keeps a restored fragment from being added twice.
 */
package com.talterel.ring.activity;

import android.os.Bundle;

import com.talterel.ring.fragment.MenuLeftFragment;

/**
 * 启动界面：个人中心
 */
public class MainActivity extends MyBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, MenuLeftFragment.newInstance()).commit();
        }
    }
}
