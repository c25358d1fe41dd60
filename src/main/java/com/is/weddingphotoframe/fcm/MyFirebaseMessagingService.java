/*
 * Turns each incoming Firebase Cloud Messaging message into a system notification.
 * onMessageReceived reads the optional title and body and checks the data map for a link, then
 * hands off to one of two builders. The builders differ mainly in the target activity, the extra
 * they carry, their ticker text and their pending-intent flags. Both post under notification id 0,
 * so each new message replaces whatever notification this service showed before.
 */
package com.is.weddingphotoframe.fcm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.is.weddingphotoframe.R;
import com.is.weddingphotoframe.activity.MainActivity;
import com.is.weddingphotoframe.activity.SplashActivity;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
		
	@Override
	public void onCreate() {
		super.onCreate();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onMessageReceived(RemoteMessage remoteMessage) {
		// A data-only message has no notification part: no title and no body then.
		RemoteMessage.Notification notification = remoteMessage.getNotification();
		String title = notification != null ? notification.getTitle() : null;
		String body = notification != null ? notification.getBody() : null;
		// Payloads with a "url" data key open the splash screen carrying that link; all other
		// messages open the main screen.
		if(remoteMessage.getData().containsKey("url")){
			// The value under that key is passed as the "url" extra.
			showUrlNotification(remoteMessage.getData().get("url"), body);
		}
		else {
			showMainNotification(title, body);
		}
	}
	
	/**
	 * Builds a notification that opens SplashActivity with the link, showing only the message body
	 * as its text.
	 */
	private void showUrlNotification(String go_url, String body){
		Intent intent = new Intent(this, SplashActivity.class);
		intent.putExtra("url", go_url);
		// With CLEAR_TOP, if SplashActivity is already in the task, the activities above it are
		// closed and that instance receives the intent instead of a new one stacking on top.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
         
		// FLAG_ONE_SHOT lets this pending intent fire only once; FLAG_UPDATE_CURRENT puts this
		// message's link into one still waiting from an earlier message.
		PendingIntent pIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
		// Both builders use the device's default notification sound rather than a bundled one.
		Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
       
		// Content text is the body, which is null for data-only messages; the title line is fixed
		// text, not the message title.
		NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
				.setSmallIcon(R.drawable.app_icon)
				.setTicker("Gift Application Launch")
				.setContentTitle("Wedding Photo Frame")
				.setLargeIcon(BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.app_icon))
				.setContentText(body)
				.setAutoCancel(true)
				.setSound(soundUri)
				.setContentIntent(pIntent);

		NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.notify(0, notificationBuilder.build());
	}
	
	/**
	 * Opens MainActivity without extras; it is used for every message that has no url key in its
	 * data.
	 */
	private void showMainNotification(String title, String body){
		Intent intent = new Intent(this, MainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
         
		// Request code 0 is shared with the link notification, but the two intents target
		// different activities, so they stay distinct pending intents.
		PendingIntent pIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);
		Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
       
		NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
				.setSmallIcon(R.drawable.app_icon)
				.setTicker("Wedding photo Frame")
				.setContentTitle("Wedding photo Frame")
				.setLargeIcon(BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.app_icon))
				.setContentText(body)
				.setAutoCancel(true)
				.setSound(soundUri)
				.setContentIntent(pIntent);

		NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.notify(0, notificationBuilder.build());
	}
}
