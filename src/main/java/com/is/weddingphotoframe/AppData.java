package com.is.weddingphotoframe;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

/**
 * State shared between the screens, and the network rule for ads.
 */
public class AppData {

    /**
     * The photo being edited: set by the home screen, read and replaced by the editor.
     */
    public static Uri imageUri;

    public static boolean isConnected(Context context) {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Same rule as the home screen's banner: ads only with a network connection.
     */
    public static boolean shouldShowAds(Context context) {
        return isConnected(context);
    }
}
