/*
 * Thin static wrappers over UnionLogin for activities. login always initialises UnionLogin before
 * umcLogin, while getUserInfo calls straight through without init.
 */
package com.talterel.ring.function.controls;

import android.app.Activity;

import cm.pass.sdk.auth.TokenListener;

import com.talterel.unionlogin.UnionLogin;

/**
 * 联通登录
 */
public class ControlUnionLogin {

    public static void login(Activity activity, TokenListener listener) {
        UnionLogin.init(activity);
        UnionLogin.umcLogin(activity, listener);
    }

    public static void getUserInfo(Activity activity, TokenListener listener) {
        UnionLogin.getUserInfo(activity, listener);
    }
}
