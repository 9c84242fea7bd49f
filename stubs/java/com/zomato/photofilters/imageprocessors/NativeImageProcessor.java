// Stands in for com.zomato.photofilters.imageprocessors.NativeImageProcessor (Zomato AndroidPhotoFilters):
// the pixel work, done in C (stubs/native/NativeImageProcessor.c, loaded by the callers'
// System.loadLibrary("NativeImageProcessor")). Each takes ARGB pixels and returns them changed.
package com.zomato.photofilters.imageprocessors;

public final class NativeImageProcessor {

    private NativeImageProcessor() {
    }

    /** Adds value (-255..255) to red, green and blue. */
    public static native int[] doBrightness(int[] pixels, int value, int width, int height);

    /** Scales each channel's distance from mid-grey by value (1 keeps the picture). */
    public static native int[] doContrast(int[] pixels, float value, int width, int height);

    /** Scales each pixel's distance from its grey by level (0 grey, 1 keeps the picture). */
    public static native int[] doSaturation(int[] pixels, float level, int width, int height);

    /** Adds depth times red, green and blue (0..1) to the channels. */
    public static native int[] doColorOverlay(int[] pixels, int depth, float red, float green, float blue, int width, int height);

    /** Looks each channel up in its 256-entry curve. */
    public static native int[] applyChannelCurves(int[] pixels, int[] red, int[] green, int[] blue, int width, int height);
}
