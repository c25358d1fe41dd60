package com.is.weddingphotoframe.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.TypedValue;

/**
 * A line of text over the canvas, drawn at its own position (see EditableItemView), with an edit
 * corner as well as the delete corner. Its image, if any, is not drawn.
 */
public class TextStickerView extends EditableItemView {

    public interface OperationListener {
        void onDelete();

        void onSelect(TextStickerView item);

        void onEdit(TextStickerView item);

        void onBringToFront(TextStickerView item);
    }

    /** In sp, as for setTextSize. */
    private static final float DEFAULT_TEXT_SIZE = 16;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backgroundPaint = new Paint();
    private String text;
    private OperationListener listener;

    /**
     * backgroundColor is drawn behind the text; 0 (transparent) draws none.
     */
    public TextStickerView(Context context, int textColor, int backgroundColor, String text) {
        super(context);
        this.text = text;
        textPaint.setColor(textColor);
        backgroundPaint.setColor(backgroundColor);
        setTextSize(DEFAULT_TEXT_SIZE);
    }

    public void setOperationListener(OperationListener listener) {
        this.listener = listener;
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    /** null sets the default typeface. */
    public void setTypeface(Typeface typeface) {
        textPaint.setTypeface(typeface);
        invalidate();
    }

    /** The size is in sp. */
    public void setTextSize(float size) {
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                getResources().getDisplayMetrics()));
        invalidate();
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    @Override
    float getItemWidth() {
        return textPaint.measureText(text);
    }

    @Override
    float getItemHeight() {
        return textPaint.descent() - textPaint.ascent();
    }

    @Override
    void drawItem(Canvas canvas, RectF bounds) {
        if (backgroundPaint.getColor() != 0) {
            canvas.drawRect(bounds, backgroundPaint);
        }
        canvas.drawText(text, bounds.left, bounds.top - textPaint.ascent(), textPaint);
    }

    @Override
    boolean hasEditCorner() {
        return true;
    }

    @Override
    void onEditTouched() {
        listener.onEdit(this);
    }

    @Override
    void onDeleteTouched() {
        listener.onDelete();
    }

    @Override
    void onItemTouched() {
        listener.onSelect(this);
        listener.onBringToFront(this);
    }
}
