/*
 * Lazy singleton. MyApplication calls init at start, and scanFile depends on that, because it
 * hands the stored application context to MediaScannerConnection.
 */
package com.talterel.ring.utils;

import android.content.Context;
import android.media.MediaScannerConnection;

/**
 * Hands files to the platform's media scanner, with the app's context given once at start.
 */
public class MediaScannerUtils {
    private static MediaScannerUtils instance;
    private Context mContext;

    public static synchronized MediaScannerUtils getInstance() {
        if (instance == null) {
            instance = new MediaScannerUtils();
        }
        return instance;
    }

    public void init(Context context) {
        mContext = context.getApplicationContext();
    }

    public void scanFile(String path, MediaScannerConnection.OnScanCompletedListener listener) {
        // A null mimeTypes array lets the scanner infer each file's type from its extension, for
        // example .mp3; the listener is called once the path is scanned.
        MediaScannerConnection.scanFile(mContext, new String[]{path}, null, listener);
    }
}
