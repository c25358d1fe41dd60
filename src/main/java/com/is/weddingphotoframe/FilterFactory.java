/*
 * Turns a FilterType into a newly built GPUImage filter, one switch branch per enum constant. Each
 * branch constructs its filter with the no-argument constructor, so every call returns a separate
 * object with that class's own starting settings.
 */
package com.is.weddingphotoframe;

import android.content.Context;

import com.is.weddingphotoframe.filter.FilterType;

import jp.co.cyberagent.android.gpuimage.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSepiaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageToneCurveFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter;
import jp.co.cyberagent.android.gpuimage.IF1977Filter;
import jp.co.cyberagent.android.gpuimage.IFAmaroFilter;
import jp.co.cyberagent.android.gpuimage.IFBrannanFilter;
import jp.co.cyberagent.android.gpuimage.IFEarlybirdFilter;
import jp.co.cyberagent.android.gpuimage.IFHefeFilter;
import jp.co.cyberagent.android.gpuimage.IFHudsonFilter;
import jp.co.cyberagent.android.gpuimage.IFInkwellFilter;
import jp.co.cyberagent.android.gpuimage.IFLomoFilter;
import jp.co.cyberagent.android.gpuimage.IFLordKelvinFilter;
import jp.co.cyberagent.android.gpuimage.IFNashvilleFilter;
import jp.co.cyberagent.android.gpuimage.IFRiseFilter;
import jp.co.cyberagent.android.gpuimage.IFSierraFilter;
import jp.co.cyberagent.android.gpuimage.IFSutroFilter;
import jp.co.cyberagent.android.gpuimage.IFToasterFilter;
import jp.co.cyberagent.android.gpuimage.IFValenciaFilter;
import jp.co.cyberagent.android.gpuimage.IFWaldenFilter;
import jp.co.cyberagent.android.gpuimage.IFXproIIFilter;

/**
 * Has no fields, so createFilter needs no setup and keeps no state between calls.
 */
public class FilterFactory {

    /**
     * Each type gets its own filter class: the editor renders again only when the class changes.
     */
    public static GPUImageFilter createFilter(Context context, FilterType type) {
        // The switch lists all 23 FilterType constants. A null type throws NullPointerException
        // here before any case is tried, because a switch on an enum reads its ordinal.
        switch (type) {
            // Example: I_1977 gives a new IF1977Filter, and a second call gives a second, distinct
            // IF1977Filter of the same class.
            case I_1977:
                return new IF1977Filter();
            case I_AMARO:
                return new IFAmaroFilter();
            case I_BRANNAN:
                return new IFBrannanFilter();
            case I_EARLYBIRD:
                return new IFEarlybirdFilter();
            case I_HEFE:
                return new IFHefeFilter();
            case I_HUDSON:
                return new IFHudsonFilter();
            case I_INKWELL:
                return new IFInkwellFilter();
            case I_LOMO:
                return new IFLomoFilter();
            case I_LORDKELVIN:
                return new IFLordKelvinFilter();
            case I_NASHVILLE:
                return new IFNashvilleFilter();
            case I_RISE:
                return new IFRiseFilter();
            case I_SIERRA:
                return new IFSierraFilter();
            case I_SUTRO:
                return new IFSutroFilter();
            case I_TOASTER:
                return new IFToasterFilter();
            case I_VALENCIA:
                return new IFValenciaFilter();
            case I_WALDEN:
                return new IFWaldenFilter();
            case I_XPROII:
                return new IFXproIIFilter();
            // From here the branches return the library's general adjustment filters rather than
            // the IF-prefixed look filters above. Each is left at whatever its constructor sets,
            // since no parameter is passed.
            case CONTRAST:
                return new GPUImageContrastFilter();
            case BRIGHTNESS:
                return new GPUImageBrightnessFilter();
            case SEPIA:
                return new GPUImageSepiaFilter();
            case VIGNETTE:
                return new GPUImageVignetteFilter();
            case TONE_CURVE:
                return new GPUImageToneCurveFilter();
            case LOOKUP_AMATORKA:
                return new GPUImageLookupFilter();
        }
        // Reached only for a constant that has no case above, such as one added to FilterType
        // without a matching branch. The compiler needs a return or throw here because it does not
        // treat a switch over an enum as exhaustive.
        throw new IllegalArgumentException("Unknown filter type: " + type);
    }
}
