package com.talterel.ring.activity;

/**
 * 设置
 */
public class SettingActivity extends MyBaseActivity {
}
