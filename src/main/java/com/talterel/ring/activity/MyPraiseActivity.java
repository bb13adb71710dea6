package com.talterel.ring.activity;

/**
 * 我的喜爱
 */
public class MyPraiseActivity extends MyBaseActivity {
}
