// Stands in for com.zomato.photofilters.imageprocessors.subfilters.ContrastSubFilter (Zomato AndroidPhotoFilters):
// stretches (above 1) or flattens (below 1) the contrast.
package com.zomato.photofilters.imageprocessors.subfilters;

import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.NativeImageProcessor;
import com.zomato.photofilters.imageprocessors.SubFilter;

/**
 * Scales contrast by a fixed factor through one native call; unlike the library's class, it keeps
 * no tag.
 */
public class ContrastSubFilter implements SubFilter {
    private final float contrast;

    public ContrastSubFilter(float contrast) {
        this.contrast = contrast;
    }

    @Override
    public Bitmap process(Bitmap inputImage) {
        return SubFilter.processPixels(inputImage, (pixels, width, height) -> NativeImageProcessor.doContrast(pixels, contrast, width, height));
    }
}
