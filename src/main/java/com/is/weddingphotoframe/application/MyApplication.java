/*
 * Application subclass that stores itself in a static field in onCreate and sets up the shared
 * ImageLoader with its default configuration. It also saves a push token through PrefsHelper.
 */
package com.is.weddingphotoframe.application;

import android.app.Application;

import com.is.weddingphotoframe.helper.PrefsHelper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class MyApplication extends Application {

    /**
     * Null until onCreate runs, then set once for the process.
     */
    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The thumb lists call displayImage, which needs the loader set up first.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    public void updateToken(String token) {
        PrefsHelper.saveValue(this, PrefsHelper.PREF_GCM_TOKEN, token);
    }
}
