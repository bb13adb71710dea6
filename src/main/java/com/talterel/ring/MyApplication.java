/*
 * Application entry that gives both context-holding singletons their context in onCreate, before
 * any activity can call readCachePath or scanFile.
 */
package com.talterel.ring;

import android.app.Application;

import com.talterel.library.music.tools.MetaDataUtils;
import com.talterel.ring.utils.MediaScannerUtils;

public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        MetaDataUtils.getInstance().init(this);
        MediaScannerUtils.getInstance().init(this);
    }
}
