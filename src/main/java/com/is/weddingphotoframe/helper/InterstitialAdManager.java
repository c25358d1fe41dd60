/*
 * Manages a single interstitial ad. The constructor sets the ad unit from a string resource and
 * starts loading at once; showAd later shows the ad if it is ready, or requests another load.
 * showAd moves to the main looper through a Handler, so any thread can call it. The listener only
 * logs lifecycle events, so apart from explicit loadAd calls, a new ad is requested only when
 * showAd finds none ready.
 */
package com.is.weddingphotoframe.helper;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.is.weddingphotoframe.R;

public class InterstitialAdManager {
	
	String logTag = "AD_NETWORK";
	Context context;
	InterstitialAd interstitialAd;
    private Handler mainHandler;
    private boolean isLoading = false;
    

    public InterstitialAdManager(Context context) {
        this.context = context;
        // Handler bound to the context's main looper; runOnMainThread posts all ad work through
        // it.
        mainHandler = new Handler(context.getMainLooper());
        
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getResources().getString(R.string.intertialid));
        
        loadAd();
    }

    /**
     * Each call builds a fresh request and installs a new logging listener, replacing the one set
     * by the previous call.
     */
    public void loadAd() {
    	AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        
        interstitialAd.setAdListener(new AdListener() {
        	@Override
        	public void onAdLoaded() {
        		super.onAdLoaded();
        		Log.d(logTag, "AdListener onAdLoaded");
        	}
        	
        	@Override
        	public void onAdFailedToLoad(int i) {
        		super.onAdFailedToLoad(i);
        		Log.d(logTag, "AdListener onAdFailedToLoad");
        	}
        	
        	@Override
        	public void onAdOpened() {
        		super.onAdOpened();
        		Log.d(logTag, "AdListener onAdOpened");
        	}
        	
        	@Override
        	public void onAdClosed() {
        		super.onAdClosed();
        		Log.d(logTag, "AdListener  onAdClosed");
        	}
        	
        	@Override
        	public void onAdLeftApplication() {
        		super.onAdLeftApplication();
        		Log.d(logTag, "AdListener onAdLeftApplication");
        	}
        });
    }
    
    public void showAd() {
    	runOnMainThread(new Runnable() {
            public void run() {
                // The ad is shown only when it is loaded and the app is in the
                // foreground; otherwise a fresh load is requested instead.
                if (interstitialAd.isLoaded() && !ForegroundChecker.isAppInBackground(context)) {
                	Log.d(logTag, "mInterstitialAd.show();");           	
                	interstitialAd.show();
                }
                else {
                	// Loading is asynchronous, so this call shows nothing; a later showAd can show
                	// the ad this request brings in.
                	loadAd();
                	Log.d(logTag, "requestNewInterstitial();");
                }
            }
        });
    }

    private void runOnMainThread(Runnable runnable) {
        // post queues the runnable even when already on the main thread, so showAd returns before
        // the load check runs.
        mainHandler.post(runnable);
    }
}
