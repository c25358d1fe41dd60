package com.is.weddingphotoframe;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Display options for the frame and sticker thumbs.
 */
public class ImageLoaderOptions {

    public static DisplayImageOptions create() {
        // Reset first, so a recycled row does not show its old thumb while the new one loads.
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .resetViewBeforeLoading(true)
                .build();
    }
}
