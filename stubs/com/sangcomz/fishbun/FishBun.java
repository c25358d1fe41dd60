// Stand-in for the FishBun image picker's builder: keeps the chained settings and starts PickerActivity.
package com.sangcomz.fishbun;

import android.app.Activity;
import android.content.Intent;

public class FishBun {

    private final Activity activity;
    private int thumbnailSize;
    private int pickerCount;
    private int actionBarColor;
    private int statusBarColor;
    private int requestCode;
    private boolean camera;
    private String limitText;
    private String nothingSelectedText;

    private FishBun(Activity activity) {
        this.activity = activity;
    }

    public static FishBun with(Activity activity) {
        return new FishBun(activity);
    }

    public FishBun setAlbumThumbnailSize(int size) {
        thumbnailSize = size;
        return this;
    }

    public FishBun setPickerCount(int count) {
        pickerCount = count;
        return this;
    }

    public FishBun setActionBarColor(int actionBar, int statusBar) {
        actionBarColor = actionBar;
        statusBarColor = statusBar;
        return this;
    }

    public FishBun setRequestCode(int code) {
        requestCode = code;
        return this;
    }

    public FishBun setCamera(boolean showCamera) {
        camera = showCamera;
        return this;
    }

    public FishBun textOnImagesSelectionLimitReached(String text) {
        limitText = text;
        return this;
    }

    public FishBun textOnNothingSelected(String text) {
        nothingSelectedText = text;
        return this;
    }

    /**
     * Only the nothing-selected text reaches the picker; the thumbnail size, picker count, bar
     * colours, camera flag and limit text are kept but never read, while FishBun applies them to
     * its album screen.
     */
    public void startAlbum() {
        Intent intent = new Intent(activity, PickerActivity.class);
        intent.putExtra(PickerActivity.EXTRA_NOTHING_SELECTED, nothingSelectedText);
        activity.startActivityForResult(intent, requestCode);
    }
}
