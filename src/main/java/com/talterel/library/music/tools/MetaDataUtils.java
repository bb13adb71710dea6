/*
 * Lazily created singleton; readCachePath needs init to have run first, because mContext stays
 * null until then.
 */
package com.talterel.library.music.tools;

import android.content.Context;

/**
 * Holds the app's context, given once at start by the application.
 */
public class MetaDataUtils {
    private static MetaDataUtils instance;
    private Context mContext;

    public static synchronized MetaDataUtils getInstance() {
        if (instance == null) {
            instance = new MetaDataUtils();
        }
        return instance;
    }

    public void init(Context context) {
        // The application context is kept so that the static singleton does not hold on to the
        // activity that passed it.
        mContext = context.getApplicationContext();
    }

    /**
     * 缓存目录
     */
    public String readCachePath() {
        return mContext.getCacheDir().getPath();
    }
}
