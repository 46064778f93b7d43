package lorvario.task.community.single.record.list.view.views;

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

import com.autonavi.floor.android.ui.utils.DisplayUtils;

/**
 * Horizontal bar with a rounded done fill over a rounded undone track, plus an optional target
 * line and percentage text.
 */
public class ProgressView extends View {
    private boolean initialized;
    private Paint paint;
    // progress [0-100]
    private int progress;

    // [0-100]
    private int targetProgress;
    private String progressText;
    private boolean targetEnabled;
    private boolean progressTextEnabled;

    private @ColorInt int doneColor;
    private @ColorInt int undoColor;
    private @ColorInt int targetColor;

    // px
    private int radius;
    private int strokeWidth;
    private Rect textBounds;

    public ProgressView(Context context) {
        super(context);
        init();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int viewWidth = getMeasuredWidth();
        int viewHeight = getMeasuredHeight();

        //The width of the finished area
        int doneWidth = viewWidth * progress / 100;


        //draw background
        paint.setColor(undoColor);
        // The track starts 2*radius left of the done edge so its rounded left end is covered by
        // the done fill. For example, done 100 and radius 8 give left 84. It is clamped at 0 when
        // progress is small.
        int left = (doneWidth - radius * 2 < 0) ? 0 : (doneWidth - radius * 2);
        canvas.drawRoundRect(left, 0, viewWidth, viewHeight, radius, radius, paint);

        //draw finished part
        paint.setColor(doneColor);
        // Drawn after the track so it covers the overlap.
        canvas.drawRoundRect(0, 0, doneWidth, viewHeight, radius, radius, paint);

        // draw target line
        if (targetEnabled) {
            paint.setColor(targetColor);

            // [0 , 100]
            int x = viewWidth * targetProgress / 100;

            // strokeWidth is a fixed 10 px and is not scaled by density.
            paint.setStrokeWidth(strokeWidth);
            canvas.drawLine(x, 0, x, viewHeight, paint);
        }


        // if disable progress text
        if (!progressTextEnabled) return;

        // draw progress text
        paint.setTextSize(viewHeight * 0.618f);    // set text size
        paint.setColor(Color.WHITE);                //set text color

        // Metrics are read after setTextSize so they match the size just set.
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();

        // measure text width
        paint.getTextBounds(progressText, 0, progressText.length(), textBounds);

        //vertical center & horizontal center
        float x = (viewHeight - (fontMetricsInt.bottom - fontMetricsInt.top)) / 2F;
        // The vertical margin is reused as the left inset, and the baseline is that margin minus
        // metrics top. For example, height 40 with top -30 and bottom 8 gives a margin of 1 and a
        // baseline of 31.
        float y = x - fontMetricsInt.top;


        //draw text
        canvas.drawText(progressText, x, y, paint);
    }

    /**
     * set done color.
     */
    public void setDoneColor(@ColorInt int color) {
        doneColor = color;
        invalidate();
    }

    /**
     * set view progress.
     */
    public void setProgress(@ProgressRange int progress) {
        // Clamped at runtime because @ProgressRange is only a lint hint; 150 becomes 100 and the
        // text becomes "100%".
        if (progress < 0) progress = 0;
        if (progress > 100) progress = 100;

        this.progress = progress;

        // calc text of progress. example: 50%;
        this.progressText = progress + "%";
        invalidate();
    }


    /**
     * if set enable, the progress text will be shown.
     */
    public void setProgressTextEnable(boolean enable) {
        // Invalidates so the change shows right away.
        progressTextEnabled = enable;
        invalidate();
    }


    /**
     * set corner radius.
     */
    public void setRadius(int radius) {
        this.radius = radius;
        invalidate();
    }

    /**
     * if the value set true, the target bar will be shown;
     */
    public void setTargetEnable(boolean enable) {
        targetEnabled = enable;
        invalidate();
    }

    /**
     * set target progress. [0 - 100].
     */
    public void setTargetProgress(@ProgressRange int progress) {
        // Not clamped, unlike setProgress; values outside 0..100 put the line outside the bar.
        targetProgress = progress;
        invalidate();
    }

    /**
     * set undone color.
     */
    public void setUndoColor(@ColorInt int color) {
        undoColor = color;
        invalidate();
    }

    // init
    private void init() {
        // Runs once, whichever constructor calls it.
        if (initialized) return;
        initialized = true;

        paint = new Paint();
        progress = 0;

        undoColor = Color.parseColor("#F8F8F8");
        // ARGB: alpha 0x40 makes the done fill about a quarter opaque.
        doneColor =Color.parseColor("#40FFA312");

        targetEnabled = false;
        radius = DisplayUtils.dp2Px(getContext(), 8);// default radius = 8dp

        targetProgress = 80;
        strokeWidth = 10;
        // The target line shares the default done color.
        targetColor = doneColor;

        // Text matches the initial progress of 0 until setProgress is called.
        progressText = "0%";
        textBounds = new Rect();
        progressTextEnabled = false;


    }

    public ProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Lint-only range for the progress setters; nothing enforces it at runtime.
     */
    @IntRange(from = 0, to = 100)
    public @interface ProgressRange {

    }

}
