// Stand-in for the FishBun image picker's builder: keeps the chained settings and starts PickerActivity.
package com.sangcomz.fishbun;

import android.app.Activity;
import android.content.Intent;

public class a_2 {

    private final Activity activity;
    private int maxCount;
    private int minCount;
    private int actionBarColor;
    private int statusBarColor;
    private int requestCode;
    private boolean camera;
    private String limitText;
    private String nothingSelectedText;

    private a_2(Activity activity) {
        this.activity = activity;
    }

    public static a_2 a(Activity activity) {
        return new a_2(activity);
    }

    public a_2 a(int count) {
        maxCount = count;
        return this;
    }

    public a_2 b(int count) {
        minCount = count;
        return this;
    }

    public a_2 a(int actionBar, int statusBar) {
        actionBarColor = actionBar;
        statusBarColor = statusBar;
        return this;
    }

    public a_2 c(int code) {
        requestCode = code;
        return this;
    }

    public a_2 a(boolean showCamera) {
        camera = showCamera;
        return this;
    }

    public a_2 b(String text) {
        limitText = text;
        return this;
    }

    public a_2 a(String text) {
        nothingSelectedText = text;
        return this;
    }

    public void a() {
        Intent intent = new Intent(activity, PickerActivity.class);
        intent.putExtra(PickerActivity.EXTRA_NOTHING_SELECTED, nothingSelectedText);
        activity.startActivityForResult(intent, requestCode);
    }
}
