/*
 * Draws a speech-bubble background with an arrow behind the text of an AppCompat text view.
 * Construction reads the arrow and color settings from XML and widens the padding on the arrow's
 * side so the text clears the arrow. Each layout pass and each non-empty size change rebuilds a
 * BubbleDrawable covering the whole view from the current public fields. onDraw paints that
 * drawable before the text, so a field change shows only after the next rebuild.
 */
package com.alsavio.basic.views.bubbleview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import unnamed.R;

public class BubbleTextView extends AppCompatTextView {

    /** 箭头的宽. */
    public float arrowWidth;

    /**箭头的高。*/
    public float arrowHeight;

    /** 箭头的角θ。*/
    public float angle;

    /**箭头相对于气泡的位置。*/
    public float arrowPosition;

    /** 气泡的颜色。*/
    public int bubbleColor;

    /** 气泡的箭头位置。*/
    public BubbleDrawable.ArrowLocation arrowLocation;

    /**控制箭头在气泡的位置，默认不居中。*/
    public boolean arrowCenter;

    /**
     * Null until the first rebuild; onDraw skips painting while it is null.
     */
    public BubbleDrawable bubbleDrawable;

    /**
     * Without attributes only arrowLocation is set, so the arrow sizes, angle and color keep their
     * zero defaults.
     */
    public BubbleTextView(Context context) {
        super(context);
        initAttributes(null);
    }

    public BubbleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public BubbleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    /**
     * 初始化气泡attrs
     */
    public final void initAttributes(AttributeSet attrs) {
        if(null != attrs) {
            // Each value falls back to the Builder default when absent, and the array is recycled
            // once all values are read.
            TypedArray attributes = this.getContext().obtainStyledAttributes(attrs, R.styleable.BubbleView);

            arrowWidth = attributes.getDimension(R.styleable.BubbleView_arrowWidth, BubbleDrawable.Builder.DEFAULT_ARROW_WIDTH);
            arrowHeight = attributes.getDimension(R.styleable.BubbleView_arrowHeight, BubbleDrawable.Builder.DEFAULT_ARROW_HEIGHT);
            angle = attributes.getDimension(R.styleable.BubbleView_angle, BubbleDrawable.Builder.DEFAULT_ANGLE);
            arrowPosition = attributes.getDimension(R.styleable.BubbleView_arrowPosition, BubbleDrawable.Builder.DEFAULT_ARROW_POSITION);
            bubbleColor = attributes.getColor(R.styleable.BubbleView_bubbleColor, BubbleDrawable.Builder.DEFAULT_BUBBLE_COLOR);
            arrowLocation = BubbleDrawable.ArrowLocation.mapIntToValue(attributes.getInt(R.styleable.BubbleView_arrowLocation, 0));
            arrowCenter = attributes.getBoolean(R.styleable.BubbleView_arrowCenter, false);
            attributes.recycle();
        } else {
            // Uses the same mapping of 0 as the XML default, so both paths start with the same
            // arrow location.
            arrowLocation = BubbleDrawable.ArrowLocation.mapIntToValue(0);
        }

        // Runs once per construction. Each call adds the arrow size on top of the current padding,
        // so a second call would widen it again.
        applyArrowPadding();
    }

    /**
     * 刷新气泡
     */
    public final void refreshBubble() {
        // Before the first layout, width and height are 0, which gives an empty bubble rect.
        updateBubbleSize(this.getWidth(), this.getHeight());
    }

    /**
     * 更新气泡大小
     */
    public final void updateBubbleSize(int w, int h) {
        // Bounds start at 0,0 because the drawable is painted in the view's own canvas
        // coordinates.
        createBubbleDrawable(0, w, 0, h);
    }

    /**
     * 创建气泡绘图
     */
    public final void createBubbleDrawable(int left, int right, int top, int bottom) {
        // RectF takes left, top, right, bottom, so the parameters are reordered here.
        RectF bounds = new RectF(left, top, right, bottom);
        bubbleDrawable = new BubbleDrawable.Builder()
                .rect(bounds)
                .arrowLocation(arrowLocation)
                .bubbleType(BubbleDrawable.BubbleType.COLOR)
                .angle(this.angle)
                .arrowHeight(this.arrowHeight)
                .arrowWidth(this.arrowWidth)
                .bubbleColor(this.bubbleColor)
                .arrowPosition(this.arrowPosition)
                .arrowCenter(this.arrowCenter)
                .build();
    }

    /**
     * 按箭头所在的一侧增加内边距
     */
    public final void applyArrowPadding() {
        // Starts from the existing padding so XML padding is kept. For example, left padding 10
        // with arrowWidth 12.5 on the LEFT side gives (int) 22.5 = 22.
        int left = this.getPaddingLeft();
        int right = this.getPaddingRight();
        int top = this.getPaddingTop();
        int bottom = this.getPaddingBottom();

        // Width pads a horizontal side and height a vertical side; a location that matches no case
        // leaves the padding unchanged.
        switch (this.arrowLocation) {
            case LEFT:
                left = (int) (left + this.arrowWidth);
                break;
            case RIGHT:
                right = (int) (right + this.arrowWidth);
                break;
            case TOP:
                top = (int) (top + this.arrowHeight);
                break;
            case BOTTOM:
                bottom = (int) (bottom + this.arrowHeight);
                break;
        }

        this.setPadding(left, top, right, bottom);
    }

    @Override
    public void layout(int l, int t, int r, int b) {
        super.layout(l, t, r, b);
        // Rebuilt after every layout, so the bounds follow the view even when onSizeChanged is not
        // called.
        refreshBubble();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Painted before super.onDraw so the text lands on top of the bubble.
        if(null != this.bubbleDrawable)
            this.bubbleDrawable.draw(canvas);

        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Zero sizes are skipped, which leaves the previous drawable in place.
        if(w > 0 && h > 0) {
            updateBubbleSize(w, h);
        }
    }
}
