/*
 * Draws a horizontal progress bar with two consecutive filled segments, a background remainder, a
 * centred caption and an optional marker icon with a label. Styled attributes are read once during
 * construction into three helper drawers, each of which owns its paints and reusable geometry.
 * Setters only store a value or forward it to a drawer, then call postInvalidate so that onDraw
 * picks up the change. onDraw places the bar along the bottom of the view and paints the segments,
 * then the marker, then the caption on top. Progress values are fractions of the view width, where
 * 1 fills it.
 */
package com.autonavi.gxdtaojin.function.main.tasks.contract.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.autonavi.gxdtaojin.R;

/**
 * 自定义进度条,支持两个进度,一个标记值.
 */
public class CPContractTaskProgressBar extends View {

    /**
     * Size defaults are in dp and are multiplied by density before use; colours are ARGB.
     */
    private static final float DEFAULT_CORNER_RADIUS_DP = 3F;
    private static final float DEFAULT_BAR_HEIGHT_DP = 20F;
    private static final int DEFAULT_FIRST_COLOR = 0xFF66B5F8;
    private static final int DEFAULT_SECOND_COLOR = 0xFF81F097;
    private static final int DEFAULT_BACKGROUND_COLOR = 0xFFeeeeee;
    private static final int DEFAULT_TEXT_COLOR = 0xFF445744;
    private static final int DEFAULT_MARK_COLOR = 0xFFFFA312;
    private static final int DEFAULT_TEXT_SIZE_DP = 13;
    private static final int DEFAULT_MARK_TEXT_SIZE_DP = 13;
    private static final int DEFAULT_WIDTH_DP = 332;
    private static final int DEFAULT_HEIGHT_DP = 45;

    /**
     * Screen density from the display metrics, used to turn the dp defaults into pixels.
     */
    private float density;

    /**
     * Fractions of the width: the first and second segments stack end to end, and a markProgress
     * of 0 or less hides the marker.
     */
    private double firstProgress = 0;
    private double secondProgress = 0;
    private double markProgress = 0;

    /**
     * The -1 placeholders are always overwritten in initAttributes with a styled value or the
     * scaled default.
     */
    private float cornerRadius = -1;
    private float barHeight = -1;

    //进度绘制区域
    private RectF barRect = new RectF();
    /**
     * Each drawer is created in initAttributes, so the setters and onDraw rely on construction
     * having finished.
     */
    private CPContractTaskProgressBar.BarDrawer barDrawer = null;
    private CPContractTaskProgressBar.ProgressTextDrawer progressTextDrawer = null;
    private CPContractTaskProgressBar.MarkDrawer markDrawer = null;

    public CPContractTaskProgressBar(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public CPContractTaskProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public CPContractTaskProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * Reads every styled attribute before recycle, because the TypedArray can't be used after it
     * is returned.
     */
    private void initAttributes(Context context, @Nullable AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CPContractTaskProgressBar);
        this.density = getResources().getDisplayMetrics().density;

        //背景色 先蓝 后绿
        int backgroundProgressColor = a.getColor(R.styleable.CPContractTaskProgressBar_ctpb_background_color, DEFAULT_BACKGROUND_COLOR);
        int firstProgressColor = a.getColor(R.styleable.CPContractTaskProgressBar_ctpb_first_color, DEFAULT_FIRST_COLOR);
        int secondProgressColor = a.getColor(R.styleable.CPContractTaskProgressBar_ctpb_second_color, DEFAULT_SECOND_COLOR);

        barDrawer = new CPContractTaskProgressBar.BarDrawer(backgroundProgressColor, firstProgressColor, secondProgressColor);

        barHeight = a.getDimension(R.styleable.CPContractTaskProgressBar_ctpb_bar_height, DEFAULT_BAR_HEIGHT_DP * density);
        cornerRadius = a.getDimension(R.styleable.CPContractTaskProgressBar_ctpb_corner_radius, DEFAULT_CORNER_RADIUS_DP * density);

        //百分比文字颜色
        int textColor = a.getColor(R.styleable.CPContractTaskProgressBar_ctpb_progress_text_color, DEFAULT_TEXT_COLOR);
        float textSize = a.getDimension(R.styleable.CPContractTaskProgressBar_ctpb_progress_text_size, DEFAULT_TEXT_SIZE_DP * density);
        progressTextDrawer = new CPContractTaskProgressBar.ProgressTextDrawer(textColor, textSize);
        String progressTextStr = a.getString(R.styleable.CPContractTaskProgressBar_ctpb_progress_text);
        progressTextDrawer.setText(progressTextStr);

        //标尺绘制
        int markImgResId = a.getResourceId(R.styleable.CPContractTaskProgressBar_ctpb_mark_img, -1);
        int markTextColor = a.getColor(R.styleable.CPContractTaskProgressBar_ctpb_mark_text_color, DEFAULT_MARK_COLOR);
        float markTextSize = a.getDimension(R.styleable.CPContractTaskProgressBar_ctpb_marktext_size, DEFAULT_MARK_TEXT_SIZE_DP * density);
        // An unset image attribute falls back to -1 and leaves the drawable null, in which case
        // drawMark paints neither the icon nor the mark text.
        markDrawer = new CPContractTaskProgressBar.MarkDrawer(markTextColor, markTextSize, markImgResId == -1 ? null : AppCompatResources.getDrawable(getContext(), markImgResId));
        String markStr = a.getString(R.styleable.CPContractTaskProgressBar_ctpb_mark_text);
        markDrawer.setText(markStr);

        a.recycle();

        // Sample values so that the layout editor preview shows both segments and the marker.
        if (isInEditMode()){
            setFirstProgress(0.3);
            setSecondProgress(0.4);
            setDrawMarkProgress(0.75);
        }
    }

    /**
     * postInvalidate schedules a redraw and may be called off the UI thread.
     */
    public void setFirstProgress(double progress){
        this.firstProgress = progress;
        postInvalidate();
    }

    public void setSecondProgress(double secondProgress){
        this.secondProgress = secondProgress;
        postInvalidate();
    }

    public void setDrawMarkProgress(double progress){
        this.markProgress = progress;
        postInvalidate();
    }

    public void setProgressText(@Nullable String text){
        progressTextDrawer.setText(text);
        postInvalidate();
    }

    public void setMarkText(@Nullable String text){
        markDrawer.setText(text);
        postInvalidate();
    }

    public void setMarkTextColor(@ColorInt int color){
        markDrawer.setTextColor(color);
        postInvalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The bar rectangle is filled in on the first draw with a nonzero height and reused
        // afterwards, spanning the full width and the bottom barHeight pixels; for example, a 135
        // px tall view with a 60 px bar gives top 75 and bottom 135.
        if (barRect.bottom == 0){
            barRect.left   = 0;
            barRect.top    = getMeasuredHeight() - barHeight;
            barRect.right  = getMeasuredWidth();
            barRect.bottom = getMeasuredHeight();
        }

        barDrawer.drawProgress(barRect, cornerRadius, cornerRadius, firstProgress, secondProgress, canvas);

        // The marker centre is the same fraction of the measured width; a width of 996 and a
        // markProgress of 0.75 put it at x 747.
        if (markProgress > 0){
            markDrawer.drawMark(canvas, getMeasuredWidth() * markProgress, getMeasuredWidth(), getMeasuredHeight());
        }

        // The caption is drawn last so that it sits over the filled segments.
        progressTextDrawer.drawText(canvas, barRect.left, barRect.top, barRect.right, barRect.bottom);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // wrap_content is replaced by an exact default size plus padding; at density 3 this gives
        // 996 px wide and 135 px tall before padding. Layout params must be set before the view is
        // measured.
        if (getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT){
            int contentWidth = (int) (DEFAULT_WIDTH_DP * this.density);
            int measureWidth = contentWidth + getPaddingLeft() + getPaddingRight();
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(measureWidth, MeasureSpec.EXACTLY);
        }

        if (getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT){
            int contentHeight = (int) (DEFAULT_HEIGHT_DP * this.density);
            int measureHeight = contentHeight + getPaddingTop() + getPaddingBottom();
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(measureHeight, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 进度条绘制,支持两个进度填充和背景绘制
     */
    public static class BarDrawer {

        private RectF firstRect = new RectF();
        private RectF secondRect = new RectF();
        private RectF remainRect = new RectF();

        private Path leftCapPath = new Path();
        private Path rightCapPath = new Path();

        private RectF leftTopRect = new RectF();
        private RectF leftBottomRect = new RectF();
        private RectF rightTopRect = new RectF();
        private RectF rightBottomRect = new RectF();

        private Paint firstPaint;
        private Paint secondPaint;
        private Paint backgroundPaint = new Paint();


        public BarDrawer(int progressBackground, int progressFirstColor, int progressSecondColor) {
            backgroundPaint.setAntiAlias(true);
            backgroundPaint.setStyle(Paint.Style.FILL);
            backgroundPaint.setColor(progressBackground);

            firstPaint = new Paint();
            firstPaint.setAntiAlias(true);
            firstPaint.setStyle(Paint.Style.FILL);
            firstPaint.setStrokeWidth(4F);
            firstPaint.setColor(progressFirstColor);

            secondPaint = new Paint();
            secondPaint.setAntiAlias(true);
            secondPaint.setStyle(Paint.Style.FILL);
            secondPaint.setColor(progressSecondColor);
        }

        //左侧绘制path
        private Path buildLeftCapPath(RectF rect, float rx, float ry){
            leftCapPath.reset();

            leftCapPath.moveTo(rect.left + rx, rect.top);
            leftTopRect.left   = rect.left;
            leftTopRect.top    = rect.top;
            leftTopRect.right  = rect.left + rx*2;
            leftTopRect.bottom = rect.top + ry * 2;
            // Starting from the top edge, the arc sweeps 90 degrees counter-clockwise down to the
            // left edge.
            leftCapPath.addArc(leftTopRect, 270F, -90F);//左上角

            leftCapPath.lineTo(rect.left, rect.bottom - ry);
            leftBottomRect.left   = rect.left;
            leftBottomRect.top    = rect.bottom - ry * 2;

            leftBottomRect.right  = rect.left + rx * 2;
            leftBottomRect.bottom = rect.bottom;
            leftCapPath.addArc(leftBottomRect, 180F, -90F);

            leftCapPath.lineTo(rect.right, rect.bottom);
            leftCapPath.lineTo(rect.right, rect.top);
            leftCapPath.lineTo(rect.left + rx, rect.top);
            return leftCapPath;
        }

        /**
         * Mirror of the left cap, with rounded right corners and square left corners, traced from
         * the bottom edge.
         */
        private Path buildRightCapPath(RectF rect, float rx, float ry){
            rightCapPath.reset();

            rightCapPath.moveTo(rect.right - rx, rect.bottom);
            rightBottomRect.left = rect.right - rx*2;
            rightBottomRect.top = rect.bottom - ry*2;
            rightBottomRect.right = rect.right;
            rightBottomRect.bottom = rect.bottom;
            rightCapPath.addArc(rightBottomRect, 90F, -90F);

            rightCapPath.lineTo(rect.right, rect.top + ry);
            rightTopRect.left   = rect.right - rx*2;
            rightTopRect.top    = rect.top;
            rightTopRect.right  = rect.right;
            rightTopRect.bottom = rect.top + ry * 2;
            rightCapPath.addArc(rightTopRect, 0F, -90F);

            rightCapPath.lineTo(rect.left, rect.top);
            rightCapPath.lineTo(rect.left, rect.bottom);
            rightCapPath.lineTo(rect.right - rx, rect.bottom);
            return rightCapPath;
        }

        /**
         * Segment ends are progress times barRect.right, clamped at the right edge. Here this
         * equals a fraction of the width because the bar starts at 0.
         */
        public void drawProgress(@NonNull RectF barRect, float rx, float ry, double firstProgress, double secondProgress, @NonNull Canvas canvas){
            boolean firstBigZero = firstProgress > 0;
            // The comparison is exact: only a first progress of exactly 1 gets four rounded
            // corners. A larger value is clamped to full width but takes the left-cap branch.
            boolean firstEqualsOne = firstProgress == 1F;
            // For example, a right edge of 1000 and a firstProgress of 0.3 give a firstRect from 0
            // to 300.
            firstRect.set(barRect.left, barRect.top, (float) (firstProgress * barRect.right >= barRect.right ? barRect.right : firstProgress * barRect.right), barRect.bottom);
            if (firstBigZero && firstEqualsOne) {
                canvas.drawRoundRect(firstRect, rx, ry, firstPaint);
            } else if (firstBigZero) {
                canvas.drawPath(buildLeftCapPath(firstRect, rx, ry), firstPaint);
            }

            boolean secondBigZero = secondProgress > 0;
            boolean secondEqualsZero = secondProgress == 0;

            boolean firstEqualsZero = firstProgress == 0;
            boolean secondEqualsOne = (firstProgress + secondProgress) >= 1;

            // The second segment starts where the first ends; 0.3 plus 0.4 on a 1000 px bar spans
            // 300 to 700.
            secondRect.set(firstRect.right, barRect.top, (float) ((firstProgress + secondProgress) * barRect.right >= barRect.right ? barRect.right : (firstProgress + secondProgress) * barRect.right), barRect.bottom);
            // Rounding follows which ends the segment touches: both ends give a round rect, only
            // the left end gives a left cap, only the right end gives a right cap, and neither
            // gives a plain rect.
            if (secondBigZero && firstEqualsZero && secondEqualsOne){
                canvas.drawRoundRect(secondRect, rx, ry, secondPaint);
            }else if (secondBigZero && firstEqualsZero) {
                canvas.drawPath(buildLeftCapPath(secondRect, rx, ry), secondPaint);
            }else if (secondBigZero && secondEqualsOne) {
                canvas.drawPath(buildRightCapPath(secondRect, rx, ry), secondPaint);
            }else if (secondBigZero){
                canvas.drawRect(secondRect, secondPaint);
            }

            // The remainder fills from the second segment's end to the right edge, and when both
            // progresses are 0 it is the whole bar with all corners rounded. With a secondProgress
            // of 0 the second rect has zero width, so the remainder starts right after the first
            // segment.
            boolean showRemainStage = (firstProgress + secondProgress) < 1;
            boolean leftAndRightEquals = firstEqualsZero && secondEqualsZero;
            remainRect.set(secondRect.right, barRect.top, barRect.right, barRect.bottom);
            if (showRemainStage && leftAndRightEquals) {
                canvas.drawRoundRect(remainRect, rx, ry, backgroundPaint);
            } else if (showRemainStage) {
                canvas.drawPath(buildRightCapPath(remainRect, rx, ry), backgroundPaint);
            }
        }
    }

    /**
     * 文字绘制
     */
    public static class ProgressTextDrawer {
        private Rect textBounds = new Rect();
        private Paint paint = new Paint();
        /**
         * Starts empty; setText may store null, which TextUtils.isEmpty treats as empty, so
         * nothing is drawn.
         */
        private String progressText = "";

        public ProgressTextDrawer(int progressTextColor, float textSizeByPX) {
            paint.setAntiAlias(true);
            paint.setTextSize(textSizeByPX);
            paint.setColor(progressTextColor);
        }

        /**
         * Centres the text on half the bar width measured from 0 rather than from barLeft, then
         * clamps it to barLeft. The baseline is the bar's vertical centre plus half the text
         * bounds height, raised 2 px.
         */
        public void drawText(Canvas canvas, float barLeft, float barTop, float barRight, float barBottom){
            if (!TextUtils.isEmpty(progressText)){
                paint.getTextBounds(progressText, 0, progressText.length(), textBounds);
                // For example, a bar spanning 0..1000 by 75..135 with text bounds 80 wide and 30
                // tall gives x 460 and, after the 2 px lift, a baseline of 118.
                float textX = (barRight - barLeft)/2 - (textBounds.right - textBounds.left)/2;
                float textY = (barBottom - barTop)/2 + barTop + (textBounds.bottom - textBounds.top)/2;

                canvas.drawText(progressText, textX > barLeft ? textX : barLeft, textY - 2, paint);
            }
        }

        public void setText(String text){
            this.progressText = text;
        }

    }

    /**
     * 标记
     */
    public static class MarkDrawer {

        private Paint paint = new Paint();
        private String text = "";
        private Rect textRect = new Rect();

        private Drawable markDrawable;

        public MarkDrawer(int markTextColor, float markTextSize, @Nullable Drawable icon) {
            paint.setAntiAlias(true);
            paint.setTextSize(markTextSize);
            paint.setColor(markTextColor);
            markDrawable = icon;
        }

        /**
         * Draws only when a drawable exists; the icon is centred on xAxisCenterPoint and sits on
         * the bottom edge yAxisEndPoint.
         */
        public void drawMark(Canvas canvas, double xAxisCenterPoint, int xAxisEndPoint, int yAxisEndPoint){
            if (markDrawable != null){
                int halfWidth = markDrawable.getIntrinsicWidth() / 2;
                int halfHeight = markDrawable.getIntrinsicHeight() / 2;

                // halfWidth is halved again, so the icon spans half its intrinsic width: a 40 px
                // wide icon at x 747 gets left 737 and right 757.
                int left = (int) (xAxisCenterPoint - halfWidth/2);
                int right = (int) (xAxisCenterPoint + halfWidth/2);

                //边界检查
                if (left < 0) {
                    right = right - left;
                    left = 0;
                }

                if (right > xAxisEndPoint) {
                    int out = right - xAxisEndPoint;
                    left = left - out;
                    right = xAxisEndPoint;
                }

                // The icon is halfHeight pixels tall, with its bottom on the view's bottom edge,
                // so it overlaps the bar.
                int top = yAxisEndPoint - halfHeight;
                int bottom = yAxisEndPoint;
                markDrawable.setBounds(left, top, right, bottom);
                markDrawable.draw(canvas);

                if (!TextUtils.isEmpty(text)){
                    paint.getTextBounds(text, 0, text.length(), textRect);
                    // The text is centred on the marker x using its bounds centre, then pushed
                    // back inside the edges; the left clamp does not update textEndX.
                    float textStartX = (float) (xAxisCenterPoint - textRect.centerX());
                    float textEndX = textStartX + textRect.right - textRect.left;
                    if (textStartX < 0){
                        textStartX = 0;
                    }

                    if (textEndX > xAxisEndPoint) {
                        float out = textEndX - xAxisEndPoint;
                        textStartX = textStartX - out;
                    }

                    // Subtracting the bounds bottom places the text's lowest point 8 px above the
                    // icon's top.
                    canvas.drawText(text, textStartX, top - textRect.bottom - 8, paint);
                }
            }
        }

        public void setText(String text){
            this.text = text;
        }

        /**
         * Only the mark paint changes; the caption colour stays as set at construction.
         */
        public void setTextColor(@ColorInt int color){
            paint.setColor(color);
        }
    }
}
