package com.talterel.ring.fragment;

import android.support.v4.app.Fragment;

import org.androidannotations.annotations.EFragment;

/**
 * 我的原创
 */
@EFragment
public class MyRingDiyFragment extends Fragment {
}
