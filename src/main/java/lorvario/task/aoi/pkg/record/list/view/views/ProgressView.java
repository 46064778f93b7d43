/*
 * A custom View that draws a horizontal progress bar as two overlapping rounded rectangles, with
 * an optional vertical target marker and an optional percentage label. All state lives in public
 * fields that init fills with defaults and the setters change, and each setter calls invalidate so
 * onDraw repaints from the current values. setProgress clamps its input to 0..100 and keeps
 * progressText in step with progress.
 */
package lorvario.task.aoi.pkg.record.list.view.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.IntRange;
import androidx.annotation.Nullable;

import unnamed.DisplayUtils;

public class ProgressView extends View
{
    /**
     * Carries IntRange 0 to 100 so that percentage parameters can be tagged with it.
     */
    @IntRange(from = 0, to = 100)
    public @interface ProgressRange
    {

    }

    public int strokeWidth;
    public int progress;
    @ColorInt
    public int undoColor;
    @ColorInt
    public int doneColor;
    public Paint paint;
    public boolean initialized;
    public int radius;

    public int targetProgress;
    @ColorInt
    public int targetColor;
    public boolean targetEnable;

    public String progressText;
    public Rect textBounds;
    public boolean progressTextEnable;

    public ProgressView(Context context)
    {
        super(context);

        init();
    }

    public ProgressView(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);

        init();
    }

    public ProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        init();
    }

    /**
     * The initialized flag turns repeated calls into no-ops, so the defaults are applied once and
     * values set later are not reset.
     */
    public final void init()
    {
        if (initialized) return;
        initialized = true;

        paint = new Paint();
        progress = 0;
        undoColor = Color.parseColor("#F8F8F8");
        doneColor = Color.parseColor("#40FFA312");
        targetEnable = false;
        radius = DisplayUtils.dipToPxTyped(getContext(),8);
        targetProgress = 80;
        strokeWidth = 10;
        targetColor = doneColor;
        // Shown until setProgress rewrites it; matches the starting progress of 0.
        progressText = progress + "%";
        textBounds = new Rect();
        progressTextEnable = false;
    }

    @Override
    public void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        int width=getMeasuredWidth();
        int height=getMeasuredHeight();
        // Integer math truncates, so width 250 at 33% gives 82 pixels.
        int doneWidth=width*progress/100;

        paint.setColor(undoColor);
        // The track starts two radii left of the filled end, so the filled bar's rounded right end
        // sits over it and no gap shows. Width 200, progress 30 and radius 8 give doneWidth 60 and
        // a track starting at 44. Clamping at 0 keeps low progress from starting the track left of
        // the view.
        int rect_start = doneWidth - radius * 2;
        canvas.drawRoundRect(rect_start < 0 ? 0 : rect_start, 0, width, height, radius, radius, paint);

        paint.setColor(doneColor);
        canvas.drawRoundRect(0, 0, doneWidth, height, radius, radius, paint);

        if (targetEnable)
        {
            paint.setColor(targetColor);
            int xOfTargetLine = width * targetProgress / 100;
            paint.setStrokeWidth(strokeWidth);
            canvas.drawLine(xOfTargetLine, 0, xOfTargetLine, height, paint);
        }

        if (!progressTextEnable) return;

        paint.setTextSize(height * 0.618f);
        paint.setColor(Color.WHITE);
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        paint.getTextBounds(progressText,0,progressText.length(),textBounds);
        // y is the gap that centres the font's top-to-bottom box vertically. It is reused as the x
        // inset, so the label sits as far from the left edge as from the top, and y minus top
        // gives the baseline.
        float y = (height-(fontMetricsInt.bottom-fontMetricsInt.top))/2f;
        canvas.drawText(progressText, y, y-fontMetricsInt.top, paint);
    }

    public void setDoneColor(@ColorInt int doneColor)
    {
        this.doneColor = doneColor;
        invalidate();
    }

    public void setProgress(@ProgressRange int progress)
    {
        // Out-of-range values are clamped, so 120 shows as 100%.
        if (progress < 0) progress = 0;
        if (progress > 100) progress = 100;
        this.progress = progress;
        progressText = progress + "%";
        invalidate();
    }

    public void setProgressTextEnable(boolean progressTextEnable)
    {
        // Invalidates so the change shows right away.
        this.progressTextEnable = progressTextEnable;
        invalidate();
    }

    public void setRadius(int radius)
    {
        this.radius = radius;
        invalidate();
    }

    public void setTargetEnable(boolean targetEnable)
    {
        this.targetEnable = targetEnable;
        invalidate();
    }

    public void setTargetProgress(@ProgressRange int targetProgress)
    {
        this.targetProgress = targetProgress;
        invalidate();
    }

    public void setUndoColor(@ColorInt int undoColor)
    {
        this.undoColor = undoColor;
        invalidate();
    }
}
