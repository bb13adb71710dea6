package com.talterel.ring.activity;

/**
 * 好友铃声
 */
public class FriendToneActivity extends MyBaseActivity {
}
