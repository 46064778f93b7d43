/*
 * Draws a horizontal rounded progress bar. It has a pale track for the unfinished part, a tinted
 * bar for the finished part, an optional vertical target line and an optional white percentage
 * label. Each setter stores its value and calls invalidate, so the next onDraw repaints from the
 * current fields. onMeasure is not overridden, so the size comes from the layout.
 */
package lorvario.task.aoi.single.record.list.view.views;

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

import com.alsavio.basic.utils.DisplayUtils;

public class ProgressView extends View {

    /**
     * Marks int parameters as percentages from 0 to 100 for lint. setProgress also clamps to this
     * range at runtime.
     */
    @IntRange(from = 0, to = 100)
    public @interface ProgressRange {}

    /**
     * Percentage from 0 to 100, kept in range by setProgress.
     */
    private int progress;
    @ColorInt private int undoColor;
    @ColorInt private int doneColor;

    private boolean targetEnabled;
    private int targetProgress; // 为一个百分比，点上一条线表示整个画面的百分之多少
    @ColorInt private int targetColor;
    /**
     * Stroke width in pixels, used only for the target line. Both bars are drawn as filled shapes.
     */
    private int strokeWidth;
    /**
     * Corner radius in pixels for both bars. It also sets how far the track reaches under the
     * finished bar.
     */
    private int radius;

    private boolean progressTextEnabled; // 进度条上的数字文本
    private String  progressText;
    private Rect textBounds;

    private Paint paint;
    /**
     * Guards init so the shared setup runs once per instance, whichever constructor is used.
     */
    private boolean initialized;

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

    /**
     * Sets defaults: progress 0, a light track, a translucent finished colour, an 8 dp radius, and
     * a target line at 80 drawn in the finished colour. The label starts off.
     */
    private void init() {
        if (initialized) {
            return;
        }
        initialized = true;
        paint = new Paint();

        progress = 0;
        undoColor = Color.parseColor("#F8F8F8");
        doneColor = Color.parseColor("#40FFA312");

        targetEnabled = false;
        radius = DisplayUtils.dp2Px(getContext(), 4 * 2);
        targetProgress = 80;
        strokeWidth = 10;
        // targetColor copies doneColor only here. Later setDoneColor calls leave it unchanged, and
        // no setter changes it.
        targetColor = doneColor;

        // Shown until the first setProgress call; matches the starting progress of 0.
        progressText = progress + "%";
        textBounds = new Rect();
        progressTextEnabled = false;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // 未完成的部分
        int progressWidth = progress * width / 100;
        paint.setColor(undoColor);
        // The track starts two radii left of the finished edge so its rounded left end hides under
        // the finished bar. For example, width 400, progress 50 and radius 16 give progressWidth
        // 200 and left 168. Near 0 the start is clamped to 0.
        int left = progressWidth - radius*2;
        if (left < 0) {
            left = 0;
        }
        canvas.drawRoundRect(left, 0, width, height, radius, radius, paint);

        // 已完成的进度
        paint.setColor(doneColor);
        // Drawn after the track so it covers the overlapping strip. At progress 0 the rectangle
        // has zero width.
        canvas.drawRoundRect(0, 0, progressWidth, height, radius, radius, paint);
        if (targetEnabled) {
            paint.setColor(targetColor);
            // x position of the target line. For example, width 400 and target 80 give x 320, and
            // the line spans the full height.
            int targetWidth = width * targetProgress / 100;
            paint.setStrokeWidth(strokeWidth);
            canvas.drawLine(targetWidth, 0, targetWidth, height, paint);
        }

        if (!progressTextEnabled) {
            return;
        }
        // One Paint is shared by all shapes, so text size and colour are set again each frame
        // before the label is drawn. The size is 0.618 of the height.
        paint.setTextSize(0.618f * height);
        paint.setColor(Color.WHITE);
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        paint.getTextBounds(progressText, 0, progressText.length(), textBounds);

        float x, y;
        // x is half the height left after the font's top-to-bottom span, so the label is
        // vertically centred and inset by the same amount from the left. y subtracts the negative
        // top to reach the baseline. For example, height 40 with span 30 gives x 5, and top -24
        // gives y 29.
        x = (height - (fontMetricsInt.bottom - fontMetricsInt.top)) / 2F;
        y = x - fontMetricsInt.top;
        canvas.drawText(progressText, x, y, paint);
    }

    public void setDoneColor(@ColorInt int color){
        this.doneColor = color;
        invalidate();
    }

    /**
     * Values outside 0 to 100 are clamped, e.g. 130 becomes 100, and the label text is rebuilt to
     * match.
     */
    public void setProgress(@ProgressRange int progress){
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

    public void setProgressTextEnable(boolean enable){
        progressTextEnabled = enable;
        invalidate();
    }

    public void setRadius(int radius){
        this.radius = radius;
        invalidate();
    }

    public void setTargetEnable(boolean enable){
        this.targetEnabled = enable;
        invalidate();
    }

    public void setTargetProgress(@ProgressRange int targetProgress){
        // Stored as given. onDraw places the line at width * targetProgress / 100.
        this.targetProgress = targetProgress;
        invalidate();
    }

    public void setUndoColor(@ColorInt int undoColor){
        this.undoColor = undoColor;
        invalidate();
    }

}
