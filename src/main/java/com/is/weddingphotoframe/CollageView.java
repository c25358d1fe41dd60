/*
 * An ImageView subclass that only passes both standard constructors to ImageView, so it can be
 * built in code or inflated from a layout.
 */
package com.is.weddingphotoframe;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The editor's photo view.
 */
public class CollageView extends ImageView {

    public CollageView(Context context) {
        super(context);
    }

    public CollageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
