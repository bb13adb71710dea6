/*
 * Host activity for any fragment: Utils.launchFragmentViewActivityForResult packs a fragment class
 * name into the extras, and onCreate instantiates that fragment with the same extras as its
 * arguments.
 */
package com.talterel.ring.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.talterel.ring.utils.ConstantsUtils;

/**
 * Hosts the fragment whose class name the extras hold under ConstantsUtils.BUNDLE_PARAM_CLASSNAME.
 */
public class FragmentViewActivity extends MyBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the fragment by itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            Bundle bundle = getIntent().getExtras();
            Fragment fragment = Fragment.instantiate(this,
                    bundle.getString(ConstantsUtils.BUNDLE_PARAM_CLASSNAME), bundle);
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
    }
}
