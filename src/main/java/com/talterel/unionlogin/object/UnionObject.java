/*
 * Keeps one process-wide holder for the app id and key, read from manifest meta-data through
 * Utils.getMetaData, plus the LoginObject loaded from SharedPreferences when the holder is built.
 * getObject returns null until initObject or setObject has run. setLoginObject both saves and
 * swaps the login result.
 */
package com.talterel.unionlogin.object;

import android.content.Context;

import com.talterel.unionlogin.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class UnionObject {

    private static UnionObject object;
    private final Context context;
    private String appId;
    private String appKey;
    private LoginObject loginObject;


    private UnionObject(Context context) {
        this.context = context;
        appId = Utils.getMetaData(context, "UMCSDK_APP_ID");
        appKey = Utils.getMetaData(context,"UMCSDK_APP_KEY");
        loginObject = new LoginObject().getObject(context);
    }

    /**
     * 初始化对象
     */
    public static UnionObject initObject(Context context) {
        // Only the first call builds the instance; later calls ignore their context argument.
        if (object == null) {
            object = new UnionObject(context);
        }
        return object;
    }

    /**
     * 获取存储对象
     */
    public static UnionObject getObject() {
        return object;
    }

    /**
     * 加载存储对象
     */
    public static void setObject(UnionObject object) {
        UnionObject.object = object;
    }


    public LoginObject getLoginObject() {
        return loginObject;
    }

    public void setLoginObject(JSONObject loginObject) {
        // fetchObject persists the JSON and returns a new LoginObject, which replaces the current
        // one instead of updating it.
        this.loginObject = this.loginObject.fetchObject(context,loginObject);
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    /**
     * 将此对象序列化为JSON字符串
     */
    @Override
    public String toString() {
        JSONObject object = new JSONObject();
        try {
            object.put("appId", appId);
            object.put("appKey", appKey);
            // The login is nested as a JSON object by reparsing its own toString output, not
            // stored as an escaped string.
            object.put("loginObject", new JSONObject(loginObject.toString()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }
}
