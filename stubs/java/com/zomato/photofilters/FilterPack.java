// Stands in for com.zomato.photofilters.FilterPack (Zomato AndroidPhotoFilters): the ready-made filters,
// each a mix of the sub-filters below (the recipes are this stand-in's own).
package com.zomato.photofilters;

import android.content.Context;

import com.zomato.photofilters.geometry.Point;
import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.imageprocessors.SubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.BrightnessSubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.ColorOverlaySubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.ContrastSubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.SaturationSubfilter;
import com.zomato.photofilters.imageprocessors.subfilters.ToneCurveSubFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds ten filters, each a Filter whose sub-filters run in the listed order; none of them is
 * given a name, unlike the library's preset filters, which are named.
 */
public final class FilterPack {

    private FilterPack() {
    }

    /** Ten filters in a fixed order; the context is not needed by any of them. */
    public static List<Filter> getFilterPack(Context context) {
        List<Filter> filters = new ArrayList<>();
        filters.add(filter(curve(new Point(0, 0), new Point(80, 50), new Point(180, 205), new Point(255, 255)),
                new SaturationSubfilter(1.3f)));
        filters.add(filter(new ContrastSubFilter(1.25f), new SaturationSubfilter(1.35f),
                new ColorOverlaySubFilter(20, 0.0f, 0.2f, 0.5f)));
        filters.add(filter(new SaturationSubfilter(0.2f), new ColorOverlaySubFilter(40, 0.8f, 0.5f, 0.1f),
                new BrightnessSubFilter(10)));
        filters.add(filter(new ColorOverlaySubFilter(60, 1.0f, 0.4f, 0.1f), new ContrastSubFilter(1.15f)));
        filters.add(filter(new BrightnessSubFilter(25), new ColorOverlaySubFilter(25, 1.0f, 0.8f, 0.2f),
                new SaturationSubfilter(0.9f)));
        filters.add(filter(new ToneCurveSubFilter(null, null, null, new Point[]{new Point(0, 40), new Point(255, 230)}),
                new BrightnessSubFilter(15), new SaturationSubfilter(0.85f)));
        filters.add(filter(new ColorOverlaySubFilter(40, 0.0f, 0.6f, 0.3f), new ContrastSubFilter(1.1f)));
        filters.add(filter(curve(new Point(0, 40), new Point(128, 120), new Point(255, 220)),
                new SaturationSubfilter(0.7f), new ColorOverlaySubFilter(20, 0.2f, 0.2f, 0.6f)));
        filters.add(filter(new BrightnessSubFilter(30), new ContrastSubFilter(0.8f), new SaturationSubfilter(0.6f)));
        filters.add(filter(new ColorOverlaySubFilter(50, 0.4f, 1.0f, 0.0f), new SaturationSubfilter(1.2f)));
        return filters;
    }

    private static Filter filter(SubFilter... subFilters) {
        Filter filter = new Filter();
        for (SubFilter subFilter : subFilters) {
            filter.addSubFilter(subFilter);
        }
        return filter;
    }

    private static SubFilter curve(Point... rgbKnots) {
        return new ToneCurveSubFilter(rgbKnots, null, null, null);
    }
}
