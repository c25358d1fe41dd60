/*
 * A TextView whose three constructors each load a TTF font bundled in the app's assets and set it
 * as the view's typeface.
 */
package com.is.weddingphotoframe.helper;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class AvenirLTStdMediumTextViewCustom extends TextView {

	public AvenirLTStdMediumTextViewCustom(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		applyCustomFont();
	}

	public AvenirLTStdMediumTextViewCustom(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyCustomFont();
	}

	public AvenirLTStdMediumTextViewCustom(Context context) {
		super(context);
		applyCustomFont();
	}

	/**
	 * Skipped in the layout editor preview, where isInEditMode is true; every call reads the asset
	 * again, so each view instance creates its own Typeface.
	 */
	public void applyCustomFont() {
		if (!isInEditMode()) {
			Typeface customFont = Typeface.createFromAsset(getContext().getAssets(), "fonts/WithTheWaves.ttf");
			setTypeface(customFont);
		}
	}
}
