/*
 * Stand-in for the operator's sign-in SDK (a sign-in service that can't be had here). Every login
 * signs in the one stand-in subscriber, SUBSCRIBER, with a token made here; the open platform
 * stand-in (com.talterel.standin.StandInServer) asks subscriberOf which tokens were issued.
 */
package cm.pass.sdk.auth;

import android.content.Context;
import android.text.TextUtils;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthnHelper {
    public static final String SUBSCRIBER = "13812345678";
    private static final Map<String, String> TOKENS = new ConcurrentHashMap<String, String>();
    private static AuthnHelper instance;

    public static synchronized AuthnHelper getInstance(Context context) {
        if (instance == null) {
            instance = new AuthnHelper();
        }
        return instance;
    }

    /** The subscriber a token was issued to, or null for a token this SDK never issued. */
    public static String subscriberOf(String token) {
        return TOKENS.get(token);
    }

    public void umcLoginByType(String appId, String appKey, int loginType, TokenListener listener) {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            listener.onGetTokenComplete(result("102203", "appid或appkey为空"));
            return;
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        TOKENS.put(token, SUBSCRIBER);
        JSONObject json = result("000", "登录成功");
        try {
            json.put("accessToken", token);
            json.put("expiresIn", "3600");
            json.put("passId", "pass" + SUBSCRIBER.hashCode());
            json.put("uniqueid", "uid" + SUBSCRIBER.hashCode());
            json.put("authType", String.valueOf(loginType));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        listener.onGetTokenComplete(json);
    }

    public void silentVerifyMobile(String appId, String appKey, String mobile, TokenListener listener) {
        listener.onGetTokenComplete(SUBSCRIBER.equals(mobile)
                ? result("000", "本机号码校验成功") : result("103000", "号码与本机号码不一致"));
    }

    private static JSONObject result(String code, String desc) {
        JSONObject json = new JSONObject();
        try {
            json.put("resultcode", code);
            json.put("resultdesc", desc);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }
}
