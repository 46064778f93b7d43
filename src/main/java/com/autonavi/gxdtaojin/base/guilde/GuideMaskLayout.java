/*
 * Hosts one guide step at a time: prepare swaps the children for the current page's associated
 * views, onMeasure and onLayout place each of them around its targetRect, and onDraw fills an
 * off-screen bitmap with a dim color, lets the page draw into it, and then copies it to the
 * screen. Touches inside an associated view are not intercepted and reach that view. Other touches
 * reach onTouchEvent, where a hit on one of the page's elements fires the click listener.
 * showNextPage moves pageIndex forward and rebuilds the children, or removes the mask once there
 * are no more pages.
 */
package com.autonavi.gxdtaojin.base.guilde;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;


/**
 * Full-size overlay that dims what lies beneath it. The current IGuidePage draws on the dim layer,
 * and that step's associated views are hosted as children. Pages are shown one at a time, chosen
 * by pageIndex.
 */
class GuideMaskLayout extends ViewGroup {

    public interface OnMaskClickListener {

        void onFocusClick();
    }

    /**
     * Created once, at the measured size, the first time it is requested, and reused for every
     * page afterwards.
     */
    public Bitmap maskBitmap;

    /**
     * 要绘制遮罩的画布
     */
    public Canvas maskCanvas;

    /**
     * Index into pages of the step on screen; init sets it to 0 and showNextPage is the only
     * method here that raises it.
     */
    public int pageIndex;

    public List<IGuidePage> pages;

    /**
     * Scratch rect that onLayout reuses for every child, so no rect is allocated per child.
     */
    public RectF tempRect = new RectF(0, 0, 0, 0);

    public OnMaskClickListener maskClickListener;

    public GuideMaskLayout(Context context) {
        super(context);
        init(null);
    }

    public GuideMaskLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public GuideMaskLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public void addGuidePage(IGuidePage page) {
        pages.add(page);
    }

    /**
     * Called before the mask is attached and on every page change: it drops the previous page's
     * children and then adds the current page's views with their GuideLayoutParams.
     */
    public void prepare() {
        removeAllViews();
        IGuidePage guidePage = getPage(pageIndex);
        if (guidePage != null) {
            guidePage.addAssociateViews(this);
        }
    }

    /**
     * Fires the current page's dismiss callback and then removes the mask from its parent; pages
     * and pageIndex are left unchanged.
     */
    public void dismissGuide() {
        IGuidePage guidePage = getPage(pageIndex);
        guidePage.dismiss();
        ViewGroup viewGroup = (ViewGroup) getParent();
        viewGroup.removeView(this);
    }

    public final IGuidePage getPage(int index) {
        if (hasPageAt(index)) {
            return pages.get(index);
        } else {
            return null;
        }
    }

    /**
     * Uses the measured size, so it must first be called after a measure pass has given the mask a
     * non-zero size.
     */
    public final Bitmap getMaskBitmap() {
        if (maskBitmap == null) {
            maskBitmap = Bitmap.createBitmap(getMeasuredWidth(), getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        }
        return maskBitmap;
    }

    @NonNull
    public final Canvas getMaskCanvas() {
        if (maskCanvas == null) {
            maskCanvas = new Canvas(getMaskBitmap());
        }
        return maskCanvas;
    }

    public OnMaskClickListener getOnMaskClickListener() {
        return maskClickListener;
    }

    /**
     * Example: with 3 pages and pageIndex 2 it checks index 3 and returns false.
     */
    public boolean hasNextPage() {
        return hasPageAt(pageIndex + 1);
    }

    /**
     * Compares only against the size; the callers here pass pageIndex or pageIndex + 1.
     */
    public final boolean hasPageAt(int index) {
        return index < pages.size();
    }

    /**
     * Sets only left and right of childRect, using the ALIGN_ value l against target rectF. Centre
     * example: target left 100 and width 200 with a child 80 wide gives 60 to 140, which is then
     * shifted by 100 to 160 to 240. Any other value leaves both unchanged.
     */
    public final void layoutHorizontal(View view, RectF childRect, RectF rectF, int l) {
        switch (l) {
            case GuidePage.GuideLayoutParams.ALIGN_LEFT:
                childRect.left = rectF.left;
                childRect.right = rectF.left + view.getMeasuredWidth();
                break;
            case GuidePage.GuideLayoutParams.ALIGN_RIGHT:
                childRect.right = rectF.right;
                childRect.left = rectF.right - view.getMeasuredWidth();
                break;
            case GuidePage.GuideLayoutParams.ALIGN_CENTER:
                childRect.left = (rectF.width() - view.getMeasuredWidth()) / 2;
                childRect.right = (rectF.width() + view.getMeasuredWidth()) / 2;
                childRect.offset(rectF.left, 0);
                break;
        }
    }

    public final void init(AttributeSet attrs) {
        pages = new ArrayList<>();
        // A ViewGroup skips onDraw by default, so this flag is cleared to make the mask paint
        // itself.
        setWillNotDraw(false);
        pageIndex = 0;
    }

    /**
     * Copies the entries into the mask's own list instead of keeping the caller's list.
     */
    public void setGuidePages(List<IGuidePage> guidePages) {
        pages.clear();
        pages.addAll(guidePages);
    }

    public void setOnMaskClickListener(OnMaskClickListener listener) {
        maskClickListener = listener;
    }

    /**
     * For a following page, prepare rebuilds the children and requestLayout makes sure they are
     * measured and placed against the new targets.
     */
    public void showNextPage() {
        if (!hasPageAt(pageIndex + 1)) {
            dismissGuide();
        } else {
            pageIndex += 1;
            prepare();
            requestLayout();
        }
    }

    /**
     * Uses the ALIGN_ constants on the vertical axis: ALIGN_LEFT aligns top edges and ALIGN_RIGHT
     * aligns bottom edges. Centre example: target top 300 and height 100 with a child 40 high
     * gives 30 to 70, which is shifted to 330 to 370.
     */
    public final void layoutVertical(View view, RectF childRect, RectF rectF, int l) {
        switch (l) {
            case GuidePage.GuideLayoutParams.ALIGN_LEFT:
                childRect.top = rectF.top;
                childRect.bottom = rectF.top + view.getMeasuredHeight();
                break;
            case GuidePage.GuideLayoutParams.ALIGN_RIGHT:
                childRect.bottom = rectF.bottom;
                childRect.top = rectF.bottom - view.getMeasuredHeight();
                break;
            case GuidePage.GuideLayoutParams.ALIGN_CENTER:
                childRect.top = (rectF.height() - view.getMeasuredHeight()) / 2;
                childRect.bottom = (rectF.height() + view.getMeasuredHeight()) / 2;
                childRect.offset(0, rectF.top);
                break;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasPageAt(pageIndex)) return;
        // The layer is cleared and refilled on every draw so nothing drawn for an earlier page or
        // frame is left behind; the page draws into the dim layer, and a single drawBitmap at 0,0
        // then puts it on screen.
        getMaskBitmap().eraseColor(Color.TRANSPARENT);
        getMaskCanvas().drawColor(Color.parseColor("#B3000000"));
        IGuidePage guidePage = getPage(pageIndex);
        if (guidePage != null) {
            guidePage.draw(getMaskCanvas());
        }
        canvas.drawBitmap(getMaskBitmap(), 0, 0, null);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        IGuidePage guidePage = getPage(pageIndex);
        if (guidePage != null) {
            // touches on the page's associated views go through to them
            return !guidePage.isIntercept(ev.getX(), ev.getY());
        }
        // With no page at pageIndex, the default ViewGroup interception applies.
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child == null) continue;
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            // A child without GuideLayoutParams gets the same bounds that were passed in for the
            // mask.
            if (lp == null || !(lp instanceof GuidePage.GuideLayoutParams)) {
                child.layout(l, t, r, b);
                continue;
            }
            GuidePage.GuideLayoutParams glp = (GuidePage.GuideLayoutParams) lp;
            // relativePosition picks the side of targetRect the child sits on and fixes that axis,
            // and parentPosition aligns the other axis. Example: RELATIVE_BOTTOM on target
            // 100,300,300,400 with an 80x40 child and ALIGN_CENTER gives top 400, bottom 440, left
            // 160, right 240.
            switch (glp.relativePosition) {
                case GuidePage.GuideLayoutParams.RELATIVE_LEFT:

                    tempRect.right = glp.targetRect.left;
                    tempRect.left = glp.targetRect.left - child.getMeasuredWidth();
                    layoutVertical(child, tempRect, glp.targetRect, glp.parentPosition);
                    break;
                case GuidePage.GuideLayoutParams.RELATIVE_RIGHT:
                    tempRect.left = glp.targetRect.right;
                    tempRect.right = glp.targetRect.right + child.getMeasuredWidth();
                    layoutVertical(child, tempRect, glp.targetRect, glp.parentPosition);
                    break;
                case GuidePage.GuideLayoutParams.RELATIVE_TOP:
                    // Top and bottom placement truncate the target edge to an int first, while
                    // left and right placement keep its fraction.
                    tempRect.bottom = (int) glp.targetRect.top;
                    tempRect.top = (int) glp.targetRect.top - child.getMeasuredHeight();
                    layoutHorizontal(child, tempRect, glp.targetRect, glp.parentPosition);
                    break;
                case GuidePage.GuideLayoutParams.RELATIVE_BOTTOM:
                    tempRect.top = (int) glp.targetRect.bottom;
                    tempRect.bottom = (int) glp.targetRect.bottom + child.getMeasuredHeight();
                    layoutHorizontal(child, tempRect, glp.targetRect, glp.parentPosition);
                    break;
            }
            // The offsets move the rect after alignment, and the rect is then truncated to ints
            // for layout.
            tempRect.offset(glp.offsetX, glp.offsetY);
            child.layout((int) tempRect.left, (int) tempRect.top, (int) tempRect.right, (int) tempRect.bottom);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Always takes the size the parent offers, whatever the spec mode, so as a MATCH_PARENT
        // child it covers the whole container.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            if (view == null) continue;
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams == null) view.setLayoutParams(layoutParams);
            // Each child is measured against the mask's own specs, so its width and height in
            // GuideLayoutParams apply relative to the full overlay.
            measureChild(getChildAt(i), widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch on one of the page's elements fires the listener, and returning false lets the
        // framework offer the touch to views beneath the mask. Every other touch returns true, so
        // the mask consumes it.
        boolean consumed = false;
        IGuidePage guidePage = getPage(pageIndex);
        if (guidePage != null) {
            consumed = guidePage.isSensitive(event.getX(), event.getY());
        }
        if (consumed) {
            if (maskClickListener != null) {
                maskClickListener.onFocusClick();
            }
        }
        return !consumed;
    }
}
