/*
 * Robolectric tests of the home screen, ImageActivity. They cover a camera photo going through
 * crop to the frame screen, the fallbacks when storage refuses or no crop app exists, and a
 * gallery pick or cancel. They also cover the more-apps and share buttons, the banner's dependence
 * on connectivity, and the permission request. Two ContentProviders registered under the
 * MediaStore authority answer the screen's media calls: one keeps files in the cache directory and
 * one refuses inserts. Each test starts from a freshly set-up screen with AppData.imageUri
 * cleared.
 */
package com.is.weddingphotoframe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;

import com.is.weddingphotoframe.AppData;
import com.is.weddingphotoframe.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ImageActivityTest {

    /** The host's MediaStore, which Robolectric lacks: stores each inserted image as a file. */
    public static class MediaStoreStandIn extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Every insert returns the given Uri with id 1 appended. As a result, each image the
         * screen stores maps to the same file.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return ContentUris.withAppendedId(uri, 1); }
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // The file name is "media" plus the Uri's last segment, so id 1 opens media1 in the
            // cache directory. parseMode turns a mode such as "w" or "rw" into open flags and
            // throws IllegalArgumentException for a mode it does not know.
            return ParcelFileDescriptor.open(new File(getContext().getCacheDir(), "media" + uri.getLastPathSegment()),
                    ParcelFileDescriptor.parseMode(mode));
        }
        /**
         * Returns the same bundle for every call, whatever method or argument is passed.
         */
        @Override public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle(); // a scanned file: the platform hands the camera a content Uri for it
            // This content Uri ends in 2, while Uris from insert end in 1.
            out.putParcelable(Intent.EXTRA_STREAM, ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 2));
            return out;
        }
        @Override public int update(Uri uri, ContentValues values, String where, String[] args) { return 1; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
        @Override public int delete(Uri uri, String where, String[] args) { return 0; }
        @Override public String getType(Uri uri) { return null; }
    }

    /** A MediaStore that stores nothing, as when storage is denied. */
    public static class RefusingMediaStore extends MediaStoreStandIn {
        /**
         * Returning null from insert is what the second camera test uses to reach the "Unable to
         * save image" toast.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
    }

    /**
     * Rebuilt before each test by openHome. JUnit also creates a new test instance per method, so
     * no field carries over between tests.
     */
    private ImageActivity home;

    @Before
    public void openHome() {
        // imageUri is static and outlives each activity. Clearing it first keeps a Uri left by an
        // earlier test from deciding this test's null or value checks.
        AppData.imageUri = null;
        // setup() takes the activity through create, start and resume, and makes it visible.
        home = Robolectric.buildActivity(ImageActivity.class).setup().get();
    }

    @Test
    public void cameraPhotoIsCroppedStoredAndFramed() {
        // Registered before the click so any MediaStore call the screen makes during this flow
        // reaches this provider.
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
        home.findViewById(R.id.rlcamera).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertNotNull(camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));

        // No result intent is passed, which is how a camera that was given EXTRA_OUTPUT reports a
        // photo.
        shadowOf(home).receiveResult(camera.intent, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult crop = shadowOf(home).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals(3, crop.requestCode);
        assertEquals("file", crop.intent.getData().getScheme());
        assertTrue(crop.intent.getData().getPath().endsWith("tmp_avatar.jpg"));

        // A 50 by 25 bitmap under the "data" extra, the key under which a crop returns its image.
        Bitmap cropped = Bitmap.createBitmap(50, 25, Bitmap.Config.ARGB_8888);
        shadowOf(home).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        // A content scheme shows the cropped image was stored through the provider, not kept as
        // the temporary file.
        assertEquals("content", AppData.imageUri.getScheme());
        assertEquals(FrameActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cameraPhotoWithoutCropAppOrStorage() {
        // The same camera flow, but with a provider whose insert returns null.
        Robolectric.setupContentProvider(RefusingMediaStore.class, MediaStore.AUTHORITY);
        home.findViewById(R.id.rlcamera).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(home).getNextStartedActivityForResult();
        shadowOf(home).receiveResult(camera.intent, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult crop = shadowOf(home).getNextStartedActivityForResult();
        // the cropped photo can't be stored: said, and the frame screen does not open
        Bitmap cropped = Bitmap.createBitmap(50, 25, Bitmap.Config.ARGB_8888);
        shadowOf(home).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        assertEquals("Unable to save image", ShadowToast.getTextOfLatestToast());
        assertEquals("com.android.camera.action.CROP", shadowOf(home).getNextStartedActivity().getAction());

        // no app to crop: the camera's photo is framed as it is
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // Activity checks are now on, so the crop intent resolves to no activity. The same camera
        // result is replayed to reach the branch that skips cropping.
        shadowOf(home).receiveResult(camera.intent, Activity.RESULT_OK, null);
        // This time the Uri is the camera's own temporary file rather than a content Uri.
        assertTrue(AppData.imageUri.getPath().endsWith("tmp_avatar.jpg"));
        assertEquals(FrameActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void galleryPickBecomesThePhoto() throws Exception {
        // openPicker clicks the gallery button, then builds and sets up the activity the request
        // names, so the picker's own code runs.
        Activity picker = openPicker();
        Intent system = shadowOf(picker).getNextStartedActivity();
        assertEquals("image/*", system.getType());
        shadowOf(picker).receiveResult(system, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://photos/7")));

        returnToHome(picker);
        assertEquals("content://photos/7", AppData.imageUri.toString());
        assertEquals(FrameActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cancelledPickerLeavesHomeAsItWas() throws Exception {
        Activity picker = openPicker();
        // RESULT_CANCELED with no data is what the picker gets when the user backs out.
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertEquals("Nothing Selected", ShadowToast.getTextOfLatestToast());

        returnToHome(picker);
        assertNull(AppData.imageUri);
        // the last screen started is still the picker: the editor's frame screen did not open
        assertEquals(pickerRequest.intent.getComponent(), shadowOf(home).getNextStartedActivity().getComponent());
    }

    /**
     * Set by openPicker and read by returnToHome and the cancel test. It is null until openPicker
     * runs in the current test.
     */
    private ShadowActivity.IntentForResult pickerRequest;

    private Activity openPicker() throws Exception {
        home.findViewById(R.id.rlgallery).performClick();
        pickerRequest = shadowOf(home).getNextStartedActivityForResult();
        // The gallery request must use code 2, just as the crop request in the camera test must
        // use 3.
        assertEquals(2, pickerRequest.requestCode);
        // The request names an explicit component, so its class can be loaded by name. An implicit
        // intent would give a null component here.
        Class<? extends Activity> screen =
                Class.forName(pickerRequest.intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, pickerRequest.intent).setup().get();
    }

    private void returnToHome(Activity picker) {
        // The picker must have finished itself, since a started-for-result activity hands back its
        // result only when it finishes.
        assertTrue(picker.isFinishing());
        // Delivers the picker's code and data to home under the original request, so home sees
        // request code 2.
        shadowOf(home).receiveResult(pickerRequest.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void moreAppsOpensDeveloperPageOrSaysNoMarket() {
        home.findViewById(R.id.more_textview_btn).performClick();
        Intent view = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // Only the developer-page path is checked, not the full address.
        assertTrue(view.getDataString().contains("store/apps/developer"));

        // With activity checks on, the same click finds nothing to handle ACTION_VIEW, and the
        // screen is expected to show a toast instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        home.findViewById(R.id.more_textview_btn).performClick();
        // The leading space is part of the expected text, and the comparison fails without it.
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsAppIconAndText() {
        // Registered before the click so any MediaStore insert or file open during sharing is
        // answered. The send intent is then expected to carry a stream extra.
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
        home.findViewById(R.id.rlmore).performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share image using", chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The chooser carries the actual send intent under EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
        // Only the end of the text is fixed: it must close with this app's package id.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.is.weddingphotoframe"));
    }

    @Test
    public void bannerShowsOnlyWhenConnected() {
        // Robolectric's default connectivity reports a connected active network, so
        // AppData.isConnected is true for home.
        assertEquals(View.VISIBLE, home.findViewById(R.id.adView_banner).getVisibility());

        Application app = RuntimeEnvironment.getApplication();
        // With no active network, AppData.isConnected returns false for the next screen built.
        shadowOf((ConnectivityManager) app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        // A new screen is built so its setup runs with no network, since home was set up while
        // connected.
        ImageActivity offline = Robolectric.buildActivity(ImageActivity.class).setup().get();
        assertEquals(View.GONE, offline.findViewById(R.id.adView_banner).getVisibility());
    }

    @Test
    public void asksForCameraAndStorageUntilCameraIsGranted() {
        // All three permissions must be asked for in one request and in this order, because the
        // list comparison is order-sensitive.
        assertEquals(Arrays.asList(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE),
                Arrays.asList(shadowOf(home).getLastRequestedPermission().requestedPermissions));

        // Only CAMERA is granted, and a freshly built screen is then expected to ask for nothing,
        // even though storage is still not granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ImageActivity granted = Robolectric.buildActivity(ImageActivity.class).setup().get();
        // getLastRequestedPermission stays null for a screen that made no permission request.
        assertNull(shadowOf(granted).getLastRequestedPermission());
    }
}
