package com.talterel.ring.activity;

/**
 * 关于
 */
public class AboutActivity extends MyBaseActivity {
}
