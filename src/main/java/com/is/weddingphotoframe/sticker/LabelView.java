package com.is.weddingphotoframe.sticker;

import android.content.Context;
import android.widget.TextView;

/**
 * A text label; its text is set with TextView's setText.
 */
public class LabelView extends TextView {

    public LabelView(Context context) {
        super(context);
    }
}
