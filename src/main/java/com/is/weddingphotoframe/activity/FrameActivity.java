/*
 * Lets the user pick a decorative frame before editing. onCreate builds a fixed list of drawable
 * frames, hands it to FrameAdapter for a horizontal RecyclerView, and shows the first frame in a
 * large preview. Tapping a thumbnail updates both the preview and selectedFrame. The Next button
 * forwards selectedFrame as the "Drawable" extra when it starts MainActivity. The adapter and its
 * holders are inner classes, so they read and write the activity's frames list, preview view and
 * selection directly.
 */
package com.is.weddingphotoframe.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.is.weddingphotoframe.ImageLoaderOptions;
import com.is.weddingphotoframe.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.Serializable;
import java.util.ArrayList;

public class FrameActivity extends Activity implements View.OnClickListener,Serializable {

    /**
     * Large preview of the chosen frame. Thumbnail taps set its image from the same drawable id
     * they store in selectedFrame, so the preview and the selection stay in step.
     */
    ImageView frameView;

    RecyclerView recyclerView;
    FrameAdapter adapter;
    RelativeLayout nextButton,  loadingLayout, backButton;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    public ArrayList<FrameItem> frames  = new ArrayList<>();
    /**
     * Holds a drawable resource id, not a list position. It starts as frame1 to match the initial
     * preview and is sent unchanged to MainActivity.
     */
    int selectedFrame;
    boolean enabled = true;
    boolean resumed = true;
    private AdView adView;
    private Handler handler = new Handler();
    /**
     * While this is set, onPause removes it and onResume posts it again after delayMillis. It
     * therefore runs only after the activity has stayed resumed for 4000 ms, and each pause
     * restarts the full delay.
     */
    private Runnable pendingCallback;
    private long delayMillis = 4000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_frame_new);

        recyclerView = (RecyclerView) findViewById(R.id.mRecycleview);
        frameView = (ImageView) findViewById(R.id.ivFrame);
        nextButton = (RelativeLayout) findViewById(R.id.txNext);
        loadingLayout = (RelativeLayout) findViewById(R.id.load_to_edit);
        backButton = (RelativeLayout) findViewById(R.id.ivBack);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // The preview and selectedFrame are set together, so pressing Next without tapping a
        // thumbnail sends the frame that is shown.
        frameView.setImageResource(R.drawable.frame1);
        selectedFrame = R.drawable.frame1;
        loadingLayout.setVisibility(View.GONE);

        // List order is display order, and it is the order getAdapterPosition indexes into. Each
        // drawable also gets a text label, but nothing in this screen reads it.
        frames.add(new FrameItem(R.drawable.frame1,"1"));
        frames.add(new FrameItem(R.drawable.frame2,"2"));
        frames.add(new FrameItem(R.drawable.frame3,"3"));
        frames.add(new FrameItem(R.drawable.frame4,"4"));
        frames.add(new FrameItem(R.drawable.frame5,"5"));
        frames.add(new FrameItem(R.drawable.frame6,"6"));
        frames.add(new FrameItem(R.drawable.frame7,"7"));
        frames.add(new FrameItem(R.drawable.frame8,"8"));
        frames.add(new FrameItem(R.drawable.frame9,"9"));
        frames.add(new FrameItem(R.drawable.frame10,"10"));
        frames.add(new FrameItem(R.drawable.frame11,"11"));
        frames.add(new FrameItem(R.drawable.frame12,"12"));
        frames.add(new FrameItem(R.drawable.frame13,"13"));
        frames.add(new FrameItem(R.drawable.frame14,"14"));
        frames.add(new FrameItem(R.drawable.frame15,"15"));

        frames.add(new FrameItem(R.drawable.frame16,"16"));
        frames.add(new FrameItem(R.drawable.frame17,"17"));
        frames.add(new FrameItem(R.drawable.frame18,"18"));
        frames.add(new FrameItem(R.drawable.frame19,"19"));
        frames.add(new FrameItem(R.drawable.frame20,"20"));
        frames.add(new FrameItem(R.drawable.frame21,"21"));
        frames.add(new FrameItem(R.drawable.frame22,"22"));
        frames.add(new FrameItem(R.drawable.frame23,"23"));
        frames.add(new FrameItem(R.drawable.frame24,"24"));
        frames.add(new FrameItem(R.drawable.frame25,"25"));
        frames.add(new FrameItem(R.drawable.frame26,"26"));
        frames.add(new FrameItem(R.drawable.frame27,"27"));
        frames.add(new FrameItem(R.drawable.frame28,"28"));
        frames.add(new FrameItem(R.drawable.frame29,"29"));
        frames.add(new FrameItem(R.drawable.frame30,"30"));

        frames.add(new FrameItem(R.drawable.frame31,"31"));
        frames.add(new FrameItem(R.drawable.frame32,"32"));
        frames.add(new FrameItem(R.drawable.frame33,"33"));
        frames.add(new FrameItem(R.drawable.frame34,"34"));
        frames.add(new FrameItem(R.drawable.frame35,"35"));
        frames.add(new FrameItem(R.drawable.frame36,"36"));
        frames.add(new FrameItem(R.drawable.frame37,"37"));
        frames.add(new FrameItem(R.drawable.frame38,"38"));
        frames.add(new FrameItem(R.drawable.frame39,"39"));
        frames.add(new FrameItem(R.drawable.frame40,"40"));
        frames.add(new FrameItem(R.drawable.frame41,"41"));
        frames.add(new FrameItem(R.drawable.frame42,"42"));
        frames.add(new FrameItem(R.drawable.frame43,"43"));
        frames.add(new FrameItem(R.drawable.frame44,"44"));
        frames.add(new FrameItem(R.drawable.frame45,"45"));

        frames.add(new FrameItem(R.drawable.frame46,"46"));
        frames.add(new FrameItem(R.drawable.frame48,"47"));
        frames.add(new FrameItem(R.drawable.frame49,"48"));
        frames.add(new FrameItem(R.drawable.frame50,"50"));
        frames.add(new FrameItem(R.drawable.frame51,"51"));
        frames.add(new FrameItem(R.drawable.frame52,"52"));
        frames.add(new FrameItem(R.drawable.frame53,"53"));
        frames.add(new FrameItem(R.drawable.frame54,"54"));
        frames.add(new FrameItem(R.drawable.frame55,"55"));
        frames.add(new FrameItem(R.drawable.frame56,"56"));

        // The adapter keeps this same list object rather than a copy, so anything added to frames
        // later appears only once the adapter is notified.
        adapter = new FrameAdapter(frames);
        recyclerView.setAdapter(adapter);
        nextButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
        if (pendingCallback != null) {
            handler.removeCallbacks(pendingCallback);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        if (pendingCallback != null) {
            handler.postDelayed(pendingCallback, delayMillis);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txNext:
                // The overlay is shown and hidden again within this one handler, because
                // startActivity returns without waiting for MainActivity to open.
                loadingLayout.setVisibility(View.VISIBLE);

                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                // The frame is sent as an int resource id under the key "Drawable", so the
                // receiving screen must read it with the same key and type.
                intent.putExtra("Drawable", selectedFrame);
                startActivity(intent);
                loadingLayout.setVisibility(View.GONE);

                break;
            case R.id.ivBack:
                // Runs the default back handling, which finishes this screen and returns to the
                // one that started it.
                onBackPressed();
                break;
        }
    }

    /**
     * Adapter over the shared frames list. Each row inflates image_item and loads its thumbnail
     * asynchronously; one holder type serves every position, so viewType is ignored.
     */
    public class FrameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public ArrayList<FrameItem> frames;

        public FrameAdapter(ArrayList<FrameItem> frames) {
            this.frames = frames;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.image_item, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            FrameItem model = frames.get(position);
                imageLoader.displayImage("drawable://" + model.drawableId, ((ImageViewHolder) holder).image, ImageLoaderOptions.create(), new LoadingListener());
        }

        @Override
        public int getItemCount() {
            return frames.size();
        }

        /**
         * This holder also listens for taps on its own thumbnail, so the selection logic sits with
         * the view rather than in onBindViewHolder.
         */
        public class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            ImageView image;

            public ImageViewHolder(View v) {
                super(v);
                image = (ImageView) v.findViewById(R.id.ivImage);
                image.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.ivImage:
                        // The position is read through getAdapterPosition at tap time instead of
                        // being captured at bind, because recycled holders move between positions.
                        // The same index feeds both the preview and selectedFrame.
                        frameView.setImageResource(frames.get(getAdapterPosition()).drawableId);
                        selectedFrame = frames.get(getAdapterPosition()).drawableId;
                        break;
                }
            }

        }

        /**
         * Passed to every displayImage call. All four callbacks are empty, so a load starting,
         * failing, finishing or being cancelled changes nothing in the list.
         */
        class LoadingListener implements ImageLoadingListener {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        }
    }

    /**
     * Pairs a drawable resource id with its text label. As an inner class, each instance holds a
     * reference to the enclosing activity.
     */
    public class FrameItem implements Serializable{
        int drawableId;
        String label;

        FrameItem(int drawableId, String label){
            this.drawableId = drawableId;
            this.label = label;
        }
    }
}
