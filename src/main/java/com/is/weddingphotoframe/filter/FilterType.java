/*
 * The 23 filter choices. FilterFactory has one case per constant, so adding a constant needs a
 * matching case there.
 */
package com.is.weddingphotoframe.filter;

public enum FilterType {
    I_1977,
    I_AMARO,
    I_BRANNAN,
    I_EARLYBIRD,
    I_HEFE,
    I_HUDSON,
    I_INKWELL,
    I_LOMO,
    I_LORDKELVIN,
    I_NASHVILLE,
    I_RISE,
    I_SIERRA,
    I_SUTRO,
    I_TOASTER,
    I_VALENCIA,
    I_WALDEN,
    I_XPROII,
    CONTRAST,
    BRIGHTNESS,
    SEPIA,
    VIGNETTE,
    TONE_CURVE,
    LOOKUP_AMATORKA
}
