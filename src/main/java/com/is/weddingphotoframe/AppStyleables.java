package com.is.weddingphotoframe;

public class AppStyleables {

    public static class StyleableAttrs {
        /**
         * Indices: 0 inner colour, 1 border width, 2 outer colour.
         */
        public static final int[] roundedimageview = R.styleable.roundedimageview;
    }
}
