/*
 * Static two-stage store for filter preview thumbnails. Callers queue thumbnails with addPending,
 * applyFilters replaces each queued bitmap with its filtered version, and clear starts both lists
 * over.
 */
package com.dorreto.photomaker.filters;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public final class FilterCache {

    private static List<FilterThumbnail> pendingThumbnails = new ArrayList<>(10);
    private static List<FilterThumbnail> processedThumbnails = new ArrayList<>(10);

    /**
     * Rescales each pending bitmap to its own size, filters it and appends it to the processed
     * list. Pending is not emptied, so calling again without clear adds the same thumbnails again.
     */
    public static List<FilterThumbnail> applyFilters(Context context) {
        try {
            for (FilterThumbnail thumbnail : pendingThumbnails) {
                thumbnail.bitmap = Bitmap.createScaledBitmap(thumbnail.bitmap, thumbnail.bitmap.getWidth(), thumbnail.bitmap.getHeight(), false);
                thumbnail.bitmap = thumbnail.filter.processFilter(thumbnail.bitmap);
                processedThumbnails.add(thumbnail);
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

        return processedThumbnails;
    }

    public static void clear() {
        pendingThumbnails = new ArrayList<>();
        processedThumbnails = new ArrayList<>();
    }

    public static void addPending(FilterThumbnail thumbnail) {
        pendingThumbnails.add(thumbnail);
    }
}
