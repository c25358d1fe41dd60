/*
 * Exercises the share screen that follows a save: each test starts it with a real 8x8 PNG path in
 * the "path" extra, clicks one of its buttons and inspects the next intent the shadow recorded.
 * Share, follow and rate buttons are checked for the view, send or chooser intents they fire.
 * After checkActivities(true), starting an intent that nothing resolves fails, so a null result
 * shows which buttons start nothing when no app can handle them. Navigation covers the back and
 * home buttons and the hardware back key.
 */
package com.is.weddingphotoframe.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.widget.TextView;

import com.is.weddingphotoframe.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SaveandshareFragmentTest {

    /**
     * JUnit creates the folder before each test and deletes it afterwards.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Set by start and used by click, so start must run first in every test.
     */
    private Activity activity;

    private Activity start() throws Exception {
        File png = tmp.newFile();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The file holds a valid 8x8 PNG, so the screen is handed a decodable image at that path.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        Files.write(png.toPath(), out.toByteArray());
        activity = Robolectric.buildActivity(SaveandshareFragment.class,
                new Intent().putExtra("path", png.getPath())).setup().get();
        // The screen shows the received path as text.
        assertEquals(png.getPath(), ((TextView) activity.findViewById(R.id.saved_path)).getText().toString());
        return activity;
    }

    private Intent click(int id) {
        activity.findViewById(id).performClick();
        // Returns the next started intent and removes it from the shadow's queue, or null when
        // nothing was started.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void shareButtons() throws Exception {
        start();
        String store = "https://play.google.com/store/apps/details?id=com.is.weddingphotoframe";
        Intent web = click(R.id.facebookk_share);
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        // With no app registered for a direct send, the button falls back to a web share link
        // carrying the store address.
        assertEquals("https://www.facebook.com/sharer/sharer.php?u=" + store, web.getDataString());

        Intent fbSend = new Intent(Intent.ACTION_SEND).setType("image/jpeg").setPackage("com.facebook.katana");
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.facebook.katana";
        // Registers an activity for the send intent aimed at that package, so the same button now
        // sends straight to it.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(fbSend, info);
        Intent app = click(R.id.facebookk_share);
        assertEquals(Intent.ACTION_SEND, app.getAction());
        assertEquals("com.facebook.katana", app.getPackage());

        // more_share wraps a send intent in the system chooser.
        Intent chooser = click(R.id.more_share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        // From here, starting an intent no activity resolves throws instead of being recorded.
        shadowOf(activity.getApplication()).checkActivities(true);
        // Null means both buttons started nothing and no exception escaped the click.
        assertNull(click(R.id.Instagram_share));
        assertNull(click(R.id.whatsapp_share));
    }

    @Test
    public void followRateAndMoreApps() throws Exception {
        start();
        // The follow and rate buttons open view intents for a page and the store listing.
        assertEquals("https://www.facebook.com/sample-page-1234567890/", click(R.id.facebookk_follow).getDataString());
        assertEquals("http://play.google.com/store/apps/details?id=com.is.weddingphotoframe",
                click(R.id.rateapp_follow).getDataString());
        Intent more = click(R.id.more_follow);
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=Sample+Developer", more.getDataString());

        // With nothing to resolve the store link, more_follow starts nothing and reports the
        // failure in a toast instead.
        shadowOf(activity.getApplication()).checkActivities(true);
        assertNull(click(R.id.more_follow));
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void navigation() throws Exception {
        start();
        // Back reopens the editor and finishes the share screen.
        assertEquals(MainActivity.class.getName(), click(R.id.back_share).getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // A fresh activity is built because the previous one has finished.
        start();
        assertEquals(SplashActivity.class.getName(), click(R.id.home_share).getComponent().getClassName());

        start();
        // Both the down and the up event are sent, as Activity handles back on key up; it also
        // leads to the editor.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
