// Stand-in for AdMob's ad listener: callbacks a (loaded), onAdFailedToLoad, b (opened), c (closed), d (left app), all empty.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void a() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void b() {
    }

    public void c() {
    }

    public void d() {
    }
}
