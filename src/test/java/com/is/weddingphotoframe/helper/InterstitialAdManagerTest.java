/*
 * Checks the interstitial helper's decision by swapping its ad for a stub that counts show and
 * load calls and by faking the app's process importance through the shadow ActivityManager. A
 * loaded ad in the foreground is shown with no reload; an ad in the background or not yet loaded
 * is never shown and is asked to load once.
 */
package com.is.weddingphotoframe.helper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdManagerTest {

    /**
     * Stub ad whose loaded flag drives isLoaded, while show and loadAd only count their calls, so
     * no real ad request is made.
     */
    private static class Ad extends InterstitialAd {
        boolean loaded;
        int shows, loads;
        Ad(Context c) { super(c); }
        @Override public boolean isLoaded() { return loaded; }
        @Override public void show() { shows++; }
        @Override public void loadAd(AdRequest r) { loads++; }
    }

    private final Context context = RuntimeEnvironment.getApplication();

    private Ad showAd(boolean loaded, int importance) {
        // A single process entry named after the app's package, whose importance decides
        // foreground or background.
        RunningAppProcessInfo p = new RunningAppProcessInfo(context.getPackageName(), 1, new String[] {context.getPackageName()});
        p.importance = importance;
        // setProcesses replaces the whole list, so each call sees only the importance passed in.
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(p));
        InterstitialAdManager manager = new InterstitialAdManager(context);
        Ad ad = new Ad(context);
        ad.loaded = loaded;
        // The manager's ad field is assigned directly, replacing the one it built itself.
        manager.interstitialAd = ad;
        manager.showAd();
        // Runs any work showAd posted to the main looper before the counts are read.
        ShadowLooper.idleMainLooper();
        return ad;
    }

    @Test
    public void showsLoadedAdInForeground() {
        Ad ad = showAd(true, RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
        assertEquals(1, ad.shows);
        assertEquals(0, ad.loads);
    }

    @Test
    public void reloadsInBackgroundOrWhenNotLoaded() {
        // IMPORTANCE_CACHED puts the process in the background.
        Ad background = showAd(true, RunningAppProcessInfo.IMPORTANCE_CACHED);
        Ad notLoaded = showAd(false, RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
        assertEquals(0, background.shows + notLoaded.shows);
        assertEquals(1, background.loads);
        assertEquals(1, notLoaded.loads);
    }
}
