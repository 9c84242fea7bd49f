// Stands in for com.zomato.photofilters.imageprocessors.subfilters.BrightnessSubFilter (Zomato AndroidPhotoFilters):
// adds a brightness value (-255..255) to every pixel.
package com.zomato.photofilters.imageprocessors.subfilters;

import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.NativeImageProcessor;
import com.zomato.photofilters.imageprocessors.SubFilter;

public class BrightnessSubFilter implements SubFilter {
    private final int brightness;

    public BrightnessSubFilter(int brightness) {
        this.brightness = brightness;
    }

    @Override
    public Bitmap process(Bitmap inputImage) {
        int width = inputImage.getWidth();
        int height = inputImage.getHeight();
        int[] pixels = new int[width * height];
        inputImage.getPixels(pixels, 0, width, 0, 0, width, height);
        inputImage.setPixels(NativeImageProcessor.doBrightness(pixels, brightness, width, height), 0, width, 0, 0, width, height);
        return inputImage;
    }
}
