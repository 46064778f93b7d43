/*
 * ProgressView is a View that draws a horizontal progress bar as two rounded rectangles: the
 * remaining part first, then the completed part on top. It can optionally draw a vertical target
 * line and a percentage label. Each setter stores its value and calls invalidate, so onDraw
 * repaints using the current fields. All drawing shares one Paint whose color and size are reset
 * before each shape.
 */
package lorvario.task.community.pkg.record.list.view.views;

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
 * 功能说明:进度条控件
 *
 * 目标进度
 * 完成进度
 * 完成颜色
 * 未完成颜色
 * 是否显示进度文字
 */

public class ProgressView extends View {
    /** 完成进度 */
    private int progress;
    /** 目标进度 */
    private int targetProgress;
    /** 完成颜色 */
    @ColorInt
    private int doneColor;
    /** 未完成颜色 */
    @ColorInt
    private int undoColor;
    /** 目标颜色 */
    @ColorInt
    private int targetColor;
    /** 圆角大小 */
    private int radius;
    /** 是否显示目标进度 */
    private boolean targetEnabled;
    /** 目标进度条宽度 */
    private int targetStrokeWidth;
    /** 进度条上要显示的文字 */
    private String progressText;
    /** 进度条文字边界 */
    private Rect textBounds;
    /** 进度文字是否可用 */
    private boolean progressTextEnabled;
    /** 是否已经初始化了 */
    private boolean initialized;

    private Paint paint;

    public ProgressView(Context context) {
        super(context);
        initialize();
    }

    public ProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public ProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    private void initialize() {
        // The guard runs initialize only once, even if several constructors reach it.
        if (this.initialized) {
            return;
        }
        this.initialized = true;
        this.paint = new Paint();
        this.progress = 0;
        this.undoColor = Color.parseColor("#F8F8F8");
        this.doneColor = Color.parseColor("#40FFA312");
        this.targetEnabled = false;
        this.radius = DisplayUtils.dp2Px(this.getContext(), 8.0F);
        this.targetProgress = 80;
        this.targetStrokeWidth = 10;
        this.targetColor = this.doneColor;
        // progressText is kept in step with progress here and in setProgress, because onDraw reads
        // the text and never builds it itself.
        this.progressText = this.progress + "%";
        this.textBounds = new Rect();
        this.progressTextEnabled = false;
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = this.getMeasuredWidth();
        int height = this.getMeasuredHeight();

        // Integer pixel position of the end of the completed part. For example, a width of 300 at
        // progress 40 gives 300*40/100 = 120.
        int offset = width * this.progress / 100;

        // draw undo progress bar
        this.paint.setColor(this.undoColor);
        // The remaining bar starts two radii left of offset, clamped at 0. Its rounded left end
        // hides beneath the completed bar drawn next, so the two parts join without a gap. With
        // offset 120 and radius 16, it starts at 88.
        canvas.drawRoundRect(offset - this.radius * 2 < 0 ? 0 : offset - this.radius * 2, 0, width, height, (float)this.radius, (float)this.radius, this.paint);
        // draw done progress bar
        this.paint.setColor(this.doneColor);
        canvas.drawRoundRect(0, 0, offset, height, (float)this.radius, (float)this.radius, this.paint);
        if (this.targetEnabled) {
            this.paint.setColor(this.targetColor);
            // targetProgress is not clamped, so a value outside 0 to 100 puts the line outside the
            // bar.
            int targetOffset = width * this.targetProgress / 100;
            this.paint.setStrokeWidth((float)this.targetStrokeWidth);
            canvas.drawLine((float)targetOffset, 0, (float)targetOffset, (float)height, this.paint);
        }

        if (!this.progressTextEnabled) return;

        // The text size is 0.618 of the bar height. White text is drawn only when
        // progressTextEnabled is on.
        this.paint.setTextSize((float)height * 0.618F);
        this.paint.setColor(Color.WHITE);
        Paint.FontMetricsInt fontMetricsInt = this.paint.getFontMetricsInt();
        this.paint.getTextBounds(this.progressText, 0, this.progressText.length(), this.textBounds);
        // marginLeft is half the space left after the font's full height. It is used as the left
        // margin and as the top gap, and subtracting fontMetricsInt.top turns that gap into a
        // baseline, which centers the text vertically.
        float marginLeft = 0.5F * ((float)height - (float)(fontMetricsInt.bottom - fontMetricsInt.top));
        canvas.drawText(this.progressText, marginLeft, marginLeft - (float)fontMetricsInt.top, this.paint);
    }

    /**
     * Values are clamped to 0 to 100 before they are stored. For example, 150 becomes 100 and -5
     * becomes 0.
     */
    public void setProgress(@ProgressRange int progress) {
        if (progress < 0) {
            progress = 0;
        }
        if (progress > 100) {
            progress = 100;
        }
        this.progress = progress;
        this.progressText = progress + "%";
        this.invalidate();
    }

    /**
     * ProgressRange is only a lint hint; this setter does not clamp its value.
     */
    public void setTargetProgress(@ProgressRange int tProgress) {
        this.targetProgress = tProgress;
        this.invalidate();
    }

    public void setUndoColor(@ColorInt int color) {
        this.undoColor = color;
        this.invalidate();
    }

    public void setDoneColor(@ColorInt int color) {
        this.doneColor = color;
        this.invalidate();
    }

    public void setTargetEnable(boolean enabled) {
        this.targetEnabled = enabled;
        this.invalidate();
    }

    public void setRadius(int pxSize) {
        this.radius = pxSize;
        this.invalidate();
    }

    public void setProgressTextEnable(boolean enable) {
        this.progressTextEnabled = enable;
        this.invalidate();
    }

    /**
     * ProgressRange marks int parameters that are expected to lie between 0 and 100.
     */
    @IntRange(from = 0L,to = 100L)
    public @interface ProgressRange { }
}
