package com.is.weddingphotoframe;

import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

public class ColorFilters {

    /**
     * Adds level to the red, green and blue of each pixel (clamped at 255); 0 leaves the colours
     * as they are.
     */
    public static ColorFilter brightness(int level) {
        ColorMatrix matrix = new ColorMatrix(new float[] {
                1, 0, 0, 0, level,
                0, 1, 0, 0, level,
                0, 0, 1, 0, level,
                0, 0, 0, 1, 0
        });
        return new ColorMatrixColorFilter(matrix);
    }
}
