/* Stand-in for Facebook Audience Network (its served SDK loads its code from a dex file, which cannot run on the JVM): no ad ever fills. */
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50(50);

    private final int height;

    AdSize(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }
}
