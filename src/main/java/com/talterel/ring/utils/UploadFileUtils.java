/*
 * Reads the upload address from the manifest meta-data on the calling thread, then streams the
 * file at path as the raw body of a POST on a new thread. The outcome is only logged through
 * LogShow, as the HTTP status on success or the exception message on failure; uploadAvatar returns
 * nothing to its caller.
 */
package com.talterel.ring.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.talterel.library.music.tools.LogShow;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 上传文件到应用服务器, whose address is the manifest's meta-data UPLOAD_URL.
 */
public class UploadFileUtils {

    /**
     * 上传头像, in the background.
     */
    public static void uploadAvatar(Activity activity, final String path) {
        final String url;
        try {
            // GET_META_DATA is needed for metaData to be filled. The lookup stays on the caller's
            // thread, so a missing package returns before any thread starts.
            url = activity.getPackageManager().getApplicationInfo(activity.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getString("UPLOAD_URL");
        } catch (PackageManager.NameNotFoundException e) {
            LogShow.e("上传地址未设置");
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setDoOutput(true);
                    conn.setRequestMethod("POST");
                    conn.setRequestProperty("Content-Type", "image/png");
                    OutputStream out = conn.getOutputStream();
                    InputStream in = new FileInputStream(path);
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                    in.close();
                    out.close();
                    // getResponseCode completes the request and waits for the server's status
                    // line.
                    LogShow.e("头像上传结果 " + conn.getResponseCode());
                    conn.disconnect();
                } catch (Exception e) {
                    LogShow.e("头像上传失败" + e.getMessage());
                }
            }
        }).start();
    }
}
