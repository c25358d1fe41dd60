package com.is.weddingphotoframe.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * The part StickerView and TextStickerView share. The view lies over the whole canvas and draws
 * one item at its own position, centred at first. In edit mode the item gets a frame, a delete
 * corner at the top left and, for items that have one, an edit corner at the bottom right. A touch
 * on a corner or on the item is taken (the item is then selected, brought to the front and dragged
 * while the finger moves); any other touch is not, so it reaches the views below.
 */
abstract class EditableItemView extends ImageView {

    private final float density = getResources().getDisplayMetrics().density;
    private final float padding = 4 * density;
    private final float cornerRadius = 10 * density;
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** Distance of the item's centre from the view's centre. */
    private float offsetX, offsetY;
    private boolean inEdit;
    private boolean dragging;
    private float lastX, lastY;

    EditableItemView(Context context) {
        super(context);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * density);
        framePaint.setColor(Color.GRAY);
        markPaint.setStyle(Paint.Style.STROKE);
        markPaint.setStrokeWidth(2 * density);
        markPaint.setColor(Color.WHITE);
    }

    abstract float getItemWidth();

    abstract float getItemHeight();

    /** Draws the item into bounds, which has the item's own size. */
    abstract void drawItem(Canvas canvas, RectF bounds);

    abstract void onDeleteTouched();

    abstract void onItemTouched();

    boolean hasEditCorner() {
        return false;
    }

    void onEditTouched() {
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    /** The item's bounds with the padding round it: the frame, and the area a touch takes. */
    private RectF frameRect() {
        float centreX = getWidth() / 2f + offsetX;
        float centreY = getHeight() / 2f + offsetY;
        float halfWidth = getItemWidth() / 2f + padding;
        float halfHeight = getItemHeight() / 2f + padding;
        return new RectF(centreX - halfWidth, centreY - halfHeight, centreX + halfWidth, centreY + halfHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        RectF frame = frameRect();
        RectF bounds = new RectF(frame);
        bounds.inset(padding, padding);
        drawItem(canvas, bounds);
        if (!inEdit) {
            return;
        }
        canvas.drawRect(frame, framePaint);

        // Delete corner: a red disc with a cross.
        float d = cornerRadius / 2;
        cornerPaint.setColor(Color.RED);
        canvas.drawCircle(frame.left, frame.top, cornerRadius, cornerPaint);
        canvas.drawLine(frame.left - d, frame.top - d, frame.left + d, frame.top + d, markPaint);
        canvas.drawLine(frame.left - d, frame.top + d, frame.left + d, frame.top - d, markPaint);

        if (hasEditCorner()) {
            // Edit corner: a blue disc with a pen stroke.
            cornerPaint.setColor(Color.BLUE);
            canvas.drawCircle(frame.right, frame.bottom, cornerRadius, cornerPaint);
            canvas.drawLine(frame.right - d, frame.bottom + d, frame.right + d, frame.bottom - d, markPaint);
        }
    }

    private boolean isOnCorner(float cornerX, float cornerY, float x, float y) {
        float dx = x - cornerX;
        float dy = y - cornerY;
        return dx * dx + dy * dy <= cornerRadius * cornerRadius;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                RectF frame = frameRect();
                if (inEdit && isOnCorner(frame.left, frame.top, x, y)) {
                    onDeleteTouched();
                    return true;
                }
                if (inEdit && hasEditCorner() && isOnCorner(frame.right, frame.bottom, x, y)) {
                    onEditTouched();
                    return true;
                }
                if (!frame.contains(x, y)) {
                    return false;
                }
                // Drawn last among the canvas's children from now on, and so gets touches first.
                bringToFront();
                onItemTouched();
                dragging = true;
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    offsetX += x - lastX;
                    offsetY += y - lastY;
                    lastX = x;
                    lastY = y;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
        }
        return true;
    }
}
