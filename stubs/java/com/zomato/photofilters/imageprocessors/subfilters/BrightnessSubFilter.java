// Stands in for com.zomato.photofilters.imageprocessors.subfilters.BrightnessSubFilter (Zomato AndroidPhotoFilters):
// adds a brightness value (-255..255) to every pixel.
package com.zomato.photofilters.imageprocessors.subfilters;

import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.NativeImageProcessor;
import com.zomato.photofilters.imageprocessors.SubFilter;

/**
 * Adds a fixed brightness through one native call; unlike the library's class, it keeps no tag
 * (getTag/setTag).
 */
public class BrightnessSubFilter implements SubFilter {
    private final int brightness;

    public BrightnessSubFilter(int brightness) {
        this.brightness = brightness;
    }

    @Override
    public Bitmap process(Bitmap inputImage) {
        return SubFilter.processPixels(inputImage, (pixels, width, height) -> NativeImageProcessor.doBrightness(pixels, brightness, width, height));
    }
}
