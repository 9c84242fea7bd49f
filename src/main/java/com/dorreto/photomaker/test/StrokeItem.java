package com.dorreto.photomaker.test;

import android.graphics.Path;

/**
 * One stroke of PaintView: its path and the colour, width and mode it was drawn with.
 */
public class StrokeItem {
    public int color;
    public boolean embossMode;
    public boolean blurMode;
    public boolean eraseMode;
    public int strokeWidth;
    public Path path;

    public StrokeItem(int color, boolean embossMode, boolean blurMode, boolean eraseMode, int strokeWidth, Path path) {
        this.color = color;
        this.embossMode = embossMode;
        this.blurMode = blurMode;
        this.eraseMode = eraseMode;
        this.strokeWidth = strokeWidth;
        this.path = path;
    }
}
