/*
 * Draws a ring chart of colored arcs, where each arc sweeps its entry's fraction of 360 degrees,
 * with a centered text view and optional child views placed outward from each segment's midpoint.
 * init reads the styled attributes and builds the center view, a RingDrawer for the arcs and an
 * AdditionalInfoDrawer for dots, leader lines and info views. Both drawers get the same ring size.
 * onLayout passes the layout's center to both drawers, and the info drawer repositions its views
 * whenever that center or the adapter changes. onDraw then paints the arcs and the lines, and one
 * BaseCPPieViewAdapter object feeds both drawers.
 */
package com.autonavi.gxdtaojin.function.myprofile.privilege.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Point;
import android.graphics.RectF;
import android.os.Debug;
import android.text.Html;
import android.text.Spannable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.autonavi.gxdtaojin.R;

import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

/**
 * 环形饼图:
 *
 * <p>
 *     按比例绘制彩色的环，可在环上每一段引出附加信息视图，中心圆可显示文字。
 * </p>
 *
 * <p>
 *      可自定义的属性如下:
 *      <ul>
 *          <li>背景颜色</li>
 *          <li>环的宽度</li>
 *          <li>环半径</li>
 *          <li>附加信息距原点的距离</li>
 *          <li>点和直线的颜色</li>
 *          <li>直线的宽度</li>
 *          <li>点的半径</li>
 *          <li>中心圆相关信息，详见{@link R.styleable#CPPieChart_centerCircleWord}</li>
 *      </ul>
 *  属性见 {@link R.styleable#CPPieChart}
 * </p>
 *
 * <p>
 *     要显示的百分比和环上的颜色由{@link RingAdapter}提供，
 *     附加信息视图由{@link AdditionalInfoAdapter}提供，
 *     两者合并为{@link BaseCPPieViewAdapter}。
 * </p>
 *
 * @see RingAdapter
 * @see AdditionalInfoAdapter
 * @see BaseCPPieViewAdapter
 */
public class CPPieChart extends RelativeLayout {

    /**
     * 默认的中心圆的半径
     */
    private static final int DEFAULT_CENTER_RADIUS = 40;

    /**
     * 默认的中心圆是否是隐藏的。
     */
    private static final boolean DEFAULT_CENTER_HIDDEN = false;

    /**
     * 默认的中心圆的颜色
     */
    @ColorInt
    private static final int DEFAULT_CENTER_COLOR = Color.GRAY;

    /**
     * 默认的中心圆中的textView的字体大小
     */
    private static final int DEFAULT_CENTER_TEXT_SIZE = 13;

    /**
     * 默认的中心圆中的textView的字体颜色
     */
    @ColorInt
    private static final int DEFAULT_CENTER_TEXT_COLOR = Color.BLACK;

    /**
     * 默认的色轮的背景颜色
     */
    @ColorInt
    private static final int DEFAULT_BACKGROUND_COLOR = Color.TRANSPARENT;

    /**
     * 默认的色轮的环形宽度
     */
    private static final int DEFAULT_RING_WIDTH = 4;

    /**
     * 默认色轮的环半径
     */
    private static final int DEFAULT_RING_RADIUS = 50;

    /**
     * 色轮上直线的点的半径
     */
    private static final int DEFAULT_POINT_RADIUS = 3;

    /**
     * 默认点距离附加信息View的距离(注意，是从圆点开始算的)
     */
    private static final int DEFAULT_INFO_DISTANCE = 58;

    /**
     * 默认线颜色
     */
    @ColorInt
    private static final int DEFAULT_LINE_COLOR = Color.BLACK;

    /**
     * Default stroke width for leader lines. Like the other size defaults above, it is a fallback
     * for getDimensionPixelSize and is therefore used as raw pixels, not dp.
     */
    private static final int DEFAULT_LINE_WIDTH = 4;

    /**
     * Places info views and draws dots and leader lines; it shares the ring size with ringDrawer
     * so the dots sit on the drawn arcs.
     */
    private AdditionalInfoDrawer additionalInfoDrawer;
    /**
     * Draws the colored arcs and fills any remaining part of the circle with the background color.
     */
    private RingDrawer ringDrawer;
    /**
     * Public, so code outside the chart can hide or show the center circle or change its text
     * directly.
     */
    public CenterCircleView centerView;

    public CPPieChart(Context context)
    {
        // Delegates to the three-argument constructor, which runs init.
        this(context, null);
    }

    /**
     * @see #CPPieChart(Context, AttributeSet, int)
     */
    private void init(Context context, @Nullable AttributeSet attrs)
    {
        // Attributes not set in XML fall back to the DEFAULT_* constants. The array is recycled at
        // the end of init, so every read must happen before that.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CPPieChart);
        // A background resource id of -1 means none was given, in which case the center view
        // paints a circle in the background color.
        centerView = new CenterCircleView(context,
                typedArray.getDimensionPixelSize(R.styleable.CPPieChart_centerCircleRadio,
                        DEFAULT_CENTER_RADIUS),
                typedArray.getColor(R.styleable.CPPieChart_centerCircleBackgroundColor,
                        DEFAULT_CENTER_COLOR),
                typedArray.getResourceId(R.styleable.CPPieChart_centerCircleBackgroundRes, -1),
                typedArray.getDimensionPixelSize(R.styleable.CPPieChart_centerTextSize, DEFAULT_CENTER_TEXT_SIZE),
                typedArray.getColor(R.styleable.CPPieChart_centerTextColor, DEFAULT_CENTER_TEXT_COLOR),
                typedArray.getString(R.styleable.CPPieChart_centerCircleWord),
                typedArray.getBoolean(R.styleable.CPPieChart_centerHidden, DEFAULT_CENTER_HIDDEN)
        );
        // The center view's radius value is used as its width and height, here and in its
        // onMeasure, so a value of 40 gives a 40 by 40 px square centered in the chart.
        LayoutParams params = new LayoutParams(centerView.getRadius(), centerView.getRadius());
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(centerView, params);

        // Kept in a local because the same size goes to both the ring drawer and the info drawer,
        // and they must agree for the dots to land on the arcs.
        int ringRadio = typedArray.getDimensionPixelSize(R.styleable.CPPieChart_ringRadio, DEFAULT_RING_RADIUS);
        ringDrawer = new RingDrawer(context,
                typedArray.getColor(R.styleable.CPPieChart_backgroundColor, DEFAULT_BACKGROUND_COLOR),
                typedArray.getDimensionPixelSize(R.styleable.CPPieChart_ringStrokeWidth, DEFAULT_RING_WIDTH),
                ringRadio
        );

        int color = typedArray.getColor(R.styleable.CPPieChart_lineAndPointColor, DEFAULT_LINE_COLOR);
        int lineWidth = typedArray.getDimensionPixelSize(R.styleable.CPPieChart_lineWidth, DEFAULT_LINE_WIDTH);
        int infoDistance = typedArray.getDimensionPixelSize(R.styleable.CPPieChart_infoDistance, DEFAULT_INFO_DISTANCE);
        // Once entries have info views, infoDistance must exceed ringRadio, because their
        // difference becomes a size that PointCalculator rejects when it is not positive.
        additionalInfoDrawer = new AdditionalInfoDrawer(ringRadio, infoDistance,
                this,
                color,
                lineWidth,
                typedArray.getDimensionPixelSize(R.styleable.CPPieChart_pointRadio, DEFAULT_POINT_RADIUS)
        );

        /**
         * 可视化编辑时提供默认的效果
         */
        if(isInEditMode())
        {
            // In the layout editor the chart shows the 30/70 two-color sample; that adapter has no
            // info views, so only arcs are drawn.
            setPieChartAdapter(new DefaultPieViewAdapter(context));
        }

        // Setting any background, even a transparent one, also lets this ViewGroup run onDraw,
        // which the ring depends on.
        setBackgroundColor(Color.TRANSPARENT); // 只显示色轮的环，内部看不到的就用上面图层的背景
        typedArray.recycle();
    }

    @Override
    public void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        // Arcs are drawn before the lines so dots and lines sit on top of the ring. Child views
        // (the center view and info views) are drawn afterwards by dispatchDraw and appear above
        // both.
        ringDrawer.draw(canvas);
        additionalInfoDrawer.drawLines(canvas);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b)
    {
        // Centers are pushed only when the layout bounds changed, so info views are not rebuilt on
        // every layout pass.
        if(changed)
        {
            int width = getMeasuredWidth();
            int height = getMeasuredHeight();
            // The center is half the measured size in this view's own coordinates; for example, a
            // 300 by 200 px chart gives (150, 100). Info view margins use the same origin.
            additionalInfoDrawer.setCenter(width / 2, height / 2);
            ringDrawer.setCenter(width / 2, height / 2);
        }
        super.onLayout(changed, l, t, r, b);
    }

    /**
     * 设置中心label
     * @param content Html文本
     */
    public void setCenterCircleWord(String content)
    {
        // Html.fromHtml parses tags into styled spans; plain text passes through unchanged.
        centerView.setText(Html.fromHtml(content));
    }

    /**
     * 设置中心label
     * @param content 文本
     */
    public void setCenterCircleWord(Spannable content)
    {
        centerView.setText(content);
    }

    /**
     * 设置pie-view的所有查看内容相关的视图
     * @param pieViewAdapter 相关视图和数据适配接口
     */
    public void setPieChartAdapter(@Nullable BaseCPPieViewAdapter pieViewAdapter)
    {
        // Both drawers receive the same object, and null makes the ring draw only its background
        // color. The info drawer places views at once if a center is already known, otherwise at
        // the first layout.
        ringDrawer.setAdapter(pieViewAdapter);
        additionalInfoDrawer.setAdditionalInfoAdapter(pieViewAdapter);
    }

    /**
     * 快捷显示可视化效果的默认适配器。
     * 默认两个色块，一个占3成，一个占7成。
     */
    public static class DefaultPieViewAdapter implements BaseCPPieViewAdapter {

        /**
         * Segment count reported to the drawers; positions beyond the arrays wrap around by
         * modulo.
         */
        private int totalEntries = 0;
        /**
         * Divisor that turns stored values into fractions; for example, 30 with 100 gives 0.3.
         */
        private int maxPercentageValue;
        @ColorRes
        private int[] colors;
        private float[] percentages;
        private Context context;

        public DefaultPieViewAdapter(Context context)
        {
            // Sample data: two entries out of 100, 30 in black and 70 in holo red, which together
            // fill the whole circle (0.3 + 0.7 = 1).
            this(context, 2, 100, new float[] {30f, 70f}, new int[] {android.R.color.black, android.R.color.holo_red_light});
        }

        @Override
        public float percentage(int position) {
            // Float division: 30f / 100 = 0.3. A maxPercentageValue of 0 yields infinity, or NaN
            // for a 0 value.
            return percentages[position % percentages.length] / maxPercentageValue;
        }

        @Override
        public int progressColor(int position) {
            // Returns a color resource id, which RingDrawer resolves with ContextCompat.getColor.
            return colors[position % colors.length];
        }

        @Override
        public int totalEntriesNum() {
            return totalEntries;
        }

        /**
         * @see #getAdditionalInfoViewShowAngle(int, float)
         * @return null
         */
        @Nullable
        @Override
        public View getAdditionalInfoView(int position) {
            // No entry has an info view, so AdditionalInfoDrawer computes ring points but places
            // nothing.
            return null;
        }

        /**
         * @see #getAdditionalInfoView(int)
         * @return 0
         */
        @Override
        public float getAdditionalInfoViewShowAngle(int position, float pointPosition) {
            // Never consulted, because the drawer asks for the angle only after
            // getAdditionalInfoView returns a non-null view.
            return 0;
        }

        /**
         * Keeps the given arrays by reference, so later changes to them show in later draws.
         */
        public DefaultPieViewAdapter(Context context,
                                     int totalEntries,
                                     int maxPercentageValue,
                                     @NonNull float[] percentages,
                                     @ColorRes @NonNull int[] colors)
        {
            this.totalEntries = totalEntries;
            this.percentages = percentages;
            this.colors = colors;
            this.maxPercentageValue = maxPercentageValue;
            this.context = context;
        }

        /**
         * 方便传固定数值比例，每个数值除以总数值即为所占比例。
         */
        public DefaultPieViewAdapter(Context context,
                                     int totalEntries,
                                     int maxPercentageValue,
                                     @NonNull int[] percentages,
                                     @ColorRes @NonNull int[] colors)
        {
            this.totalEntries = totalEntries;
            this.colors = colors;
            this.maxPercentageValue = maxPercentageValue;
            this.context = context;
            // Copies each int into a float array so percentage() divides in floating point; for
            // example, 3 over 10 gives 0.3 rather than 0.
            this.percentages = new float[percentages.length];
            for(int i = 0; i < percentages.length; i++)
            {
                this.percentages[i] = percentages[i];
            }
        }
    }

    /**
     * Paints one stroked arc per adapter entry, clockwise from the top, then paints whatever part
     * of the circle remains in the background color.
     */
    public static class RingDrawer {

        private RingAdapter adapter;
        private Context context;
        private RectF ringRect;
        /**
         * Stroke style with the ring width, so drawArc paints a band along the oval's outline
         * rather than a filled wedge.
         */
        private Paint paint = new Paint();
        /**
         * Side length of the oval's bounding square, so the drawn circle's radius is half of this
         * value.
         */
        private int radio;
        @ColorInt
        private int backgroundColor = Color.WHITE;

        public RingDrawer(Context context, @ColorInt int backgroundColor, int width, int radio)
        {
            this.context = context;
            this.radio = radio;
            this.backgroundColor = backgroundColor;
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(width);
        }

        public void draw(Canvas canvas)
        {
            // Android measures angles clockwise from 3 o'clock, so -90 starts the first segment at
            // 12 o'clock. After the loop this holds the end angle of the last segment.
            float circleEndDegree = -90f;
            if(adapter != null)
            {
                for(int i = 0; i < adapter.totalEntriesNum(); i++)
                {
                    // For example, 0.3 gives 108 degrees. Fractions that total more than 1 sweep
                    // past the starting point and overlap earlier arcs.
                    float degrees = adapter.percentage(i) * 360;
                    // progressColor returns a resource id, so it is resolved to an ARGB value on
                    // every draw.
                    paint.setColor(ContextCompat.getColor(context, adapter.progressColor(i)));
                    canvas.drawArc(ringRect, circleEndDegree, degrees, false, paint);
                    circleEndDegree += degrees;
                }
            }

            // 270 is -90 plus a full turn, and any other end angle leaves a gap, which is filled
            // here. For example, fractions 0.3 and 0.2 end at 90, so the background arc sweeps 180
            // degrees. With no adapter the end stays at -90 and the whole circle is background.
            if(circleEndDegree != 270)
            {
                paint.setColor(backgroundColor);
                canvas.drawArc(ringRect, circleEndDegree, 270 - circleEndDegree, false, paint);
            }
        }

        public int getRadius() {
            return radio;
        }
        public void setCenter(int cx, int cy)
        {
            // Uses integer halves of radio around the center; for example, radio 50 at (150, 100)
            // gives the oval (125, 75)-(175, 125). ringRect stays null until the first call, which
            // onLayout makes.
            ringRect = new RectF(cx - radio / 2, cy - radio / 2, cx + radio / 2, cy + radio / 2);
        }

        public void setAdapter(@Nullable RingAdapter adapter) {
            this.adapter = adapter;
        }
        public void setStrokeWidth(int strokeWidth)
        {
            paint.setStrokeWidth(strokeWidth);
        }
    }

    /**
     * TextView that paints a filled circle behind its text and measures itself to a fixed square.
     */
    public static class CenterCircleView extends AppCompatTextView {

        private int radius;
        private Paint paint = new Paint();
        /**
         * Turns on anti-aliasing and bitmap filtering for everything drawn through the canvas in
         * draw.
         */
        private PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(0,
                Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

        /**
         * @param backgroundAbandon 为true时中心圆不可见。
         */
        public CenterCircleView(Context context,
                                int radio,
                                @ColorInt int backgroundColor,
                                @DrawableRes int backgroundRes,
                                int textSize,
                                @ColorInt int textColor,
                                String centerText,
                                boolean backgroundAbandon)
        {
            super(context);

            paint.setAntiAlias(true);
            // -1 is the no-resource marker from init. The overridden setBackgroundColor only
            // recolors the circle paint, while a resource replaces the view's real background.
            if(backgroundRes == -1)
            {
                setBackgroundColor(backgroundColor); // 正常显示
            }
            else
            {
                setBackgroundResource(backgroundRes);
            }
            // The size arrives in pixels from getDimensionPixelSize, so COMPLEX_UNIT_PX stops
            // TextView from scaling it again as sp.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            setTextColor(textColor);
            setText(centerText);
            setRadius(radio);
            setGravity(Gravity.CENTER);
            // INVISIBLE keeps the view's square in the layout while hiding both circle and text.
            setVisibility(backgroundAbandon ? View.INVISIBLE : View.VISIBLE);
        }

        public int getRadius()
        {
            return radius;
        }
        public void setRadius(int radius)
        {
            // Rejects negative sizes; zero is allowed and yields an empty view.
            if(radius < 0)
            {
                throw new IllegalArgumentException("中心圆的半径不能为负数");
            }
            this.radius = radius;
        }
        public void hide()
        {
            setVisibility(View.INVISIBLE);
        }
        public void show()
        {
            setVisibility(View.VISIBLE);
        }

        @Override
        public void draw(Canvas canvas)
        {
            canvas.setDrawFilter(drawFilter); // 解决draw时四周出现锯齿的问题
            // The circle's radius is half the larger side, so in the square set by onMeasure it
            // touches all four edges. It is drawn before super.draw so the text appears on top.
            canvas.drawCircle(getWidth() / 2,
                    getHeight() / 2,
                    Math.max(getWidth(), getHeight()) / 2,
                    paint);
            super.draw(canvas);
        }

        @Override
        public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
        {
            // Ignores the parent's measure specs; both sides equal radius.
            setMeasuredDimension(radius, radius);
        }

        @Override
        public void setBackgroundColor(int color)
        {
            // Only recolors the circle paint and leaves the View background untouched, so the
            // color shows as a circle in draw rather than as a square fill.
            paint.setColor(color);
        }
    }

    /**
     *  构造函数 - 因为有属性在xml中声明，所以需要处理构造函数才能够获取到属性的值
     */
    public CPPieChart(Context context, @Nullable AttributeSet attrs)
    {
        this(context, attrs, 0);
    }
    public CPPieChart(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * 环和附加信息两个适配接口的组合。
     */
    public interface BaseCPPieViewAdapter extends AdditionalInfoAdapter, RingAdapter {}


    /**
     * 环上各段引出的附加信息视图的适配接口。
     */
    public interface AdditionalInfoAdapter {
        /**
         * @param position
         * @param pointPosition 该段中点在环上的角度。
         * @return 附加信息View相对环上点的显示角度。
         */
        float getAdditionalInfoViewShowAngle(int position, float pointPosition);

        /**
         *
         * @return 附加信息视图
         */
        @Nullable
        View getAdditionalInfoView(int position);

        /**
         *
         * @return 该位置所占整环的比例(0到1)
         */
        float percentage(int position);

        /**
         * @return 总条数
         */
        int totalEntriesNum();
    }

    /**
     * Finds a point on a circular arc by building the arc as a Path and measuring along it. The
     * path, pos and circleRect are overwritten on every call.
     */
    public static class PointCalculator {
        private Path path = new Path();
        /**
         * Receives the x and y written by PathMeasure.getPosTan.
         */
        private float[] pos = new float[] {0, 0};
        private RectF circleRect;
        /**
         * Builds the arc that starts at startDegree and sweeps degreeOffset, then returns the
         * point at the given fraction of its length, truncated to int pixels.
         */
        private Point getPointOnArc(float startDegree, float degreeOffset, float percentage) throws IllegalStateException
        {
            path.reset();
            path.addArc(circleRect, startDegree, degreeOffset);
            PathMeasure measure = new PathMeasure(path, false);
            try
            {
                // getPosTan returns false for an empty or zero-length path. That case and any
                // exception both end in the IllegalStateException below.
                if(measure.getPosTan(measure.getLength() * percentage, pos, null))
                {
                    return new Point((int)pos[0], (int)pos[1]);
                }
            }
            catch (Exception e)
            {
                // The stack trace is printed only while a debugger is attached.
                if(Debug.isDebuggerConnected())
                {
                    e.printStackTrace();
                }
            }
            throw new IllegalStateException("我没办法从你给的数据算出你要的点的坐标，sorry。");
        }

        private void updateRect(int radius, Point center)
        {
            // Bounding square of side radius, so the arc's actual radius is radius / 2; for
            // example, radius 50 about (150, 100) gives (125, 75)-(175, 125).
            circleRect = new RectF(center.x - radius / 2, center.y - radius / 2, center.x + radius / 2, center.y + radius / 2);
        }

        /**
         * @param startDegree 开始角度
         * @param percentage 在弧上的位置比例，不能小于0。
         *                   <p>
         *                   特殊处理:<br />当 angleOffset == 0 时表示只有一个点,
         *                   如果这时 percentage != 0, 那么抛出 IllegalArgumentException 异常。
         *                   </p>
         * @return 弧上对应位置的点
         */
        public Point getPoint(@NonNull Point center, int radius, float startDegree, float angleOffset, float percentage) throws IllegalStateException, IllegalArgumentException {
            if(percentage < 0 || radius <= 0)
            {
                throw new IllegalArgumentException(String.format(Locale.getDefault(),
                        "哥们参数有问题啊，检查检查。radius：%d, percentageOfPos:%.2f",
                        radius,
                        percentage
                ));
            }
            updateRect(radius, center);

            // 对于只有一个点情况的处理
            if(angleOffset == 0f && percentage != 0f)
            {
                // A zero sweep has no length to measure along, so only position 0 can be answered.
                throw new IllegalArgumentException(String
                        .format(Locale.getDefault(),
                                "Hi，伙计，你不能只画个点，然后让我求这个点上%.2f位置的点坐标啊。",
                                percentage));
            }
            else if(angleOffset == 0f)
            {
                // A short 10-degree arc is built and its start point taken, which is the point at
                // startDegree.
                return getPointOnArc(startDegree, 10f, 0f);
            }

            // The arc is cut to angleOffset * percentage and its end point returned. For example,
            // start -90, offset 108 and percentage 0.5 give the point at -36 degrees. Negative
            // offsets sweep counterclockwise.
            return getPointOnArc(startDegree, angleOffset * percentage, 1f);
        }

        /**
         * Private constructor; only code inside CPPieChart creates instances, as
         * AdditionalInfoDrawer does.
         */
        private PointCalculator() {}
    }

    /**
     * For each adapter entry with an info view, computes a dot at the midpoint of its ring segment
     * and an anchor point further out, adds the view as a child of parent at that anchor, and
     * draws lines from dots to anchors.
     */
    public static class AdditionalInfoDrawer {

        private int radius;
        private int pointRadius;
        private int infoDistance;
        private RelativeLayout parent;
        private Paint paint = new Paint();
        private PointCalculator pointCalculator = new PointCalculator();
        /**
         * Parallel to infoPoints: index i in both lists belongs to the same info view, and
         * drawLines pairs them by index.
         */
        private List<Point> pointsOnRing = new LinkedList<>();
        private List<Point> infoPoints = new LinkedList<>();
        private AdditionalInfoAdapter additionalInfoAdapter;
        /**
         * Views this drawer added to parent, so the next refresh can remove exactly those.
         */
        private List<View> infoViews = new LinkedList<>();
        /**
         * Null until the first setCenter call; refresh does nothing while it is null.
         */
        private Point center;

        public AdditionalInfoDrawer(int radius,
                                    int infoDistance,
                                    @NonNull RelativeLayout parent,
                                    @ColorInt int pointAndLineColor,
                                    int lineWidth,
                                    int pointRadius)
        {
            setRadius(radius);
            setLineWidth(lineWidth);
            setPointRadius(pointRadius);
            setInfoDistance(infoDistance);
            this.parent = parent;
            paint.setColor(pointAndLineColor);
            // FILL is used for the dots; drawLine still uses the stroke width set by setLineWidth.
            paint.setStyle(Paint.Style.FILL);
            paint.setAntiAlias(true);
        }

        private void refresh()
        {
            // Returns early without touching existing views when either input is missing.
            if(additionalInfoAdapter == null || center == null) {
                return;
            }
            // Earlier info views are removed first so that repeated refreshes do not stack
            // duplicates in parent.
            for(View view : infoViews)
            {
                parent.removeView(view);
            }
            infoViews.clear();
            pointsOnRing.clear();
            infoPoints.clear();
            // Uses the same -90 start and clockwise accumulation as RingDrawer.draw, so each dot
            // lines up with its arc.
            float sweepAngle = -90f;
            for(int i = 0; i < additionalInfoAdapter.totalEntriesNum(); i++)
            {
                float degree = additionalInfoAdapter.percentage(i) * 360f;
                // The dot sits halfway along the segment. A zero-size segment uses percentage 0,
                // because PointCalculator rejects any other value for a zero sweep. For example,
                // start -90 and fraction 0.3 give 108 degrees and a dot at -36.
                Point pointOnRing = pointCalculator.getPoint(center,
                        radius,
                        sweepAngle,
                        degree,
                        degree == 0f ? 0 : 0.5f);
                float midAngle = sweepAngle + degree / 2; // 当前段中点的角度
                View infoView = additionalInfoAdapter.getAdditionalInfoView(i); // 是否有附加View
                if(infoView == null)
                {
                    // Entries without a view still advance the angle, but they get no dot or line.
                    sweepAngle += degree;
                    continue;
                }
                // Measured with UNSPECIFIED specs, so each view takes its natural size.
                int[] widthHeight = measureView(infoView);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(widthHeight[0], widthHeight[1]);
                // Java's remainder keeps the sign, so -450 becomes -90 and 400 becomes 40;
                // isOnRightSide handles both signs.
                float pointAngle = additionalInfoAdapter.getAdditionalInfoViewShowAngle(i, midAngle) % 360;
                // The ring dot is the center and infoDistance - radius is the size. Since
                // PointCalculator halves that size, the anchor lies (infoDistance - radius) / 2 px
                // from the dot, at pointAngle; with the defaults 58 and 50 that is 4 px. A size of
                // zero or less throws IllegalArgumentException.
                Point pointPos = pointCalculator.getPoint(pointOnRing,
                        infoDistance - radius, // 以环上的点为圆心求附加信息的位置
                        0,
                        pointAngle,
                        pointAngle == 0f ? 0f : 1f);
                boolean isOnTheRight = isOnRightSide(pointAngle);
                // Views right of the dot start at the anchor, and views on the left end at it by
                // shifting left by their width. Both are centered vertically on the anchor; for
                // example, an 80 by 20 view on the left with anchor (40, 60) gets margins (-40,
                // 50).
                layoutParams.setMargins(pointPos.x + (isOnTheRight ? 0 : -widthHeight[0]),
                        pointPos.y - widthHeight[1] / 2,
                        0,
                        0);
                // Points are stored only for entries that received a view, which keeps both lists
                // aligned with infoViews.
                pointsOnRing.add(pointOnRing);
                infoPoints.add(pointPos);
                // No positioning rules are set, so the view sits at parent's top left offset by
                // the margins, the same origin the center uses.
                parent.addView(infoView, layoutParams);
                infoViews.add(infoView);
                sweepAngle += degree;
            }
        }

        /**
         * Splits on the vertical line through the dot: angles in [-90, 90], [270, 360] or [-360,
         * -270] count as right. Android angles run clockwise, so 90 points down and still counts
         * as right.
         */
        private boolean isOnRightSide(float angle)
        {
            if(angle > 0)
            {
                return (angle >= 0 && angle <= 90)
                        || (angle >= 270 && angle <= 360); // 第一，四象限
            }
            else
            {
                return (angle >= -90 && angle <= 0)
                        || (angle >= -360 && angle <= -270);
            }
        }

        /**
         * Returns width then height, and sets the view's measured size as a side effect.
         */
        public int[] measureView(View view)
        {
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            return new int[]{view.getMeasuredWidth(), view.getMeasuredHeight()};
        }

        public void drawLines(@NonNull Canvas canvas)
        {
            // Skipped when no views were placed; the loop runs to the size of the shorter list.
            if(infoViews.size() > 0)
            {
                for(int i = 0; i < Math.min(pointsOnRing.size(), infoPoints.size()); i++)
                {
                    Point ringPointCoordinate = pointsOnRing.get(i);
                    Point infoViewPointCoordinate = infoPoints.get(i);
                    // Draws the dot first, then the line from the dot to the anchor, both in the
                    // shared paint color.
                    canvas.drawCircle(ringPointCoordinate.x, ringPointCoordinate.y, pointRadius, paint);
                    canvas.drawLine(ringPointCoordinate.x,
                            ringPointCoordinate.y,
                            infoViewPointCoordinate.x,
                            infoViewPointCoordinate.y,
                            paint);
                }
            }
        }

        public void setAdditionalInfoAdapter(@Nullable AdditionalInfoAdapter additionalInfoAdapter) {
            this.additionalInfoAdapter = additionalInfoAdapter;
            // Repositions views at once when a center is known. Before the first layout, refresh
            // returns early and onLayout's setCenter call does the work.
            refresh();
        }

        public void setCenter(int cx, int cy)
        {
            // A new Point starts at (0, 0), so the comparison below is made against that.
            if(center == null)
            {
                center = new Point();
            }
            // An unchanged center skips refresh, so repeated layouts at the same size keep the
            // existing views.
            if(center.x != cx || center.y != cy)
            {
                center.x = cx;
                center.y = cy; // 位置变化的时候才更新
                refresh();
            }
        }

        /**
         * Used only by the next refresh; views already placed do not move.
         */
        public void setInfoDistance(int distance) {
            this.infoDistance = distance;
        }

        public void setLineAndPointColor(@ColorInt int lineAndPointColor)
        {
            paint.setColor(lineAndPointColor);
        }

        public void setLineWidth(int lineWidth)
        {
            paint.setStrokeWidth(lineWidth);
        }

        public void setPointRadius(int radio) {
            this.pointRadius = radio;
        }

        /**
         * Used only by the next refresh. It must match the RingDrawer's radio for the dots to sit
         * on the ring.
         */
        public void setRadius(int radius) {
            this.radius = radius;
        }
    }

    /**
     * 颜色环的适配接口：提供每一段的比例和颜色。
     */
    public interface RingAdapter {

        /**
         * @param position 位置
         * @return 颜色
         */
        @ColorRes
        int progressColor(int position);

        /**
         * @return 总段数
         */
        int totalEntriesNum();

        /**
         * @return 该位置所占整环的比例(0到1)
         */
        float percentage(int position);
    }
}
