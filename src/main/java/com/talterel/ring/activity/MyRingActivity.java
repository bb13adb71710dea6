package com.talterel.ring.activity;

/**
 * 我的铃声
 */
public class MyRingActivity extends MyBaseActivity {
}
