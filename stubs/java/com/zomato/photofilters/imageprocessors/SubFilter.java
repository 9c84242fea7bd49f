// Stands in for com.zomato.photofilters.imageprocessors.SubFilter (Zomato AndroidPhotoFilters): one
// step of a Filter, changing the pixels of a mutable bitmap.
package com.zomato.photofilters.imageprocessors;

import android.graphics.Bitmap;

public interface SubFilter {
    Bitmap process(Bitmap inputImage);

    /** Runs one native pixel operation over the whole bitmap and writes the result back into it. */
    static Bitmap processPixels(Bitmap image, PixelOperation operation) {
        int width = image.getWidth();
        int height = image.getHeight();
        int[] pixels = new int[width * height];
        image.getPixels(pixels, 0, width, 0, 0, width, height);
        image.setPixels(operation.apply(pixels, width, height), 0, width, 0, 0, width, height);
        return image;
    }

    interface PixelOperation {
        int[] apply(int[] pixels, int width, int height);
    }
}
