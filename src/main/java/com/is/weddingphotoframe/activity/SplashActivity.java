/*
 * Shows the splash screen and opens ImageActivity after 3000 ms, unless the intent carries a "url"
 * extra. In that case it opens the link in a browser and finishes instead. onCreate creates the
 * pending runnable, onResume posts it and onPause removes it. The timer therefore runs only while
 * the screen is visible, and each resume restarts the full delay.
 */
package com.is.weddingphotoframe.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import com.is.weddingphotoframe.R;

public class SplashActivity extends Activity {


    Runnable pendingRunnable;
    long delayMillis = 3000;
    Handler handler = new Handler();

    @Override
    protected void onResume() {
        super.onResume();
        if (pendingRunnable != null) {
            handler.postDelayed(pendingRunnable, delayMillis);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (pendingRunnable != null) {
            handler.removeCallbacks(pendingRunnable);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);


        Bundle extras = getIntent().getExtras();
        // Calling finish() inside onCreate ends the activity before it resumes, so on this path
        // the delayed runnable is not posted.
        if (extras != null) {
            String url = extras.getString("url");
            if (url != null) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                browserIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                // Clearing the component and selector leaves only the action, the data and the
                // browsable category to pick the handler.
                browserIntent.setComponent(null);
                browserIntent.setSelector(null);
                startActivity(browserIntent);
                finish();
            }
        }

        pendingRunnable = new OpenHomeRunnable();
    }

    private void openHome() {
        Intent intent = new Intent(this, ImageActivity.class);
        startActivity(intent);
        // Finishing removes the splash from the back stack, so pressing back on the home screen
        // does not return here.
        finish();
    }

    class OpenHomeRunnable implements Runnable {

        @Override
        public void run() {
            openHome();
        }
    }
}
