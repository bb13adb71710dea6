/*
 * Holds one login result as string fields and keeps it in app-private SharedPreferences under the
 * key "loginObject". fetchObject stores the raw result JSON and then parses it. getObject reads
 * the stored text back and parses it the same way, through toObject(String) and
 * toObject(JSONObject). toString rebuilds JSON from the fields, and UnionObject nests that output
 * in its own JSON.
 */
package com.talterel.unionlogin.object;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginObject {

    private String resultCode;//登录结果码
    private String expiresIn;//过期时间
    private String passId;//授权标识(通行证)
    private String resultDesc;//登录结果描述
    private String authType;//登录类型

    /**
     * These two start as empty strings while the other fields start null, so a blank or partly
     * parsed object returns "" for them.
     */
    private String accessToken = "";
    private String uniqueId = "";

    /**
     * 读取本地存储的登录对象
     */
    public LoginObject getObject(Context context) {
        if (context != null) {
            // The preferences file is named after the package with dots turned into underscores,
            // e.g. com.a.b becomes com_a_b; fetchObject builds the same name, so both must change
            // together.
            String packageName = context.getPackageName().replace(".", "_");
            SharedPreferences preferences = context.getSharedPreferences(packageName, Context.MODE_PRIVATE);
            String loginStr = preferences.getString("loginObject", "");
            if (!TextUtils.isEmpty(loginStr)) {
                return toObject(loginStr);
            }
        }
        // Reached with no context or nothing stored, so this path gives a blank object rather than
        // null; stored text that is not valid JSON instead yields null through toObject(String).
        return new LoginObject();
    }

    /**
     * 保存登录结果到本地并解析为登录对象
     */
    public LoginObject fetchObject(Context context, JSONObject loginObject) {
        if (context != null) {
            String packageName = context.getPackageName().replace(".", "_");
            SharedPreferences preferences = context.getSharedPreferences(packageName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("loginObject", loginObject.toString());
            // commit writes synchronously, so the value is saved before parsing starts.
            editor.commit();
        }
        // Parsing runs even without a context, so the caller still gets the fields when nothing
        // was saved.
        return toObject(loginObject);
    }

    private LoginObject toObject(JSONObject loginObject) {
        if (loginObject == null) {
            return null;
        }
        LoginObject object = new LoginObject();
        // getString throws on the first missing key and skips the remaining setters: with no
        // "passId", accessToken and expiresIn are set while the later fields keep their defaults.
        try {
            object.setAccessToken(loginObject.getString("accessToken"));
            object.setExpiresIn(loginObject.getString("expiresIn"));
            object.setPassId(loginObject.getString("passId"));
            // The result code, unique id and description come from lowercase keys, unlike the
            // other four.
            object.setResultCode(loginObject.getString("resultcode"));
            object.setUniqueId(loginObject.getString("uniqueid"));
            object.setAuthType(loginObject.getString("authType"));
            object.setResultDesc(loginObject.getString("resultdesc"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    private LoginObject toObject(String loginObject) {
        LoginObject object = null;
        try {
            object = toObject(new JSONObject(loginObject));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    @Override
    public String toString() {
        JSONObject object = new JSONObject();
        try {
            // Keys here are camelCase, such as resultCode rather than resultcode, so this output
            // is not the shape toObject reads; a null field is left out, since put with a null
            // value drops the key.
            object.put("resultCode", resultCode);
            object.put("accessToken", accessToken);
            object.put("uniqueId", uniqueId);
            object.put("expiresIn", expiresIn);
            object.put("passId", passId);
            object.put("resultDesc", resultDesc);
            object.put("authType", authType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    public String getAuthType() {
        return authType;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getExpiresIn() {
        return expiresIn;
    }

    public void setExpiresIn(String expiresIn) {
        this.expiresIn = expiresIn;
    }

    public String getPassId() {
        return passId;
    }

    public void setPassId(String passId) {
        this.passId = passId;
    }

    public String getResultDesc() {
        return resultDesc;
    }

    public void setResultDesc(String resultDesc) {
        this.resultDesc = resultDesc;
    }
}
