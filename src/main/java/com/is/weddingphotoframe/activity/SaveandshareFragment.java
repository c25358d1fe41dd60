/*
 * Receives the path of an edited image as the "path" extra and shows it as text and as a Glide
 * preview. It also decodes the file and inserts it into MediaStore to get the content URI
 * imageUri. Each share button sends that URI plus a store link, either to one app's package or
 * through a chooser. The follow buttons open a social page or store pages. Back returns to
 * MainActivity and home restarts at SplashActivity, and both finish this screen.
 */
package com.is.weddingphotoframe.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.is.weddingphotoframe.R;

import java.util.List;

public class SaveandshareFragment extends Activity {

    LinearLayout backShare;
    ImageView homeShare, facebookShare, instagramShare, whatsappShare, moreShare, facebookFollow, rateFollow, moreFollow;
    Uri imageUri;
    TextView savedPathText;
    AdView adView;
    /**
     * Store listing URL built from this package name; only the Facebook web sharer fallback uses
     * it.
     */
    String shareUrl;
    ImageView saveImageView;
    String path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_save_share_layout1);

        // Replaces the default open transition for this screen with a slide-in animation.
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);

        backShare = (LinearLayout) findViewById(R.id.back_share);
        homeShare = (ImageView) findViewById(R.id.home_share);
        facebookShare = (ImageView) findViewById(R.id.facebookk_share);
        instagramShare = (ImageView) findViewById(R.id.Instagram_share);
        whatsappShare = (ImageView) findViewById(R.id.whatsapp_share);
        moreShare = (ImageView) findViewById(R.id.more_share);
        savedPathText = (TextView) findViewById(R.id.saved_path);
        saveImageView = (ImageView) findViewById(R.id.save_image_view);
        facebookFollow = (ImageView) findViewById(R.id.facebookk_follow);
        rateFollow = (ImageView) findViewById(R.id.rateapp_follow);
        moreFollow = (ImageView) findViewById(R.id.more_follow);
        adView = (AdView) findViewById(R.id.save_adview);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        try {
            // When the extra is absent, path is null and is passed as is to decodeFile and Glide
            // below.
            path = getIntent().getStringExtra("path");
            savedPathText.setText(path);

        } catch (Exception e) {

        }
        // The decoded bitmap is used only to insert a copy into MediaStore below.
        Bitmap shareBitmap = BitmapFactory.decodeFile(path);

        // thumbnail(0.5f) first shows a half-resolution copy while the full image loads.
        // DiskCacheStrategy.ALL keeps both the source and the resized result on disk.
        Glide.with(this).load(path).thumbnail(0.5f).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(saveImageView);
        try {
            // Reads the same extra again through getExtras and sets the same text. When the intent
            // has no extras, the exception is swallowed and the first value stays.
            String message = getIntent().getExtras().getString("path");
            savedPathText.setText(message);
            } catch (Exception e) {

        }

        try {
            shareUrl = "https://play.google.com/store/apps/details?id=" + getPackageName();
        } catch (Exception e) {
        }
        try {
            // Each time this screen is created, a new copy is stored in MediaStore under the title
            // "Wedding photo Frame". The returned content URI becomes the EXTRA_STREAM for every
            // share button. If any exception occurs here, imageUri stays null and the shares then
            // carry a null stream.
            imageUri = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), shareBitmap, "Wedding photo Frame", null));
        } catch (Exception e) {
        }

        backShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts MainActivity anew and finishes this screen, so it does not stay on the
                // back stack.
                Intent i = new Intent(SaveandshareFragment.this,  MainActivity.class);
                startActivity(i);
                finish();
            }
        });
        homeShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Home starts the splash flow again, which leads on to ImageActivity after its
                // delay.
                Intent i = new Intent(SaveandshareFragment.this, SplashActivity.class);
                startActivity(i);
                finish();
            }
        });

        facebookShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent1 = new Intent(Intent.ACTION_SEND);
                intent1.putExtra(Intent.EXTRA_STREAM, imageUri);
                intent1.putExtra(Intent.EXTRA_TEXT, "Check out what I made with #Wedding Photo Editor. use the app \n http://play.google.com/store/apps/details?id=" + getPackageName());
                intent1.setType("image/jpeg");
                // Setting the package first restricts queryIntentActivities to that app's share
                // targets. A match on the package prefix confirms the app is installed.
                intent1.setPackage("com.facebook.katana");

                boolean facebookAppFound = false;
                List<ResolveInfo> matches = getPackageManager().queryIntentActivities(intent1, 0);
                for (ResolveInfo info : matches) {
                    if (info.activityInfo.packageName.toLowerCase().startsWith("com.facebook.katana")) {
                        intent1.setPackage(info.activityInfo.packageName);
                        facebookAppFound = true;
                        break;
                    }
                }

                // without the Facebook app, fall back to the web sharer
                if (!facebookAppFound) {
                    // The web sharer takes only a link, so on this path the store URL is shared
                    // and the image is dropped.
                    String sharerUrl = "https://www.facebook.com/sharer/sharer.php?u=" + shareUrl;
                    intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse(sharerUrl));
                }

                startActivity(intent1);
            }
        });

        instagramShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/jpeg");
                shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Check out what I made with #Wedding Photo Editor. use the app \n http://play.google.com/store/apps/details?id=" + getPackageName());
                shareIntent.setType("image/jpeg");
                shareIntent.setPackage("com.instagram.android");

                // If the target app is not installed, startActivity throws, and the empty catch
                // leaves the tap with no visible effect.
                try {
                    startActivity(shareIntent);
                } catch (Exception e) {

                }
            }
        });
        whatsappShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Check out what I made with #Wedding Photo Editor. use the app \n http://play.google.com/store/apps/details?id=" + getPackageName());
                shareIntent.setType("image/jpeg");
                shareIntent.setPackage("com.whatsapp");
                // Works like the Instagram button, except that only ActivityNotFoundException is
                // caught here.
                try {
                    startActivity(shareIntent);
                } catch (ActivityNotFoundException e) {

                }

            }
        });

        moreShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Check out what I made with #Wedding Photo Editor. use the app \n http://play.google.com/store/apps/details?id=" + getPackageName());

                shareIntent.setType("image/jpg");
                // The chooser lets the user pick any app that accepts an "image/jpg" send, with
                // the image and the store text together.
                startActivity(Intent.createChooser(shareIntent, "Share image using"));
            }

        });

        facebookFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("fb://page/sample-page-1234567890/"));
                if (getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() == 0)
                    intent.setData(Uri.parse("https://www.facebook.com/sample-page-1234567890/"));
                startActivity(intent);
            }
        });


        rateFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens this app's store listing, built from the package name, as a plain view
                // intent.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
            }
        });

        moreFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Developer")));
                } catch (android.content.ActivityNotFoundException e) {
                    Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
                }
            }
        });

    }
    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this activity. MainActivity is then started as a new
        // instance with the right-slide transition.
        super.onBackPressed();
        Intent i = new Intent(getApplicationContext(), MainActivity.class);
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
        startActivity(i);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
