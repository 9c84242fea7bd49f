// Stands in for com.zomato.photofilters.imageprocessors.subfilters.ToneCurveSubFilter (Zomato
// AndroidPhotoFilters): remaps the tones through curves drawn straight between knots (x ascending), one
// for all channels and one per channel; a null knot list leaves that curve straight.
package com.zomato.photofilters.imageprocessors.subfilters;

import android.graphics.Bitmap;

import com.zomato.photofilters.geometry.Point;
import com.zomato.photofilters.imageprocessors.NativeImageProcessor;
import com.zomato.photofilters.imageprocessors.SubFilter;

/**
 * Builds three 256-entry tables when constructed, each passing a channel's own curve through the
 * shared curve, then applies them in one native pass. The library fits Bezier splines through the
 * knots instead of straight lines.
 */
public class ToneCurveSubFilter implements SubFilter {
    private final int[] red;
    private final int[] green;
    private final int[] blue;

    public ToneCurveSubFilter(Point[] rgbKnots, Point[] redKnots, Point[] greenKnots, Point[] blueKnots) {
        int[] rgb = curve(rgbKnots);
        red = combine(curve(redKnots), rgb);
        green = combine(curve(greenKnots), rgb);
        blue = combine(curve(blueKnots), rgb);
    }

    private static int[] curve(Point[] knots) {
        int[] table = new int[256];
        for (int i = 0; i < 256; i++) {
            float y = i;
            if (knots != null && knots.length > 0) {
                y = knots[knots.length - 1].y;
                for (int k = 0; k < knots.length; k++) {
                    if (i <= knots[k].x) {
                        Point a = knots[Math.max(k - 1, 0)];
                        Point b = knots[k];
                        y = b.x == a.x ? b.y : a.y + (b.y - a.y) * (i - a.x) / (b.x - a.x);
                        break;
                    }
                }
            }
            table[i] = Math.max(0, Math.min(255, Math.round(y)));
        }
        return table;
    }

    private static int[] combine(int[] channel, int[] rgb) {
        for (int i = 0; i < 256; i++) {
            channel[i] = rgb[channel[i]];
        }
        return channel;
    }

    @Override
    public Bitmap process(Bitmap inputImage) {
        return SubFilter.processPixels(inputImage, (pixels, width, height) -> NativeImageProcessor.applyChannelCurves(pixels, red, green, blue, width, height));
    }
}
