/*
 * Supplies what EditableItemView asks of it. The item size comes from the drawable's intrinsic
 * size, and delete and item touches are forwarded to the OperationListener. An image and a
 * listener must both be set before the view is drawn or touched, because these methods use them
 * directly.
 */
package com.is.weddingphotoframe.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * A sticker image over the canvas, drawn at its own size and position (see EditableItemView).
 * The image is the one given to setImageResource.
 */
public class StickerView extends EditableItemView {

    public interface OperationListener {
        void onDelete();

        void onSelect(StickerView item);

        void onBringToFront(StickerView item);
    }

    private OperationListener listener;

    public StickerView(Context context) {
        super(context);
    }

    public void setOperationListener(OperationListener listener) {
        this.listener = listener;
    }

    @Override
    float getItemWidth() {
        // Both sizes come from the drawable. A drawable with no intrinsic size reports -1, which
        // gives the frame almost no area.
        return getDrawable().getIntrinsicWidth();
    }

    @Override
    float getItemHeight() {
        return getDrawable().getIntrinsicHeight();
    }

    @Override
    void drawItem(Canvas canvas, RectF bounds) {
        Drawable image = getDrawable();
        image.setBounds(Math.round(bounds.left), Math.round(bounds.top),
                Math.round(bounds.right), Math.round(bounds.bottom));
        image.draw(canvas);
    }

    @Override
    void onDeleteTouched() {
        listener.onDelete();
    }

    @Override
    void onItemTouched() {
        // Selection is reported before bring-to-front. By this point EditableItemView has already
        // called bringToFront on the view itself.
        listener.onSelect(this);
        listener.onBringToFront(this);
    }
}
