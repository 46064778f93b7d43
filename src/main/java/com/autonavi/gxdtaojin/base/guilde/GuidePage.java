/*
 * Describes one guide step as two lists filled by Builder: drawable elements, which
 * GuideMaskLayout paints into its dim layer and tests for focus clicks, and associated views,
 * which the mask hosts and places relative to a target rect. Each Builder add method makes or
 * takes one element and sets the targetRect of every given AssociateView to that element's bounds,
 * so each view is laid out next to the element it explains. The first draw fires the listener's
 * show, and dismiss fires onDismiss.
 */
package com.autonavi.gxdtaojin.base.guilde;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import com.autonavi.gxdtaojin.base.guilde.elements.DrawableElement;
import com.autonavi.gxdtaojin.base.guilde.elements.DrawableElementCircle;
import com.autonavi.gxdtaojin.base.guilde.elements.DrawableElementLine;

/**
 * One guide step: drawable elements painted on the mask, plus views placed around them.
 * guideDrawableElements must be set before draw or isSensitive runs, since both iterate
 * it; Builder.build sets it.
 */
public class GuidePage implements IGuidePage {

    /**
     * Views hosted by the mask for this page; addAssociateViews and isIntercept skip null entries
     * and entries that have no view.
     */
    public ArrayList<AssociateView> associateViews;

    public ArrayList<DrawableElement> guideDrawableElements;

    /**
     * True until the first draw, which fires show once; later draws only paint the elements.
     */
    public boolean isFirst;

    public PageListener pageListener;

    public interface PageListener {

        void show();

        void onDismiss();
    }

    /**
     * The Builder add methods call getLayoutParams() on every AssociateView they receive, so each
     * one passed to them needs non-null GuideLayoutParams.
     */
    public static class AssociateView {

        public GuideLayoutParams layoutParams;

        public View view;

        public AssociateView() {

        }

        public AssociateView(View view, GuideLayoutParams layoutParams) {
            this.view = view;
            this.layoutParams = layoutParams;
        }

        public GuideLayoutParams getLayoutParams() {
            return layoutParams;
        }

        public View getView() {
            return view;
        }


        public void setLayoutParams(GuideLayoutParams params) {
            this.layoutParams = params;
        }

        public void setView(View view) {
            this.view = view;
        }
    }

    /**
     * The ALIGN_ values serve both axes: when the child sits left or right of the target,
     * ALIGN_LEFT aligns top edges and ALIGN_RIGHT aligns bottom edges.
     */
    public static class GuideLayoutParams extends ViewGroup.LayoutParams {

        public final static int ALIGN_LEFT = 1;

        public final static int ALIGN_RIGHT = 2;

        public final static int ALIGN_CENTER = 3;

        public final static int RELATIVE_LEFT = 0;

        public final static int RELATIVE_RIGHT = 1;

        public final static int RELATIVE_TOP = 2;

        public final static int RELATIVE_BOTTOM = 3;

        /**
         * Bounds of the element this view belongs to, in the mask's coordinates; the Builder sets
         * it from the element it is added with.
         */
        public RectF targetRect = new RectF(0, 0, 0, 0);

        /**
         * By default the view sits below the target and is centred horizontally.
         */
        public int relativePosition = RELATIVE_BOTTOM;

        public int parentPosition = ALIGN_CENTER;
        
        /**
         * Shifts applied in GuideMaskLayout.onLayout after the side and alignment are worked out.
         */
        public int offsetX = 0;

        public int offsetY = 0;


        public int getOffsetX() {
            return offsetX;
        }

        public int getOffsetY() {
            return offsetY;
        }

        public int getParentPosition() {
            return parentPosition;
        }

        public int getRelativePosition() {
            return relativePosition;
        }

        public GuideLayoutParams setOffsetX(int offsetX) {
            this.offsetX = offsetX;
            return this;
        }

        public GuideLayoutParams setOffsetY(int offsetY) {
            this.offsetY = offsetY;
            return this;
        }

        public GuideLayoutParams setParentPosition(int parentPosition) {
            this.parentPosition = parentPosition;
            return this;
        }

        public GuideLayoutParams setRelativePosition(int relativePosition) {
            this.relativePosition = relativePosition;
            return this;
        }


        public GuideLayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public GuideLayoutParams(int width, int height) {
            super(width, height);
        }

        public GuideLayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

    }

    /**
     * Collects elements and views in call order; build hands these same list objects to the page,
     * so a Builder used again after build also changes that page.
     */
    public static class Builder {

        public ArrayList<DrawableElement> drawElements;

        public ArrayList<AssociateView> associateViews;

        public PageListener listener;

        public Builder() {
            drawElements = new ArrayList<DrawableElement>();
            associateViews = new ArrayList<AssociateView>();
        }


        public Builder addCircle(
                PointF point,
                float radius,
                boolean responsive,
                AssociateView... views
        ) {
            // A null point adds nothing, and the given views are dropped too.
            if (point == null) return this;
            // Example: centre (200, 300) with radius 50 gives 150,250 to 250,350, which serves as
            // both the circle's rect and each view's target.
            RectF rectF = new RectF(point.x - radius, point.y - radius, point.x + radius, point.y + radius);
            DrawableElement ct = new DrawableElementCircle(rectF);
            for (AssociateView view : views) {
                view.getLayoutParams().targetRect = rectF;
                associateViews.add(view);
            }
            ct.setResponse(responsive);
            drawElements.add(ct);
            return this;
        }

        public Builder addResponsiveCircle(PointF point, float radius, AssociateView... views) {
            return addCircle(point, radius, true, views);
        }

        public Builder addViewHighlight(
                View animateView,
                View parentView,
                float padding,
                boolean responsive,
                AssociateView... views
        ) {
            if (animateView == null) return this;
            Rect rectBase = new Rect();
            // Both rects are in screen coordinates, so subtracting the parent's top-left moves the
            // view into parentView's coordinates before padding grows each side. parentView must
            // be non-null. Example: view 100,200,300,260, parent at 0,50, padding 10 gives 90,140
            // to 310,220.
            animateView.getGlobalVisibleRect(rectBase);
            Rect rectParent = new Rect();
            parentView.getGlobalVisibleRect(rectParent);
            RectF rectF = new RectF(rectBase.left - rectParent.left - padding,
                    rectBase.top - rectParent.top - padding,
                    rectBase.right - rectParent.left + padding,
                    rectBase.bottom - rectParent.top + padding);
            DrawableElement ct = new DrawableElementCircle(rectF);
            ct.setResponse(responsive);
            for (AssociateView view : views) {
                view.getLayoutParams().targetRect = rectF;
                associateViews.add(view);
            }
            drawElements.add(ct);
            return this;
        }

        public Builder addCircleFocus(
                View animateView,
                View parentView,
                float padding,
                AssociateView... views
        ) {
            // Same as addViewHighlight with responsive set to false.
            return addViewHighlight(animateView, parentView, padding, false, views);
        }

        public Builder addDrawable(DrawableElement element, AssociateView... views) {
            for (AssociateView view : views) {
                // The target is whatever getBoundRect returns for this element.
                view.getLayoutParams().targetRect = element.getBoundRect();
                associateViews.add(view);
            }
            drawElements.add(element);
            return this;
        }

        public Builder addLines(ArrayList<DrawableElementLine.LineInfo> infoArrayList, AssociateView... views) {
            // A null or empty list adds no line element and none of the given views.
            if (infoArrayList != null && infoArrayList.size() > 0) {
                RectF rectF = DrawableElementLine.getBoundRect(infoArrayList);
                for (AssociateView view : views) {
                    view.getLayoutParams().targetRect = rectF;
                    associateViews.add(view);
                }
                drawElements.add(new DrawableElementLine(infoArrayList, rectF));
            }
            return this;
        }

        public Builder setListener(PageListener listener) {
            this.listener = listener;
            return this;
        }

        public GuidePage build() {
            GuidePage guidePage = new GuidePage();
            guidePage.setDrawElements(drawElements);
            guidePage.setAssociateViews(associateViews);
            guidePage.setPageListener(listener);
            return guidePage;
        }

    }

    /**
     * Implements both callbacks as no-ops.
     */
    public static class EmptyPageListener implements PageListener {

        @Override
        public void show() {

        }

        @Override
        public void onDismiss() {

        }
    }

    /**
     * associateViews starts empty, but guideDrawableElements stays null until setDrawElements is
     * called.
     */
    public GuidePage() {
        isFirst = true;
        associateViews = new ArrayList<AssociateView>();
    }

    /**
     * Stops at the first element that contains the point, allocating a new PointF for each element
     * tested.
     */
    @Override
    public boolean isSensitive(float x, float y) {
        boolean result = false;
        for (DrawableElement drawableElement : guideDrawableElements) {
            if (drawableElement.isInnerPoint(new PointF(x, y))) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Uses each view's left, top, right and bottom, which are relative to its parent, the mask, so
     * x and y must be in mask coordinates, as getX and getY are in the mask's
     * onInterceptTouchEvent.
     */
    @Override
    public boolean isIntercept(float x, float y) {
        boolean result = false;
        for (AssociateView view : associateViews) {
            if (view == null || view.getView() == null) continue;
            RectF viewRect = new RectF(view.getView().getLeft(), view.getView().getTop(), view.getView().getRight(), view.getView().getBottom());
            if (viewRect.contains(x, y)) {
                result = true;
                break;
            }
        }
        return result;
    }

    @Override
    public void addAssociateViews(ViewGroup group) {
        for (int i = 0; i < associateViews.size(); i++) {
            AssociateView view = associateViews.get(i);
            if (view == null || view.getView() == null) continue;
            // A view may have only one parent, so it is first taken from any earlier parent, such
            // as the mask on a previous page or show.
            if (view.getView().getParent() != null) {
                ((ViewGroup) view.getView().getParent()).removeView(view.getView());
            }
            // The GuideLayoutParams go with the view so that the mask's onLayout places it
            // relative to targetRect.
            group.addView(view.getView(), view.getLayoutParams());
        }
    }

    @Override
    public void dismiss() {
        if (pageListener != null) pageListener.onDismiss();
    }

    @Override
    public void draw(Canvas canvas) {
        // show fires on the first paint, not when the page becomes current, so the listener runs
        // once the page actually appears.
        if (isFirst) {
            show();
            isFirst = false;
        }
        // Elements are drawn in the order they were added, so later elements paint over earlier
        // ones.
        for (DrawableElement drawableElement : guideDrawableElements) {
            drawableElement.drawElement(canvas);
        }
    }

    public PageListener getPageListener() {
        return pageListener;
    }

    public void setAssociateViews(ArrayList<AssociateView> mAssociateViews) {
        this.associateViews = mAssociateViews;
    }

    public void setDrawElements(ArrayList<DrawableElement> mGuideDrawableElements) {
        this.guideDrawableElements = mGuideDrawableElements;
    }

    public void setPageListener(PageListener mPageListener) {
        this.pageListener = mPageListener;
    }

    @Override
    public void show() {
        if (pageListener != null) pageListener.show();
    }
}
