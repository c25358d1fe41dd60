/*
 * Gets a photo on the home screen and hands it to FrameActivity through the shared
 * AppData.imageUri. The camera path captures into a fixed file (request 1), then runs a crop
 * activity (request 3) whose returned bitmap is stored in MediaStore. The gallery path opens a
 * FishBun picker (request 2) and takes the first chosen path. onActivityResult routes on these
 * request codes, and each path ends by setting AppData.imageUri and then starting FrameActivity.
 * Other buttons share the app icon with a store link or open a store page.
 */
package com.is.weddingphotoframe.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.is.weddingphotoframe.AppData;
import com.is.weddingphotoframe.R;
import com.sangcomz.fishbun.FishBun;
import com.sangcomz.fishbun.define.Define;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;

public class ImageActivity extends Activity {
    RelativeLayout cameraButton, galleryButton, moreButton, moreTextButton;
    ArrayList<Object> items = new ArrayList<>();
    Uri selectedUri = null;
    private Bitmap selectedBitmap = null;
    boolean flag = true;
    private AdView bannerAd;
    boolean resumed = true;
    /**
     * Set by openCamera and read by cropImage. A camera result (request 1) therefore depends on
     * openCamera having run earlier in this same activity instance.
     */
    private Uri photoUri;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_screen);
        // Runtime permissions apply from API 23 on. The request is made only when CAMERA is
        // denied, and it then asks for camera and both storage permissions together under request
        // code 101.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(ImageActivity.this, Manifest.permission.CAMERA ) == PackageManager.PERMISSION_DENIED) {
                requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
            }}

        cameraButton = (RelativeLayout) findViewById(R.id.rlcamera);
        galleryButton = (RelativeLayout) findViewById(R.id.rlgallery);
        moreTextButton = (RelativeLayout) findViewById(R.id.more_textview_btn);
        moreButton = (RelativeLayout) findViewById(R.id.rlmore);

        cameraButton.setOnClickListener(new CameraClickListener());
        galleryButton.setOnClickListener(new GalleryClickListener());
        moreButton.setOnClickListener(new ShareClickListener());

        bannerAd = (AdView) findViewById(R.id.adView_banner);
        // The banner ad is requested only when AppData reports a connection; otherwise its view is
        // removed from the layout.
        if (AppData.isConnected(ImageActivity.this)) {
            bannerAd.setVisibility(View.VISIBLE);
            AdRequest request = new AdRequest.Builder().build();
            bannerAd.loadAd(request);
        } else {
            bannerAd.setVisibility(View.GONE);
        }

        moreTextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // If no app can open this store link, ActivityNotFoundException is caught and
                    // a toast is shown instead of crashing.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Developer")));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
        }
    }

    class CameraClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            //Code For Camera
            openCamera();

        }



    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //code when either user selects a pic or captures a new one
        super.onActivityResult(requestCode, resultCode, data);
        // Any result that is not RESULT_OK, such as a cancelled capture or pick, is ignored and
        // the user stays on this screen.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // A captured photo does not go straight to the frame screen. It first passes
                    // through cropImage, which works on the file behind photoUri, so the result
                    // intent's data is not used here.
                    cropImage();
                    break;
                case 2:
                    // FishBun returns the chosen images as a list of path strings under
                    // Define.INTENT_PATH. setPickerCount(1) limits the choice to one image, so
                    // only index 0 is read.
                    ArrayList<String> imageFishbunList = data.getStringArrayListExtra(Define.INTENT_PATH);
                    Uri uri = Uri.parse(imageFishbunList.get(0));
                    AppData.imageUri =  uri;
                    startActivity(new Intent(ImageActivity.this, FrameActivity.class));
                    break;
                case 3:
                    // The crop was requested with return-data, so the cropped bitmap comes back as
                    // the "data" parcelable extra. A null bitmap means nothing is framed and the
                    // screen stays.
                    this.selectedBitmap = (Bitmap) data.getExtras().getParcelable("data");
                    if (this.selectedBitmap != null) {
                        AppData.imageUri = saveBitmap(getApplicationContext(), selectedBitmap);
                        // Without a stored URI FrameActivity would have no image, so the flow
                        // stops here and shows a toast.
                        if (AppData.imageUri == null) {
                            Toast.makeText(getApplicationContext(), "Unable to save image", Toast.LENGTH_LONG).show();
                            break;
                        }
                        Intent intent = new Intent(ImageActivity.this, FrameActivity.class);
                        startActivity(intent);
                    }
                    break;
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;

    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }

    /**
     * Stores the bitmap in the device's MediaStore image collection under the title "Title" and
     * returns the resulting content URI. insertImage returns a string, and a null string is turned
     * into a null Uri so callers can check for failure.
     */
    public Uri saveBitmap(Context context, Bitmap bitmap) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "Title", null);
        // null when the MediaStore did not store the image
        return path != null ? Uri.parse(path) : null;
    }

    class GalleryClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            //Code For Gallery
            openGalleryPicker();
        }
    }

    class ShareClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {

            Uri bmpUri = null;
            try {
                // Decoding the app icon and inserting it into MediaStore gives a content URI to
                // share. If this throws NullPointerException, bmpUri stays null and the chooser
                // still opens with only the text and link.
                bmpUri = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), BitmapFactory.decodeResource(getResources(), R.drawable.app_icon), null, null));
            } catch (NullPointerException e) {
            }

            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
            shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Hey guys look at this awesome app for Wedding Photo Frame app, Please download and review it.==>  https://play.google.com/store/apps/details?id=" + getPackageName());
            shareIntent.setType("image/jpg");
            startActivity(Intent.createChooser(shareIntent, "Share image using"));
        }
    }

    /**
     * Asks a crop activity to crop the captured photo at a 1:1 aspect ratio, with a requested
     * output of 500 by 256. The bitmap is returned inline, and the result arrives as request code
     * 3.
     */
    private void cropImage() {
        try {
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(photoUri, "image/*");
            intent.putExtra("outputX", 500);
            intent.putExtra("outputY", 256);
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("scale", true);
            intent.putExtra("crop", true);
            intent.putExtra("return-data", true);
            startActivityForResult(intent, 3);
        } catch (Exception anfe) {
            System.out.println(anfe.getMessage());
            // No app crops: the camera's photo is framed uncropped.
            AppData.imageUri = photoUri;
            startActivity(new Intent(ImageActivity.this, FrameActivity.class));
        }
    }

    /**
     * Shows a single-image album picker with no camera tile. Its result comes back to
     * onActivityResult as request code 2.
     */
    private void openGalleryPicker() {
        // opens the FishBun gallery picker
        FishBun.with(this).setAlbumThumbnailSize(150)
                .setPickerCount(1)
                .setActionBarColor(ContextCompat.getColor(this.getApplicationContext(), R.color.colorPrimary), ContextCompat.getColor(this.getApplicationContext(), R.color.colorPrimary))
                .setRequestCode(2)
                .setCamera(false)
                .textOnImagesSelectionLimitReached("Please select one image!")
                .textOnNothingSelected("Nothing Selected")
                .startAlbum();
    }

    public void openCamera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Uses one fixed file name in the external storage root. Any earlier copy is deleted
        // first, so each capture writes a fresh file and replaces the previous photo.
        File file = new File(Environment.getExternalStorageDirectory(), "tmp_avatar.jpg");
        if (file.exists()) {
            file.delete();
        }
        // A file URI passed as EXTRA_OUTPUT tells the camera app where to write the full-size
        // photo. The same URI is kept in photoUri for cropImage.
        photoUri = Uri.fromFile(file);
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(takePictureIntent, 1);
    }
}
