package com.is.weddingphotoframe.sticker;

import android.content.Context;
import android.view.View;

/**
 * Holds the listener that is told when a text is set on a label. Nothing in the app shows an
 * editor or sets a text through it yet.
 */
public class TextEditor {

    public interface OnTextSetListener {
        void onTextSet(View owner, String name);
    }

    private OnTextSetListener onTextSetListener;

    public TextEditor(Context context) {
    }

    public void setOnTextSetListener(OnTextSetListener listener) {
        this.onTextSetListener = listener;
    }
}
