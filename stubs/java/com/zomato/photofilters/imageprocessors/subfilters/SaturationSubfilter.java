// Stands in for com.zomato.photofilters.imageprocessors.subfilters.SaturationSubfilter (Zomato AndroidPhotoFilters):
// raises (above 1) or drains (below 1) the colour.
package com.zomato.photofilters.imageprocessors.subfilters;

import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.NativeImageProcessor;
import com.zomato.photofilters.imageprocessors.SubFilter;

/**
 * Sets saturation to a fixed level through one native call; unlike the library's class, it keeps
 * no tag.
 */
public class SaturationSubfilter implements SubFilter {
    private final float level;

    public SaturationSubfilter(float level) {
        this.level = level;
    }

    @Override
    public Bitmap process(Bitmap inputImage) {
        return SubFilter.processPixels(inputImage, (pixels, width, height) -> NativeImageProcessor.doSaturation(pixels, level, width, height));
    }
}
