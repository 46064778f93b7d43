/*
 * Draws a horizontal bar split into coloured segments at the values in scalePart, with an icon and
 * a caption at each inner boundary and an optional marker at clipPos. Chained setters only store
 * configuration, so a caller must invalidate to redraw. Each onDraw first turns the view width
 * into scaleUnit, pixels per value unit, according to timeMode, and getScalePosition then maps
 * each part value to an x coordinate through it. scaleHeight, clipGap and endsPadding hold
 * dp-derived pixels, while clipTop, scaleTop and the drawing offsets are raw pixels.
 */
package com.autonavi.gxdtaojin.function.indoor.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.autonavi.gxdtaojin.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Calendar;
import java.util.Locale;

/**
 * 主要功能描述：进度条控件
 */
public class ScaleProgressView extends View {

    /**
     * 默认进度离顶部的距离
     */
    public int clipTop = 18;

    /**
     * 默认进度条内color1离顶部的距离
     */
    public int scaleTop = 18;

    /**
     * 每个范围内的可分为xx段（比如5代表则每段可再均分成scale/pattern段）
     */
    public int subScaleCount = 0;
    /**
     * 默认进度条内color1的高度
     */
    public int scaleHeight = dpToPx(8);

    /**
     * 分段依据
     */
    public int[] scalePart = new int[]{
            50, 80, 100
    };

    /**
     * 当前进度条中的文字（根区间）
     */
    public String clipText = "26℃";

    /**
     * int 类型
     * 当前进度条所在的节点位置（根区间）
     */
    public int clipPos = 70;

    /**
     * 当前为第几部分
     */
    public int offset = 0;

    /**
     * 当前进度条中的文字单位（根区间）
     */
    public String unit = "%";

    /**
     * 当前分段下方的文字颜色
     */
    public int textColor = R.color.colorPrimary;


    /**
     * 当前进度条颜色（可根据分段判断或者直接显示）
     */
    public int[] scaleColor = {
            R.color.colorPrimary,
            R.color.colorAccent,
            R.color.colorPrimary
    };

    /**
     * 图标图片数组（根分段）
     */
    public int[] clipDrawable = {
            R.drawable.ic_indoor_activity_progress_current,
            R.drawable.ic_indoor_activity_progress_next,
    };

    /**
     * 每个分段下方对应的文字
     */
    public String[] clipTextArray = {
            "1",
            "2"
    };

    /**
     * 游标颜色
     */
    public int clipColor = R.color.colorPrimary;

    /**
     * 距离两边的大小
     */
    public int endsPadding = dpToPx(15);

    public Context context;

    /**
     * Gap between segments when showGap is on, and the per-segment shift of the marker; 1dp, e.g.
     * 3px at density 3.
     */
    public int clipGap = dpToPx(1);

    public boolean showClip = true;

    /**
     * Gates drawClipPath in onDraw; showClip is checked again inside it, so both must be true for
     * the marker to appear.
     */
    public boolean showClipPath = false;

    /**
     * scaleUnit divided by subScaleCount, recomputed on each onDraw and used only to shift the
     * marker by offset sub steps.
     */
    public float subStepWidth;

    /**
     * -1 maps values linearly over their range, 0 wraps days over the current month's end, 1 wraps
     * months over 12. Any other value leaves scaleUnit unchanged in onDraw.
     */
    public int timeMode = -1;

    public boolean showGap = false;

    public ScaleProgressView(Context context) {
        this(context, null);
        this.context = context;
    }

    /**
     * The draw methods read the context field. Every constructor assigns it.
     */
    public ScaleProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public ScaleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.context = context;
    }

    /**
     * 设置进度条内分段占比
     */
    public ScaleProgressView setScalePart(int[] scalePart) {
        this.scalePart = scalePart;
        return this;
    }

    /**
     * Takes dp and converts it, unlike setScaleHeight, which stores pixels as given.
     */
    public ScaleProgressView setEndsPadding(int endsPadding) {
        this.endsPadding = dpToPx(endsPadding);
        return this;
    }

    public ScaleProgressView setShowClip(boolean show) {
        this.showClip = show;
        return this;
    }

    public ScaleProgressView setShowGap(boolean show) {
        this.showGap = show;
        return this;
    }



    /**
     * 设置进度条内子条个数(正整数)
     */
    public ScaleProgressView setSubScaleCount(int subScaleCount) {
        this.subScaleCount = subScaleCount;
        return this;
    }

    /**
     * 设置当前进度条中的文字（clip文字根区间）
     */
    public ScaleProgressView setClipText(String clipText) {
        this.clipText = clipText;
        return this;
    }

    public ScaleProgressView setClipTextArray(String[] clipTextArray) {
        this.clipTextArray = clipTextArray;
        return this;
    }

    /**
     * 设置当前进度条所属节点（游标根区间位置）
     */
    public ScaleProgressView setClipPos(int clipPos) {
        this.clipPos = clipPos;
        return this;
    }

    /**
     * 设置当前为第几段
     */

    public ScaleProgressView setOffset(int offset) {
        this.offset = offset;
        return this;
    }

    /**
     * 设置当前clip游标背景颜色
     */
    public ScaleProgressView setClipColor(int clipColor) {
        this.clipColor = clipColor;
        return this;
    }

    /**
     * 设置进度条单位（根区间）
     */
    public ScaleProgressView setUnit(String unit) {
        this.unit = unit;
        return this;
    }

    /**
     * 设置当前icon图
     */

    public ScaleProgressView setClipDrawable(int[] clipDrawable) {
        this.clipDrawable = clipDrawable;
        return this;
    }

    /**
     * 设置进度条字体颜色
     */
    public ScaleProgressView setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    /**
     * 设置进度字条的高度
     */
    public ScaleProgressView setScaleHeight(int scaleHeight) {
        this.scaleHeight = scaleHeight;
        return this;
    }

    /**
     * 设置游标距顶部高度
     */
    public ScaleProgressView setClipPaddingTop(int clipPaddingTop) {
        // 35 is the full height of the marker path in drawClipPath (30 body plus 5 point), added
        // to the given value.
        this.clipTop = clipPaddingTop + 35;
        return this;
    }

    public ScaleProgressView setScaleColor(int[] scaleColor) {
        this.scaleColor = scaleColor;
        return this;
    }

    public ScaleProgressView setTimeMode(int timeMode) {
        this.timeMode = timeMode;
        return this;
    }

    /**
     * Both are recomputed at the start of each onDraw; getScalePosition reads scaleUnit, so
     * positions are only valid once a draw has begun.
     */
    public int viewWidth;
    public float scaleUnit;

    /**
     * dp转px
     */
    public int dpToPx(int dp) {
        // Field initializers call this, which works because they run after the View constructor
        // has stored the context. Adding 0.5 before truncating rounds half up: 1dp at density 1.5
        // gives 2.
        float density = getContext().getResources().getDisplayMetrics().density;
        return (int) ((dp * density) + 0.5);
    }

    /**
     * 获取度量值，保留两位小数
     *
     * @param a   被除的数
     * @param b   除数
     * @return float 例（7，10）conversion 0.7
     */
    public float getRatio(int a, int b) {
        // US symbols keep the decimal separator a dot, which Float.parseFloat needs; a comma
        // separator would make parsing fail. The result keeps two decimals, e.g. 1000 over 3
        // becomes 333.33.
        DecimalFormat format = new DecimalFormat(".##", new DecimalFormatSymbols(Locale.US));
        return Float.parseFloat(format.format((float) a / b));
    }

    public final int floatToInt(float a) {
        return (int) a;
    }

    /**
     * 根据数值指定X 坐标
     */
    public final float getScalePosition(int p) {
        // Returns boundary p's x offset as (scalePart[p] - scalePart[0]) times scaleUnit. In time
        // modes a boundary after the last index of the maximum counts as wrapped past the period
        // end: months {10, 12, 3} give p = 2 as 12 - 10 + 3 = 5 units and p = 1 as 2. A maximum at
        // index 0 disables the wrap.
        float value;
        if (timeMode >= 0) {
            int total = 12;
            if (timeMode == 0) {
                total = getCurrentMonthLastDay();
            }

            value = scalePart[p] - scalePart[0];
            int index = 0;
            for (int i = 0; i < scalePart.length; i++) {
                if (scalePart[i] == getMaxValue(scalePart)) {
                    index = i;
                }
            }
            if (p > index && index > 0) {
                value = total - scalePart[0] + scalePart[p];
                value = value * scaleUnit;
            } else {
                value = value * scaleUnit;
            }
        } else {
            value = scalePart[p] - scalePart[0];
            value = value * scaleUnit;
        }
        return value;
    }

    public int getMaxValue(int[] array) {
        int max = array[0];
        for (int i = 1; i < array.length; i++) {
            if (max < array[i]) {
                max = array[i];
            }
        }
        return max;
    }

    public int getMinValue(int[] array) {
        int min = array[0];
        for (int i = 1; i < array.length; i++) {
            if (min > array[i]) {
                min = array[i];
            }
        }
        return min;
    }

    /**
     * @param paint
     * @param text
     * @return 获取文字宽度
     */
    public final int measureTextWidth(Paint paint, String text) {
        return (int) paint.measureText(text);
    }

    /**
     * Setting day 1 and then rolling back one day wraps within the same month to its last day
     * without changing the month, giving 28 to 31.
     */
    public int getCurrentMonthLastDay() {
        Calendar ca = Calendar.getInstance();
        ca.set(Calendar.DAY_OF_MONTH, 1);
        ca.roll(Calendar.DAY_OF_MONTH, -1);
        return ca.get(Calendar.DAY_OF_MONTH);
    }


    /**
     * Computes scaleUnit for the active mode, derives subStepWidth, then draws the bars and icons,
     * the boundary texts if any, and the marker if enabled.
     */
    @Override
    @SuppressLint({"DrawAllocation", "CanvasSize"})
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        viewWidth = canvas.getWidth(); //组件的宽
        if (timeMode == 0) {
            int max = getCurrentMonthLastDay();
            // Here and in mode 1 this is float division, so the fraction is kept, e.g. width
            // 1000 over 3 units gives 333.33.
            scaleUnit = (float) viewWidth / (max - scalePart[0] + scalePart[scalePart.length - 1]);
        } else if (timeMode == -1) {
            // Linear mode spreads the full value range over the width: width 1000 with parts {0,
            // 40, 85, 100} gives 10 pixels per unit.
            float ratio = getRatio(viewWidth, getMaxValue(scalePart) - getMinValue(scalePart));
            scaleUnit = ratio;
        } else if (timeMode == 1) {
            int max = 0;
            for (int i = 0; i < scalePart.length; i++) {
                if (scalePart[i] == getMaxValue(scalePart)) {
                    max = i;
                }
            }
            // If the maximum is the last part there is no wrap and the span is 12 minus the first
            // part; otherwise the span wraps, e.g. {10, 12, 3} on width 1000 gives 1000 / 5 = 200.
            if (max > 0 && max == scalePart.length - 1) {
                scaleUnit = (float) viewWidth / (12 - scalePart[0]);
            } else {
                scaleUnit = (float) viewWidth / (12 - scalePart[0] + scalePart[scalePart.length - 1]);

            }
        }
        if (subScaleCount > 0) {
            subStepWidth = scaleUnit / subScaleCount;
        } else {
            subStepWidth = 0f;
        }
        drawScales(canvas);  // onDraw 子进度条
        if (clipTextArray.length > 0) {
            drawScaleTexts(canvas);
        }
        if (showClipPath) {
            drawClipPath(canvas);
        }
    }

    /**
     * 当前进度指针
     *
     * @param canvas
     */
    public final void drawClipPath(Canvas canvas) {
        // The loop finds the segment whose half-open range [start, end) holds clipPos; a clipPos
        // outside every range, such as the last value, leaves segment 0.
        if (showClip) {
            int size = 0;
            for (int i = 0; i < scalePart.length - 1; i++) {
                if (clipPos >= scalePart[i] && clipPos < scalePart[i + 1]) {
                    size = i;
                }
            }
            // 画文本
            float x = (clipPos - scalePart[0]) * scaleUnit + size * clipGap - 15 / 2f + subStepWidth * offset;
            int clipTopText = 25;
            Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setColor(context.getResources().getColor(clipColor));
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setStrokeWidth(4);
            textPaint.setTextSize(30);
            //在指定位置设置文本textPaint字体画笔
            canvas.drawText(clipText, x - measureTextWidth(textPaint, clipText) / 2, clipTopText, textPaint);

            // 画背景
            Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            backPaint.setColor(context.getResources().getColor(clipColor));
            backPaint.setStyle(Paint.Style.FILL);
            backPaint.setStrokeWidth(4);
            backPaint.setTextSize(30);

            // A 15 by 30 pixel body starting at clipTop, with a point 5 pixels below its bottom
            // centre.
            Path path = new Path();
            //移动到开始点（左上角坐标）
            path.moveTo(x, clipTop);
            //添加下一个点（右上角）
            path.lineTo(x + 15, clipTop);
            //添加下一个点（右下角）
            path.lineTo(x + 15, clipTop + 30);
            //添加下一个点（底部中间点）
            path.lineTo(x + 7.5f, clipTop + 35);
            //添加下一个点（左下角）
            path.lineTo(x, clipTop + 30);


            //按照设置的坐标依次连接,绘制“剪标”图形
            canvas.drawPath(path, backPaint);
        }
    }

    /**
     * 绘制刻度与底条
     *
     * @param canvas
     */
    public final void drawScales(Canvas canvas) {
        // One rounded bar per pair of neighbouring parts, coloured by scaleColor[i], so scaleColor
        // needs at least one entry fewer than scalePart.
        for (int i = 0; i < scalePart.length - 1; i++) {

            Paint paint = new Paint();
            //设置笔刷颜色
            paint.setColor(context.getResources().getColor(scaleColor[i]));
            //设置抗锯齿，绘制的线段不会有锯齿
            paint.setAntiAlias(true);
            //设置填充样式
            paint.setStyle(Paint.Style.FILL);
            //设置最后一个参数x、y方向上的半径（大小）

            float[] r = new float[]{0, 0, 0, 0, 0, 0, 0, 0};
            // Radii come in x/y pairs from top-left clockwise; the first bar rounds its left
            // corners and the last its right ones, 22px each.
            if (i == 0) {
                r = new float[]{22, 22, 0, 0, 0, 0, 22, 22};
            } else if (i == scalePart.length - 2) {
                r = new float[]{0, 0, 22, 22, 22, 22, 0, 0};
            }
            int add = 0;
            if (showGap) {
                if (i != 0) {
                    add = clipGap;
                }
            }

            Path path = new Path();
            path.addRoundRect(
                    new RectF(
                            getScalePosition(i) + add, scaleTop,
                            getScalePosition(i + 1), scaleTop + scaleHeight),
                    r,
                    Path.Direction.CW
            );
            //绘制圆角矩形
            canvas.drawPath(path, paint);
        }

        //绘制图片并设置图片的坐标
        for (int i = 0; i < scalePart.length - 1; i++) {
            // Icons sit only on inner boundaries: boundary i uses clipDrawable[i - 1], centred on
            // it, 60px wide and reaching 18px above and below the bar.
            if (i > 0 && i < scalePart.length - 1) {
                Drawable logo = context.getResources().getDrawable(clipDrawable[i - 1]);
                logo.setBounds(
                        floatToInt(getScalePosition(i) - 30),
                        scaleTop - 18,
                        floatToInt(getScalePosition(i) + 30),
                        scaleTop + scaleHeight + 18);
                logo.draw(canvas);
            }
        }

    }

    /**
     * onDraw 绘制底下的文字
     *
     * @param canvas
     */
    public final void drawScaleTexts(Canvas canvas) {
        // Like the icons, texts go only on inner boundaries: clipTextArray[i - 1] is centred on
        // boundary i at baseline 90px in 30px type.
        for (int i = 0; i < scalePart.length; i++) {
            // 画文本
            Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setColor(context.getResources().getColor(textColor));
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setStrokeWidth(4);
            textPaint.setTextSize(30);
            //在指定位置设置文本textPaint字体画笔

            int distance = 0;
            if (i == 0) {
                distance = endsPadding;
            } else if (i == scalePart.length - 1) {
                distance = -endsPadding;
            }

            int topTextHeight = 90;
            if (i > 0 && i < scalePart.length - 1) {
                canvas.drawText(clipTextArray[i - 1], distance + getScalePosition(i) - measureTextWidth(textPaint,
                        clipTextArray[i - 1]) / 2, topTextHeight
                        , textPaint);
            }
        }
    }
}
