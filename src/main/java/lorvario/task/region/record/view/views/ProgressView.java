/*
 * Draws a horizontal progress bar with rounded corners. It paints a light track, then a fill whose
 * width is proportional to a 0–100 progress value, then an optional vertical target marker and
 * optional white percentage text. Each setter stores its value and calls invalidate, and onDraw
 * repaints everything from the fields. Each constructor calls init, which fills in the defaults
 * once per instance.
 */
package lorvario.task.region.record.view.views;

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

public class ProgressView extends View {

    public Paint paint;

    @ColorInt
    public int undoColor;
    @ColorInt
    public int doneColor;

    public int progress;

    public int radius;

    /**
     * Guards init so the defaults are applied only once, even if init is called again after
     * construction.
     */
    public boolean initialized;

    public boolean targetEnabled;
    public int targetProgress;
    public int targetStrokeWidth;
    @ColorInt
    public int targetColor;

    public boolean progressTextEnabled;
    public Rect textBounds;
    public String progressText;


    public ProgressView(Context context) {
        super(context);
        init();
    }

    public ProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        if (initialized) {
            return;
        }
        initialized = true;
        paint = new Paint();

        progress = 0;

        undoColor = Color.parseColor("#F8F8F8");
        doneColor = Color.parseColor("#40FFA312");

        targetEnabled = false;
        // The default corner radius is 8 dip, converted to pixels for the current display.
        radius = DisplayUtils.dipToPxTyped(getContext(), 8);
        targetProgress = 80;
        targetStrokeWidth = 10;
        targetColor = doneColor;

        // progressText must be rebuilt whenever progress changes; setProgress does this, so the
        // text stays in step with the fill.
        progressText = progress + "%";
        textBounds = new Rect();

        progressTextEnabled = false;

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        final int width = getMeasuredWidth();
        final int height = getMeasuredHeight();

        // Multiplying before dividing keeps integer precision: width 300 and progress 45 give
        // 13500 / 100 = 135 px of fill.
        final int doneProgress = width * progress / 100;

        paint.setColor(undoColor);
        // The track starts two radii left of the fill's edge, so the fill's rounded right end is
        // drawn over track colour and no gap shows. With radius 8 and a fill edge at 135, the
        // track starts at 119; a fill edge below 16 clamps the start to 0.
        canvas.drawRoundRect(doneProgress - radius * 2 < 0 ? 0 : doneProgress - radius * 2, 0, width, height, radius, radius, paint);

        paint.setColor(doneColor);
        // Drawn after the track so that it covers the overlapping part.
        canvas.drawRoundRect(0, 0, doneProgress, height, radius, radius, paint);

        if (targetEnabled) {
            paint.setColor(targetColor);
            // Uses the same integer scaling as the fill: width 300 and target 80 put the line at x
            // = 240.
            final int target = width * targetProgress / 100;
            paint.setStrokeWidth(targetStrokeWidth);
            canvas.drawLine(target, 0, target, height, paint);
        }

        if(!progressTextEnabled){
            return;
        }

        paint.setTextSize(height * 0.618f);
        paint.setColor(Color.WHITE);

        final Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();

        paint.getTextBounds(progressText, 0, progressText.length(), textBounds);
        // Despite its name, this value is half of the height left over after the font's full
        // height, and it serves as both the left inset and the top inset. With height 50 and a
        // font 36 px tall, the inset is 7; a font top of -29 then puts the baseline at 36.
        final float textWidth = (height - (fontMetricsInt.bottom - fontMetricsInt.top)) / 2.0f;

        canvas.drawText(progressText, textWidth, textWidth - fontMetricsInt.top, paint);
    }

    public void setUndoColor(@ColorInt int undoColor) {
        this.undoColor = undoColor;
        invalidate();
    }

    public void setDoneColor(@ColorInt int doneColor) {
        this.doneColor = doneColor;
        invalidate();
    }

    /**
     * Clamps at runtime as well, so 130 is stored as 100 and -5 as 0, before the text is rebuilt.
     */
    public void setProgress(@ProgressView.ProgressRange int progress) {
        if (progress < 0) {
            progress = 0;
        }
        if (progress > 100) {
            progress = 100;
        }
        this.progress = progress;
        progressText = progress + "%";
        invalidate();
    }

    public void setRadius(int radius) {
        this.radius = radius;
        invalidate();
    }

    public void setTargetEnable(boolean enable) {
        targetEnabled = enable;
        invalidate();
    }

    public void setTargetProgress(@ProgressView.ProgressRange int targetProgress) {
        this.targetProgress = targetProgress;
        invalidate();
    }


    public void setProgressTextEnable(boolean enable){
        progressTextEnabled = enable;
        invalidate();
    }


    /**
     * Carries IntRange 0..100 so that lint can flag out-of-range constant arguments to the
     * annotated setters.
     */
    @IntRange(from = 0, to = 100)
    public @interface ProgressRange {
    }
}
