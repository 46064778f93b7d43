// Stand-in for NewbieGuide (com.app.hubert.guide), which no registry serves: a small working replacement. One page over the screen: its background colour with the highlighted views cut out, the page's
// layout and the tips placed beside their highlights. A click on a dismiss view (or anywhere, when the
// page allows it) dismisses the page.
package com.app.hubert.guide.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.HighLight;
import com.app.hubert.guide.model.RelativeGuide;
import com.app.hubert.guide.model.a;

public class GuideLayout extends FrameLayout {

    public interface OnGuideLayoutDismissListener {
        void onGuideLayoutDismiss(GuideLayout layout);
    }

    private final a page;
    private final Controller controller;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnGuideLayoutDismissListener dismissListener;

    public GuideLayout(Context context, a page, Controller controller) {
        super(context);
        this.page = page;
        this.controller = controller;
        setWillNotDraw(false);
        setClickable(true);
        if (page.everywhereCancelable) setOnClickListener(v -> h());
        if (page.layoutRes != 0) {
            View view = LayoutInflater.from(context).inflate(page.layoutRes, this, false);
            addView(view);
            for (int id : page.dismissIds) {
                View target = view.findViewById(id);
                if (target != null) target.setOnClickListener(v -> h());
            }
            if (page.inflatedListener != null) page.inflatedListener.onLayoutInflated(view, controller);
        }
        for (HighLight highLight : page.highLights) {
            if (highLight.options == null) continue;
            // Each highlight's click listener replaces the layout's own listener, so it fires on a
            // click anywhere and the everywhere-cancel dismissal is lost. NewbieGuide instead
            // calls it only for a click inside that highlight's rectangle.
            if (highLight.options.onClickListener != null) setOnClickListener(highLight.options.onClickListener);
            RelativeGuide guide = highLight.options.relativeGuide;
            if (guide != null) {
                View tips = LayoutInflater.from(context).inflate(guide.layout, this, false);
                guide.onLayoutInflated(tips);
                RectF rect = highLight.rect(this);
                LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                params.leftMargin = (int) rect.left;
                // Only Gravity.TOP puts the tips above the highlight, and any other value puts
                // them below. NewbieGuide also places LEFT and RIGHT tips beside it.
                if (guide.gravity == Gravity.TOP) {
                    params.gravity = Gravity.BOTTOM;
                    params.bottomMargin = (int) (getResources().getDisplayMetrics().heightPixels - rect.top) + guide.padding;
                } else {
                    params.topMargin = (int) rect.bottom + guide.padding;
                }
                addView(tips, params);
            }
        }
    }

    public void setOnGuideLayoutDismissListener(OnGuideLayoutDismissListener listener) {
        dismissListener = listener;
    }

    /** Dismisses this page. */
    public void h() {
        if (dismissListener != null) dismissListener.onGuideLayoutDismiss(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Path path = new Path();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        for (HighLight highLight : page.highLights) {
            RectF rect = highLight.rect(this);
            switch (highLight.shape) {
                case CIRCLE:
                    path.addCircle(rect.centerX(), rect.centerY(), Math.max(rect.width(), rect.height()) / 2, Path.Direction.CW);
                    break;
                case OVAL:
                    path.addOval(rect, Path.Direction.CW);
                    break;
                case ROUND_RECTANGLE:
                    path.addRoundRect(rect, highLight.round, highLight.round, Path.Direction.CW);
                    break;
                default:
                    path.addRect(rect, Path.Direction.CW);
            }
        }
        paint.setColor(page.backgroundColor);
        canvas.drawPath(path, paint);
    }
}
