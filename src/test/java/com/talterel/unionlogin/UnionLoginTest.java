package com.talterel.unionlogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import cm.pass.sdk.auth.TokenListener;

import com.talterel.ring.AppTest;
import com.talterel.unionlogin.object.LoginObject;
import com.talterel.unionlogin.object.UnionObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class UnionLoginTest extends AppTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Answers are appended in arrival order. awaitAnswer takes them from the front, so consecutive
     * requests are matched to their answers in the order sent.
     */
    private final List<JSONObject> answers = new ArrayList<JSONObject>();
    private final TokenListener listener = new TokenListener() {
        @Override
        public void onGetTokenComplete(JSONObject jsonObject) {
            answers.add(jsonObject);
        }
    };

    private JSONObject awaitAnswer() throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !answers.isEmpty();
            }
        });
        // Removing the answer means the next awaitAnswer waits for a new one instead of returning
        // this one again.
        return answers.remove(0);
    }

    @Test
    public void userInfoAndStatusSendOmpAuthHeader() throws Exception {
        UnionLogin.init(context);
        // No listener is given. The next line reads the result from UnionObject straight away, so
        // the login must already be stored when umcLogin returns.
        UnionLogin.umcLogin(context, null);
        LoginObject login = UnionObject.getObject().getLoginObject();
        // Must match exactly, quotes and comma order included. It is built from the token and
        // unique id that the login just stored.
        String header = "OMPAUTH realm=\"OMP\",clientId=\"300000000001\",accessToken=\"" + login.getAccessToken()
                + "\",uniqueId=\"" + login.getUniqueId() + "\",apptype=\"1\"";

        UnionLogin.getUserInfo(context, listener);
        JSONObject answer = awaitAnswer();
        assertEquals(header, server.lastAuthorization);
        assertEquals("401001", answer.getString("resultCode"));
        assertEquals("13812345678", answer.getString("msisdn"));

        // Cleared so the next check proves getStatus sent its own header rather than leaving the
        // earlier value in place.
        server.lastAuthorization = null;
        UnionLogin.getStatus(context, listener);
        assertEquals("401001", awaitAnswer().getString("resultCode"));
        assertEquals(header, server.lastAuthorization);
    }

    @Test
    public void unreachableServerGivesErrorResult() throws Exception {
        UnionLogin.init(context);
        UnionLogin.umcLogin(context, null);
        // Set after init and login, so UnionLogin must read the property when it makes the
        // request. Nothing listens on port 1 of the loopback address, so the connection fails.
        System.setProperty("unionlogin.server", "http://127.0.0.1:1");
        UnionLogin.getUserInfo(context, listener);
        // The failure reaches the listener as a "-1" result instead of an exception.
        assertEquals("-1", awaitAnswer().getString("resultCode"));
    }

    @Test
    public void silentVerifyMobileTellsSubscriberApart() throws Exception {
        UnionLogin.init(context);
        UnionLogin.silentVerifyMobile(context, "13812345678", listener);
        UnionLogin.silentVerifyMobile(context, "13900000000", listener);
        // Answers are read without waiting, so both calls must report before returning. The SDK's
        // key is lowercase "resultcode", unlike the server's "resultCode".
        assertEquals("000", answers.get(0).getString("resultcode"));
        assertEquals("103000", answers.get(1).getString("resultcode"));
    }

    @Test
    public void savedLoginSurvivesRestart() {
        UnionLogin.init(context);
        UnionLogin.umcLogin(context, null);
        String token = UnionObject.getObject().getLoginObject().getAccessToken();
        // Clearing the singleton imitates a restart. initObject must then rebuild the login from
        // what was saved.
        UnionObject.setObject(null);
        assertEquals(token, UnionObject.initObject(context).getLoginObject().getAccessToken());

        // commit() writes synchronously, so the corrupt value is in place before the read below.
        context.getSharedPreferences("com_talterel_ring", Context.MODE_PRIVATE).edit()
                .putString("loginObject", "not json").commit();
        // Unreadable saved JSON gives null rather than an exception.
        assertNull(new LoginObject().getObject(context));
    }
}
