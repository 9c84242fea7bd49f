/*
 * Pairs a preview bitmap, null until set, with its filter.
 */
package com.dorreto.photomaker.filters;

import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.Filter;

public class FilterThumbnail {
    public Bitmap bitmap = null;
    public Filter filter = new Filter();
}
