// Stands in for com.zomato.photofilters.imageprocessors.subfilters.ColorOverlaySubFilter (Zomato AndroidPhotoFilters):
// tints the picture by adding depth times a colour (channels 0..1).
package com.zomato.photofilters.imageprocessors.subfilters;

import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.NativeImageProcessor;
import com.zomato.photofilters.imageprocessors.SubFilter;

/**
 * Tints with a fixed depth and colour through one native call; unlike the library's class, it
 * keeps no tag (getTag/setTag).
 */
public class ColorOverlaySubFilter implements SubFilter {
    private final int depth;
    private final float red;
    private final float green;
    private final float blue;

    public ColorOverlaySubFilter(int depth, float red, float green, float blue) {
        this.depth = depth;
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    @Override
    public Bitmap process(Bitmap inputImage) {
        return SubFilter.processPixels(inputImage, (pixels, width, height) -> NativeImageProcessor.doColorOverlay(pixels, depth, red, green, blue, width, height));
    }
}
