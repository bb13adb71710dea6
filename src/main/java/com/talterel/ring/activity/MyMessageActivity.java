package com.talterel.ring.activity;

import org.androidannotations.annotations.EActivity;

/**
 * 我的消息
 */
@EActivity
public class MyMessageActivity extends MyBaseActivity {
}
