package com.talterel.ring.activity;

/**
 * 我的彩铃
 */
public class MyToneActivity extends MyBaseActivity {
}
