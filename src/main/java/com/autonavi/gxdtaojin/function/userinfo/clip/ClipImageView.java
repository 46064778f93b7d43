package com.autonavi.gxdtaojin.function.userinfo.clip;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Shows a picture with a frame of the chosen aspect ratio centred on it; clip() cuts the framed
 * part out of the picture.
 */
public class ClipImageView extends AppCompatImageView {
    private final Paint framePaint = new Paint();
    private Bitmap source;
    private int aspectX = 1;
    private int aspectY = 1;

    public ClipImageView(Context context) {
        this(context, null);
    }

    public ClipImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_INSIDE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2);
    }

    public void setAspect(int aspectX, int aspectY) {
        this.aspectX = aspectX;
        this.aspectY = aspectY;
        invalidate();
    }

    public void setSource(Bitmap bitmap) {
        source = bitmap;
        setImageBitmap(bitmap);
    }

    /**
     * The largest rectangle of the aspect ratio that fits in width x height, centred.
     */
    static Rect frame(int width, int height, int aspectX, int aspectY) {
        int w = width;
        int h = width * aspectY / aspectX;
        if (h > height) {
            h = height;
            w = height * aspectX / aspectY;
        }
        int left = (width - w) / 2;
        int top = (height - h) / 2;
        return new Rect(left, top, left + w, top + h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (source == null) {
            return;
        }
        // The frame is drawn over the picture as shown, so it marks what clip() cuts out.
        RectF shown = new RectF(0, 0, source.getWidth(), source.getHeight());
        getImageMatrix().mapRect(shown);
        Rect f = frame((int) shown.width(), (int) shown.height(), aspectX, aspectY);
        f.offset((int) shown.left + getPaddingLeft(), (int) shown.top + getPaddingTop());
        canvas.drawRect(f, framePaint);
    }

    /**
     * The framed part of the picture, no wider than maxWidth (0 for no limit); null without a
     * picture.
     */
    public Bitmap clip(int maxWidth) {
        if (source == null) {
            return null;
        }
        Rect r = frame(source.getWidth(), source.getHeight(), aspectX, aspectY);
        Bitmap clipped = Bitmap.createBitmap(source, r.left, r.top, r.width(), r.height());
        if (maxWidth > 0 && clipped.getWidth() > maxWidth) {
            clipped = Bitmap.createScaledBitmap(clipped, maxWidth, clipped.getHeight() * maxWidth / clipped.getWidth(), true);
        }
        return clipped;
    }
}
