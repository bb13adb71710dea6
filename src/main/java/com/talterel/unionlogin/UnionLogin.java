/*
 * Wraps AuthnHelper behind static methods that share one helper instance and one UnionObject
 * holding the app id, key and latest login result. init must run first, since every other method
 * dereferences both fields. A login stores the returned token JSON in the UnionObject. getUserInfo
 * and getStatus then read the access token and unique id from it to build an authorization string
 * sent through HttpAsync, so they need a completed login first.
 */
package com.talterel.unionlogin;

import android.content.Context;

import cm.pass.sdk.auth.AuthnHelper;
import cm.pass.sdk.auth.TokenListener;

import com.talterel.unionlogin.object.UnionObject;
import com.talterel.unionlogin.utils.HttpAsync;

import org.json.JSONObject;

/**
 * 联通设置
 *
 */
public class UnionLogin {

    /**
     * Set only by init and null until then; it is shared by all callers.
     */
    private static AuthnHelper instance;
    private static UnionObject object;


    /**
     * 初始化联通参数
     * @param context
     */
    public static void init(Context context){

        object = UnionObject.initObject(context);
        instance = AuthnHelper.getInstance(context);
    }

    /**
     * 联通登录
     * @param context
     * @param loginType 登录类型
     * @param listener token接口
     */
    public static void umcLoginByType(Context context,int loginType,final TokenListener listener){
        instance.umcLoginByType(object.getAppId(),object.getAppKey(), loginType, new TokenListener() {
            @Override
            public void onGetTokenComplete(JSONObject jsonObject) {
                // The result is saved before the caller's listener runs, so that listener can
                // already call getUserInfo or getStatus; a null listener is allowed.
                object.setLoginObject(jsonObject);
                if (listener != null) {
                    listener.onGetTokenComplete(jsonObject);
                }
            }
        });
    }

    /**
     * 联通登录(登录类型为 1)
     * @param context
     * @param listener token接口
     */
    public static void umcLogin(Context context,final TokenListener listener)
    {

        umcLoginByType(context,1,listener);
    }

    /*
	 * 静默校验手机号码
	 */
    public static void silentVerifyMobile(Context context,String mobile,final TokenListener listener) {
        // Passes the caller's listener straight through, so this result is not stored in the
        // UnionObject.
        instance.silentVerifyMobile(object.getAppId(), object.getAppKey(), mobile,listener);
    }

    /**
     * 开放平台地址: the system property unionlogin.server points it elsewhere, the given address
     * being the default.
     */
    private static String server(String defaultAddress) {
        // When set, the property replaces the whole scheme, host and port, and callers append
        // their path to it.
        return System.getProperty("unionlogin.server", defaultAddress);
    }

    /**
     * 获取用户信息
     * @param context
     * @param listener 业务接口
     */
    public static void getUserInfo(Context context,final TokenListener listener)
    {
        String url = server("https://open.mmarket.com:443") + "/omp/2.0/idmp/getUserInfo";
        // With app id a, token t and unique id u, this yields OMPAUTH
        // realm="OMP",clientId="a",accessToken="t",uniqueId="u",apptype="1".
        String authStr = "OMPAUTH realm=\"OMP\","
                + "clientId=\"" + object.getAppId() + "\","
                + "accessToken=\"" + object.getLoginObject().getAccessToken() + "\","
                + "uniqueId=\"" + object.getLoginObject().getUniqueId()
                + "\",apptype=\"1\"";
        HttpAsync async = new HttpAsync(context,listener);
        async.execute(url, authStr);
    }

    /**
     * 获取用户状态
     * @param context
     * @param listener 业务接口
     */
    public static void getStatus(Context context,final TokenListener listener)
    {
        // The default address has no explicit port, while getUserInfo's default adds 443; the
        // header is built the same way.
        String url = server("https://open.mmarket.com") + "/uas/GetStatusAction/getStatus.service";
        String authStr = "OMPAUTH realm=\"OMP\","
                + "clientId=\"" + object.getAppId() + "\","
                + "accessToken=\"" + object.getLoginObject().getAccessToken() + "\","
                + "uniqueId=\"" + object.getLoginObject().getUniqueId()
                + "\",apptype=\"1\"";
        HttpAsync async = new HttpAsync(context,listener);
        async.execute(url, authStr);
    }
}
