/*
 * Draws a span's text at its own pixel size and colour, shifting the baseline so the text sits
 * centred between the line's top and bottom. The width comes from the same resized paint, so the
 * drawn text and the reserved space match.
 */
package com.autonavi.gxdtaojin.function.myprofile.mytasks.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

import androidx.annotation.ColorInt;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CPCustomVerticalCenterSpan extends ReplacementSpan {
    private int fontSize;

    private int color;

    public CPCustomVerticalCenterSpan(int fontSizePx, @ColorInt int color) {
        this.fontSize = fontSizePx;
        this.color = color;
    }

    /**
     * Copies the given paint so that changing the size here does not alter the paint shared with
     * the rest of the line.
     */
    private TextPaint buildTextPaint(Paint paint) {
        TextPaint tp = new TextPaint(paint);
        tp.setTextSize(fontSize);
        return tp;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, @IntRange(from = 0) int start, @IntRange(from = 0) int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        CharSequence tempText = text.subSequence(start, end);
        TextPaint tp = buildTextPaint(paint);
        tp.setColor(color);
        Paint.FontMetricsInt fm = tp.getFontMetricsInt();
        // The text's middle lies at y + (ascent + descent) / 2 and the line's middle at (top +
        // bottom) / 2, and the baseline moves by their difference. With top 0, bottom 40, y 30,
        // ascent -20 and descent 5, this gives (60 - 15) / 2 - 20 = 2, so the text is drawn at 28.
        canvas.drawText(tempText.toString(), x, y - ((y + y + fm.descent + fm.ascent) / 2 - (bottom + top) / 2), tp);
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, @IntRange(from = 0) int start, @IntRange(from = 0) int end, @Nullable Paint.FontMetricsInt fm) {
        CharSequence tempText = text.subSequence(start, end);
        TextPaint tp = buildTextPaint(paint);

        // fm is left untouched, so this span does not change the line's ascent or descent.
        return (int) tp.measureText(tempText.toString());
    }
}
