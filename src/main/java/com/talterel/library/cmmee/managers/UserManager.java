/*
 * Starts UnionLogin, asks it for a token and turns the JSON answer into a CmResult for the
 * caller's CmmCallBack. userInit returns nothing itself, so the result reaches the caller only
 * through that callback, whenever the TokenListener fires.
 */
package com.talterel.library.cmmee.managers;

import android.content.Context;

import cm.pass.sdk.auth.TokenListener;

import com.talterel.library.cmmee.data.CmResult;
import com.talterel.library.cmmee.utils.CmmCallBack;
import com.talterel.unionlogin.UnionLogin;

import org.json.JSONObject;

public class UserManager {

    /**
     * 用户初始化：通过联通登录登录音乐服务。 A token result "000" gives "000000"; any other gives that
     * result's code and description.
     */
    public static void userInit(Context context, final CmmCallBack<CmResult> callBack) {
        UnionLogin.init(context);
        UnionLogin.umcLogin(context, new TokenListener() {
            @Override
            public void onGetTokenComplete(JSONObject jsonObject) {
                // optString gives an empty string instead of throwing when resultcode or
                // resultdesc is absent, so a malformed answer still produces a CmResult.
                String code = jsonObject.optString("resultcode");
                callBack.cmmCallBack(new CmResult("000".equals(code) ? "000000" : code,
                        jsonObject.optString("resultdesc")));
            }
        });
    }
}
