/*
 * Reacts to each Firebase instance-ID token refresh by reading the current token, logging it, and
 * passing it to the application singleton's updateToken method.
 */
package com.is.weddingphotoframe.fcm;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.is.weddingphotoframe.application.MyApplication;

public class MyFirebaseInstanceIdService extends FirebaseInstanceIdService {
	
	@Override
    public void onTokenRefresh() {
        super.onTokenRefresh();
        // The token is read after the superclass call and forwarded unchanged, whatever value
        // getToken returns.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.e("MyFirebaseIIDService", "Refreshed token: " + refreshedToken);       
        sendTokenToServer(refreshedToken);
    }
	
	private void sendTokenToServer(String token){	
		MyApplication.getInstance().updateToken(token);
	}
}
