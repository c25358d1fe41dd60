/*
 * An ImageView that draws its bitmap cropped to a centred circle, optionally ringed by one or two
 * coloured borders read from XML attributes. onDraw copies the drawable's bitmap and takes a
 * radius from the smaller view side, minus room for the borders. It then strokes the rings and
 * draws the circle made by createCircleBitmap, centred in the view. createCircleBitmap
 * centre-crops to a square, scales it to the diameter and masks it with a circle. An
 * OutOfMemoryError during drawing is caught, ending that draw early.
 */
package com.is.weddingphotoframe.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.is.weddingphotoframe.R;

public class RoundImageView extends ImageView {
	/**
	 * Stroke width in pixels for each ring; stays 0 when the attribute is absent.
	 */
	private int borderWidth = 0;
	/**
	 * Marks an unset border colour; an attribute colour of 0, which is fully transparent, counts
	 * as unset.
	 */
	private int noColor = 0;
	private int innerBorderColor = 0;
	private int outerBorderColor = 0;
	/**
	 * The view size is captured on the first draw with a nonzero size; later draws reuse these
	 * values even if the view is resized.
	 */
	private int viewWidth = 0;
	private int viewHeight = 0;

	/**
	 * Created from code, no attributes are read, so no rings are drawn and the image fills the
	 * largest centred circle.
	 */
	public RoundImageView(Context context) {
		super(context);

	}

	public RoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setCustomAttributes(attrs);
	}

	public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setCustomAttributes(attrs);
	}

	private void setCustomAttributes(AttributeSet attrs) {
		// The TypedArray is read and then recycled, so it must not be used after recycle.
		TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.roundedimageview);
		outerBorderColor = array.getColor(R.styleable.roundedimageview_riv_outerColor, noColor);
		innerBorderColor = array.getColor(R.styleable.roundedimageview_riv_innerColor, noColor);
		borderWidth = array.getDimensionPixelSize(R.styleable.roundedimageview_riv_lineWidth, 0);
		array.recycle();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		try {
			Drawable drawable = getDrawable();

			if (drawable == null) {
				return;
			}
			if (getWidth() == 0 || getHeight() == 0) {
				return;
			}
			this.measure(0, 0);

			// Drawables other than bitmaps (nine-patch, vector, colour, shape) draw nothing; the next
			// line requires a BitmapDrawable.
			if (!(drawable instanceof BitmapDrawable)) {
				return;
			}

			Bitmap b = ((BitmapDrawable) drawable).getBitmap();
			// The mutable ARGB_8888 copy is the bitmap createCircleBitmap recycles, which leaves
			// the drawable's own bitmap untouched.
			Bitmap bitmap = b.copy(Bitmap.Config.ARGB_8888, true);

			if (viewWidth == 0) {
				viewWidth = getWidth();
			}

			if (viewHeight == 0) {
				viewHeight = getHeight();
			}

			int radius = 0;

			if (outerBorderColor != noColor && innerBorderColor != noColor) {
				// Two rings, e.g. a 200x300 view with border 10: radius 80, the inner ring spans
				// 80–90, the outer spans 90–100.
				radius = (viewWidth < viewHeight ? viewWidth : viewHeight) / 2 - borderWidth * 2;
				drawBorder(canvas, (radius + borderWidth / 2), innerBorderColor);

				drawBorder(canvas, radius + borderWidth + borderWidth / 2, outerBorderColor);

			} else if (outerBorderColor != noColor && innerBorderColor == noColor) {
				// One ring leaves room for one border; for example, a 200x300 view with border 10
				// gives radius 90 and a ring stroked at 95, spanning 90 to 100.
				radius = (viewWidth < viewHeight ? viewWidth : viewHeight) / 2 - borderWidth;
				drawBorder(canvas, (radius + borderWidth / 2), outerBorderColor);

			} else if (outerBorderColor == noColor && innerBorderColor != noColor) {
				radius = (viewWidth < viewHeight ? viewWidth : viewHeight) / 2 - borderWidth;
				drawBorder(canvas, (radius + borderWidth / 2), innerBorderColor);

			} else {
				// With no ring, the circle fills the smaller side, e.g. radius 100 for a 200x300
				// view.
				radius = (viewWidth < viewHeight ? viewWidth : viewHeight) / 2;
			}

			Bitmap roundBitmap = createCircleBitmap(bitmap, radius);

			// The top-left offset puts the circle's centre at the view centre, e.g. (100-90,
			// 150-90) = (10, 60) for radius 90.
			canvas.drawBitmap(roundBitmap, viewWidth / 2 - radius, viewHeight / 2 - radius, null);
		} catch (OutOfMemoryError e) {
			
		}
	}

	public Bitmap createCircleBitmap(Bitmap scaleBitmapImage, int radius) {

		// Diameter of the output bitmap; the radius must be positive for the scaling step below.
		final int width = radius * 2;		
		int imageWidth = scaleBitmapImage.getWidth();
		int imageHeight = scaleBitmapImage.getHeight();

		// this will handle scaling for any Image Size
		Bitmap squareBitmap;
		// Centre-crop to a square of the shorter side; for example, a 400x600 image keeps rows 100
		// to 499 as a 400x400 square.
		if (imageHeight > imageWidth) {
			squareBitmap = Bitmap.createBitmap(scaleBitmapImage, 0, (imageHeight - imageWidth) / 2, imageWidth, imageWidth);

		} else if (imageHeight < imageWidth) {
			squareBitmap = Bitmap.createBitmap(scaleBitmapImage, (imageWidth - imageHeight) / 2, 0, imageHeight, imageHeight);

		} else {
			squareBitmap = scaleBitmapImage;
		}

		Bitmap outputBitmap;

		// The square is rescaled only if it is not already the diameter, e.g. a 400 square becomes
		// 180 for radius 90.
		if ((squareBitmap.getWidth() != width) || (squareBitmap.getHeight() != width)) {
			outputBitmap = Bitmap.createScaledBitmap(squareBitmap, width, width, true);

		} else {
			outputBitmap = squareBitmap;
		}

		Bitmap output = Bitmap.createBitmap(outputBitmap.getWidth(), outputBitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		Paint paint = new Paint();
		Rect rect = new Rect(0, 0, outputBitmap.getWidth(), outputBitmap.getHeight());

		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);
		paint.setDither(true);

		// Clearing to transparent keeps the pixels outside the circle see-through.
		canvas.drawARGB(0, 0, 0, 0);

		// The opaque filled circle acts as a mask: with SRC_IN, the bitmap drawn next keeps its
		// pixels only where that circle was painted.
		canvas.drawCircle(outputBitmap.getWidth() / 2, outputBitmap.getHeight() / 2, outputBitmap.getWidth() / 2, paint);

		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(outputBitmap, rect, rect, paint);

		// The chain recycles at most one bitmap. With the fresh copy onDraw passes in, that bitmap
		// is the input itself, and any crop or scaled bitmap is left for garbage collection.
		if (!scaleBitmapImage.isRecycled() && scaleBitmapImage != null) {
			scaleBitmapImage.recycle();
		} else if (!squareBitmap.isRecycled() && squareBitmap != null) {
			squareBitmap.recycle();
		} else if (!outputBitmap.isRecycled() && outputBitmap != null) {
			outputBitmap.recycle();
		}

		return output;
	}

	/**
	 * A stroke straddles its radius, half the width inside and half outside, which is why callers
	 * add borderWidth / 2 to place the ring just outside the image circle.
	 */
	private void drawBorder(Canvas canvas, int radius, int col) {
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);
		paint.setDither(true);
		paint.setColor(col);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(borderWidth);

		canvas.drawCircle(viewWidth / 2, viewHeight / 2, radius, paint);
	}
}
