/*
 * Renders RoundImageView into an offscreen bitmap and checks pixel colours at the corner, the
 * centre and each ring's radius, for one border colour and for two. The other tests check that the
 * custom text view gets a font other than the default and that the prefs helper accepts a null
 * context.
 */
package com.is.weddingphotoframe.view;

import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.is.weddingphotoframe.R;
import com.is.weddingphotoframe.helper.AvenirLTStdMediumTextViewCustom;
import com.is.weddingphotoframe.helper.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    // 100x100 view, 10px border, blue image; returns what it draws
    private Bitmap draw(String outer, String inner) {
        // Builds the attributes as if inflated from XML: a 10 px line width and the outer colour.
        Robolectric.AttributeSetBuilder attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.riv_lineWidth, "10px").addAttribute(R.attr.riv_outerColor, outer);
        // The inner colour is optional; leaving it out gives a single ring.
        if (inner != null) attrs.addAttribute(R.attr.riv_innerColor, inner);
        RoundImageView view = new RoundImageView(context, attrs.build());
        // A non-square 30x40 image, so the view has to crop it into the circle.
        Bitmap image = Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.BLUE);
        view.setImageBitmap(image);
        // Exact 100x100 measure and layout give the view a fixed size before drawing.
        int exactly = View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY);
        view.measure(exactly, exactly);
        view.layout(0, 0, 100, 100);
        Bitmap out = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(out));
        return out;
    }

    @Test
    public void roundImageViewCropsAndDrawsRings() {
        // one ring: image radius 40, ring 40..50 from the centre
        Bitmap one = draw("#FF0000", null);
        // The corner lies outside the circle and stays transparent; (50,5) is 45 px from the
        // centre, inside the 40..50 ring, so it is red.
        assertEquals(Color.TRANSPARENT, one.getPixel(0, 0));
        assertEquals(Color.BLUE, one.getPixel(50, 50));
        assertEquals(Color.RED, one.getPixel(50, 5));
        // two rings: image radius 30, inner colour 30..40, outer colour 40..50
        Bitmap two = draw("#FF0000", "#00FF00");
        assertEquals(Color.TRANSPARENT, two.getPixel(0, 0));
        assertEquals(Color.BLUE, two.getPixel(50, 50));
        // (50,15) is 35 px from the centre, inside the 30..40 inner ring, so it is green.
        assertEquals(Color.GREEN, two.getPixel(50, 15));
        assertEquals(Color.RED, two.getPixel(50, 5));

        RoundImageView plain = new RoundImageView(context); // a drawable that is no bitmap draws nothing
        plain.setImageDrawable(new ColorDrawable(Color.RED));
        plain.layout(0, 0, 10, 10);
        // Passes as long as drawing throws nothing.
        plain.draw(new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void customTextViewUsesAssetFont() {
        Typeface face = new AvenirLTStdMediumTextViewCustom(context).getTypeface();
        // The typeface is loaded from the app's assets, so it differs from Typeface.DEFAULT.
        assertNotNull(face);
        assertNotSame(Typeface.DEFAULT, face);
    }

    @Test
    public void prefsWithoutContext() {
        // With a null context saving does nothing and loading returns the empty default.
        PrefsHelper.saveValue(null, PrefsHelper.PREF_GCM_TOKEN, "t");
        assertEquals("", PrefsHelper.loadValue(null, PrefsHelper.PREF_GCM_TOKEN));
    }
}
