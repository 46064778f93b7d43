/*
 * Draws a left or right orientation hint bitmap, picking the side from gapAngle and the vertical
 * position from zAngle. Both bitmaps are decoded and stretched to 150×50 dp at construction.
 * setAngles stores new angles and requests a redraw. onMeasure records the size that the drawing
 * maths relies on.
 */
package com.alsavio.slam.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import unnamed.DisplayUtils;
import unnamed.R;

public class OrientationTipsView extends View {
    /**
     * Target bitmap size in pixels, fixed at 150×50 dp.
     */
    public int viewWidth, viewHeight;
    public Bitmap leftBitmap = null;
    public Bitmap rightBitmap = null;
    public final Paint paint = new Paint();
    /**
     * Taken from the measure specs; they stay 0 until the first measure, so the right bitmap and
     * the latitude mapping are off until then.
     */
    public int measuredWidth,measuredHeight;
    public float gapAngle = 0;
    public float zAngle = 0;

    public OrientationTipsView(Context context) {
        super(context);
        initSize(context);
    }

    public OrientationTipsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initSize(context);
    }

    public OrientationTipsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSize(context);
    }

    /**
     * Maps +90° to the top (0), 0° to the middle and -90° to the bottom edge. For example, with
     * height 600 and 30°: (−30 + 90) / 180 × 600 = 200. The result is the bitmap's top edge.
     */
    public final float latitudeToY(float latitudeAngle) {
        float normalizedLatitude = (-latitudeAngle + 90) / 180.0f;
        return normalizedLatitude * (measuredHeight);
    }
    public final void initSize(Context context) {
        viewWidth = DisplayUtils.dipToPxTyped(context, 150);
        viewHeight = DisplayUtils.dipToPxTyped(context, 50);
        loadBitmaps();
    }

    /**
     * Decodes only the bitmaps that are still missing, so repeated calls are cheap.
     */
    public final void loadBitmaps() {
        if (leftBitmap == null) {
            Bitmap leftBitmapTmp = BitmapFactory.decodeResource(getResources(), R.drawable.image_tip_orientation_left);
            leftBitmap = scaleBitmap(leftBitmapTmp, viewWidth, viewHeight);
        }

        if (rightBitmap == null) {
            Bitmap rightBitmapTmp = BitmapFactory.decodeResource(getResources(), R.drawable.image_tip_orientation_right);
            rightBitmap = scaleBitmap(rightBitmapTmp, viewWidth, viewHeight);
        }
    }

    /**
     * Reloads any missing bitmap before storing the angles, so a later draw has something to
     * paint.
     */
    public void setAngles(float gapAngle, float zAngle) {
        if (leftBitmap == null || rightBitmap ==null) {
            loadBitmaps();
        }
        // 更新角度并重绘
        this.gapAngle = gapAngle;
        this.zAngle = zAngle;
        invalidate();
    }

    /**
     * Scales each axis separately, so the aspect ratio is not kept. For example, a 300×100 source
     * to 450×150 scales both axes by 1.5, while to 450×300 it scales x by 1.5 and y by 3.
     */
    public Bitmap scaleBitmap(Bitmap bm, int newWidth, int newHeight) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (leftBitmap == null || rightBitmap == null) {
            return;
        }

        float curY = latitudeToY(zAngle);
        // No hint is drawn between 300° and 60° through 0. Angles above 60 and below 180 draw the
        // left bitmap at x = 0. Angles from 180 up to 300 draw the right bitmap flush with the
        // right edge. For example, 90 → left, 200 → right, 30 or 330 → nothing.
        if (gapAngle > 60 && gapAngle < 300) {
            if (gapAngle < 180) {
                canvas.drawBitmap(leftBitmap, 0, curY, paint);
            } else {
                canvas.drawBitmap(rightBitmap, measuredWidth-viewWidth, curY, paint);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        measuredHeight  = MeasureSpec.getSize(heightMeasureSpec);
    }


}
