// Stand-in for GPUImage 1.x's GPUImage renderer (OpenGL, which can't run here): hands back a plain copy of the image.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;

public class GPUImage {

    private Bitmap image;

    public GPUImage(Context context) {
    }

    /** Sets the image to render. */
    public void setImage(Bitmap bitmap) {
        image = bitmap;
    }

    /** Nothing renders here, so the filter has no effect. */
    public void setFilter(GPUImageFilter filter) {
    }

    /** A new bitmap with the image's pixels, no effect applied. */
    public Bitmap getBitmapWithFilterApplied() {
        return image.copy(Bitmap.Config.ARGB_8888, true);
    }
}
