/*
 * AsyncTask that fetches and parses JSON in doInBackground and delivers it in onPostExecute, so
 * the listener always runs on the main thread. Each instance can run only once, because AsyncTask
 * allows a single execute.
 */
package com.talterel.unionlogin.utils;

import android.content.Context;
import android.os.AsyncTask;

import cm.pass.sdk.auth.TokenListener;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 异步请求: execute(url, authStr) calls url with authStr as the Authorization header and hands the
 * JSON answer to the listener on the main thread. A failure reaches the listener as a JSON result
 * with resultCode "-1" and resultMsg.
 */
public class HttpAsync extends AsyncTask<String, Void, JSONObject> {
    private final TokenListener listener;

    public HttpAsync(Context context, TokenListener listener) {
        this.listener = listener;
    }

    @Override
    protected JSONObject doInBackground(String... params) {
        try {
            // params[0] is the URL and params[1] the Authorization value; with fewer than two
            // params the array access throws inside the try and becomes the -1 error result.
            HttpURLConnection conn = (HttpURLConnection) new URL(params[0]).openConnection();
            // Both timeouts are 15000 ms, so a server that never answers turns into the error
            // result after about 15 s for each phase.
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            conn.setRequestProperty("Authorization", params[1]);
            // getInputStream throws for HTTP error statuses such as 404, so those also end in the
            // error result.
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            in.close();
            conn.disconnect();
            // A body that is not a JSON object raises JSONException, which the catch below turns
            // into the error result.
            return new JSONObject(body.toString("UTF-8"));
        } catch (Exception e) {
            JSONObject error = new JSONObject();
            try {
                error.put("resultCode", "-1");
                // String.valueOf gives the exception's class name followed by its message.
                error.put("resultMsg", String.valueOf(e));
            } catch (JSONException ignored) {
            }
            return error;
        }
    }

    @Override
    protected void onPostExecute(JSONObject jsonObject) {
        // A null listener is allowed, and the result is then dropped.
        if (listener != null) {
            listener.onGetTokenComplete(jsonObject);
        }
    }
}
