// Stands in for com.xiaopo.flying.sticker.TextSticker of the sticker view library (wuapnjie
// StickerView, the app's customised fork): text laid out (StaticLayout) inside a background drawable
// whose size is the sticker's size. The fork adds two text colours, a background colour, an outline,
// letter spacing, a shadow and fill/outline shaders.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;

public class TextSticker extends Sticker {
    private final Context context;
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint outlinePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final int padding;
    private Drawable drawable;
    private String text = "";
    private Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
    private float maxTextSizePixels;
    private final float minTextSizePixels;
    private int textColor = Color.BLACK;
    private int secondTextColor = Color.BLACK;
    private Shader textShader;
    private float outlineWidth;
    private StaticLayout textLayout;
    private StaticLayout outlineLayout;

    /** A clear 300 x 150 dp box; the text is fitted into it by resizeText(). */
    public TextSticker(Context context) {
        this.context = context;
        GradientDrawable box = new GradientDrawable();
        box.setColor(Color.TRANSPARENT);
        box.setSize((int) dp(300), (int) dp(150));
        drawable = box;
        padding = (int) dp(8);
        minTextSizePixels = sp(6);
        maxTextSizePixels = sp(32);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeJoin(Paint.Join.ROUND);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, context.getResources().getDisplayMetrics());
    }

    /** The background drawable; its intrinsic size is the sticker's size. */
    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setTextAlign(Layout.Alignment alignment) {
        this.alignment = alignment;
    }

    public void setTypeface(Typeface typeface) {
        textPaint.setTypeface(typeface);
    }

    /** The largest text size, in sp, that resizeText() may use. */
    public void setMaxTextSize(float size) {
        maxTextSizePixels = sp(size);
    }

    /** Fork: the text colours, top to bottom; two different colours make a vertical gradient. */
    public void setTextColors(int color, int secondColor) {
        textColor = color;
        secondTextColor = secondColor;
        textPaint.setColor(color);
    }

    /** Fork: a shader filling the text (gradient, pattern) in place of its colours; null clears it. */
    public void setTextShader(Shader shader) {
        textShader = shader;
    }

    /** Fork: a shader for the outline in place of its colour; null clears it. */
    public void setOutlineShader(Shader shader) {
        outlinePaint.setShader(shader);
    }

    /** Fork: the background drawable, tinted with the colour. */
    public void setTextBackground(Drawable background, int color) {
        background.setTint(color);
        drawable = background;
    }

    /** Fork: the outline colour. */
    public void setOutlineColor(int color) {
        outlinePaint.setColor(color);
    }

    /** Fork: the outline width in pixels; 0 draws no outline. */
    public void setOutlineWidth(float width) {
        outlineWidth = width;
        outlinePaint.setStrokeWidth(width);
    }

    /** Fork: the letter spacing, in ems. */
    public void setLetterSpacing(float spacing) {
        textPaint.setLetterSpacing(spacing);
    }

    /** Fork: the text shadow. */
    public void setTextShadow(int radius, int dx, int dy, int color) {
        textPaint.setShadowLayer(radius, dx, dy, color);
    }

    /**
     * Lays the text out again: the largest size between the minimum and setMaxTextSize whose lines
     * fit the box's height (less the padding); past the minimum the text keeps the minimum size.
     */
    public void resizeText() {
        int width = Math.max(1, getWidth() - 2 * padding);
        int height = getHeight() - 2 * padding;
        float low = minTextSizePixels;
        float high = Math.max(minTextSizePixels, maxTextSizePixels);
        if (layout(textPaint, high, width).getHeight() > height) {
            while (high - low > 0.5f) {
                float middle = (low + high) / 2;
                if (layout(textPaint, middle, width).getHeight() <= height) {
                    low = middle;
                } else {
                    high = middle;
                }
            }
            high = low;
        }
        textLayout = layout(textPaint, high, width);
        outlinePaint.setTypeface(textPaint.getTypeface());
        outlinePaint.setLetterSpacing(textPaint.getLetterSpacing());
        outlineLayout = layout(outlinePaint, high, width);
    }

    private StaticLayout layout(TextPaint paint, float size, int width) {
        paint.setTextSize(size);
        return StaticLayout.Builder.obtain(text, 0, text.length(), paint, width)
                .setAlignment(alignment).setIncludePad(false).build();
    }

    /** The background over the whole box, then the text centred in it: outline first, fill over it. */
    @Override
    public void draw(Canvas canvas) {
        drawable.setBounds(0, 0, getWidth(), getHeight());
        drawable.draw(canvas);
        if (textLayout == null) {
            resizeText();
        }
        canvas.save();
        canvas.translate(padding, (getHeight() - textLayout.getHeight()) / 2f);
        if (textShader != null) {
            textPaint.setShader(textShader);
        } else if (textColor != secondTextColor) {
            textPaint.setShader(new LinearGradient(0, 0, 0, textLayout.getHeight(), textColor, secondTextColor, Shader.TileMode.CLAMP));
        } else {
            textPaint.setShader(null);
        }
        if (outlineWidth > 0) {
            outlineLayout.draw(canvas);
        }
        textLayout.draw(canvas);
        canvas.restore();
    }
}
