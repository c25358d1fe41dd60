/*
 * Robolectric test of the frame picker screen. It checks that the horizontal list holds 55 frames
 * and waits for a thumb to load. It then taps the third thumb and checks the preview and the
 * intent sent on to MainActivity, and finally that the back button finishes the screen.
 */
package com.is.weddingphotoframe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.is.weddingphotoframe.R;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class FrameActivityTest {

    @Test
    public void tappedFrameGoesOverPreviewAndOnToEditor() throws Exception {
        FrameActivity screen = Robolectric.buildActivity(FrameActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.mRecycleview);
        assertEquals(55, list.getAdapter().getItemCount());
        assertEquals(LinearLayoutManager.HORIZONTAL, ((LinearLayoutManager) list.getLayoutManager()).getOrientation());

        // Adapter position 2 is the third item, which the asserts below expect to be frame3.
        ImageView thumb = list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.ivImage);
        // At most 100 rounds of 20 ms sleep and 20 ms of main-looper time. After about two seconds
        // of real waiting, the assert below fails if no drawable has arrived.
        for (int i = 0; i < 100 && thumb.getDrawable() == null; i++) { // the image loader works off the main thread
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        assertNotNull(thumb.getDrawable());

        thumb.performClick();
        ImageView preview = screen.findViewById(R.id.ivFrame);
        // Constant states are compared because each lookup of a drawable yields a new Drawable
        // object. Drawables from the same resource share a state.
        assertEquals(screen.getDrawable(R.drawable.frame3).getConstantState(), preview.getDrawable().getConstantState());

        screen.findViewById(R.id.txNext).performClick();
        Intent editor = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), editor.getComponent().getClassName());
        // The editor receives the frame's resource id under the "Drawable" extra. The default of 0
        // would show up as a failure here.
        assertEquals(R.drawable.frame3, editor.getIntExtra("Drawable", 0));

        screen.findViewById(R.id.ivBack).performClick();
        assertTrue(screen.isFinishing());
    }
}
