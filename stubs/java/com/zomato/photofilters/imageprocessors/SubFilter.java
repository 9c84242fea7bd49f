// Stands in for com.zomato.photofilters.imageprocessors.SubFilter (Zomato AndroidPhotoFilters): one
// step of a Filter, changing the pixels of a mutable bitmap.
package com.zomato.photofilters.imageprocessors;

import android.graphics.Bitmap;

public interface SubFilter {
    Bitmap process(Bitmap inputImage);
}
