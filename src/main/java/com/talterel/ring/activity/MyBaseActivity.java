/*
 * Base for the app's activities. Subclasses call initActionBar to show the up arrow, and the
 * shared onOptionsItemSelected closes the activity when that arrow is tapped.
 */
package com.talterel.ring.activity;

import android.app.ActionBar;
import android.support.v4.app.FragmentActivity;
import android.view.MenuItem;

/**
 * 所有界面的基类
 */
public class MyBaseActivity extends FragmentActivity {

    /**
     * Shows the platform action bar with a way back.
     */
    public void initActionBar() {
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
