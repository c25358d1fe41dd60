/*
 * Delivers intents to the messaging service as incoming messages and reads back the intent behind
 * the notification it posts, showing which screen a tap would open. A second test starts the token
 * service and checks that the instance id token lands in the app's shared preferences.
 */
package com.is.weddingphotoframe.fcm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.iid.FirebaseInstanceId;
import com.is.weddingphotoframe.activity.MainActivity;
import com.is.weddingphotoframe.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * create and startCommand deliver the intent to the service; notification id 0 is read from
     * the shadow manager, and getSavedIntent returns the intent wrapped in its PendingIntent.
     */
    private Intent opened(Intent message) {
        Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 1);
        Application app = RuntimeEnvironment.getApplication();
        Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(0);
        return shadowOf(n.contentIntent).getSavedIntent();
    }

    @Test
    public void messageNotificationOpensLinkOrEditor() {
        Intent link = opened(new Intent().putExtra("body", "hi").putExtra("url", "https://example.com/x"));
        // A message with a url opens the launch screen and passes the url on to it.
        assertEquals(SplashActivity.class.getName(), link.getComponent().getClassName());
        assertEquals("https://example.com/x", link.getStringExtra("url"));
        Intent dataOnly = opened(new Intent().putExtra("url", "https://example.com/y")); // no notification part
        assertEquals("https://example.com/y", dataOnly.getStringExtra("url"));

        Intent plain = opened(new Intent().putExtra("title", "t").putExtra("body", "hi"));
        // Without a url the notification opens the editor instead.
        assertEquals(MainActivity.class.getName(), plain.getComponent().getClassName());
    }

    @Test
    public void newTokenIsStored() {
        // Starting the service stores whatever token FirebaseInstanceId reports in the "appData"
        // preferences under "GCM_TOKEN".
        Robolectric.buildService(MyFirebaseInstanceIdService.class, new Intent()).create().startCommand(0, 1);
        assertEquals(FirebaseInstanceId.getInstance().getToken(), RuntimeEnvironment.getApplication()
                .getSharedPreferences("appData", Context.MODE_PRIVATE).getString("GCM_TOKEN", null));
    }
}
