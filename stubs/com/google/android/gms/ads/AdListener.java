// Stand-in for AdMob's ad listener: callbacks onAdLoaded, onAdFailedToLoad, onAdOpened, onAdClosed, onAdLeftApplication, all empty.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdLeftApplication() {
    }
}
