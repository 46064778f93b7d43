/*
 * A vertical pair of square text buttons that forward zoom-in and zoom-out taps to one listener.
 * addButton builds each button with the zoom type it reports captured in its click handler. The
 * map side calls setMaxZoomReached and setMinZoomReached at the zoom limits; a disabled button is
 * dimmed and, like any disabled view, does not report clicks.
 */
package com.autonavi.mapcontroller.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 地图放大、缩小按钮：上为放大，下为缩小。到达最大或最小缩放级别时对应按钮不可点。
 */
public class MapZoomSwitchView extends LinearLayout {
    /** 放大 */
    public static final int ZOOM_IN = 1;
    /** 缩小 */
    public static final int ZOOM_OUT = 2;

    public interface OnSwitchClickListener {
        /**
         * @param zoomType {@link #ZOOM_IN} or {@link #ZOOM_OUT}
         */
        void onSwitchClick(int zoomType);
    }

    private final TextView zoomInView;
    private final TextView zoomOutView;
    private OnSwitchClickListener listener;

    public MapZoomSwitchView(Context context) {
        this(context, null);
    }

    public MapZoomSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        // The order of these calls sets the layout: zoom in is added first, so it sits on top.
        zoomInView = addButton(context, "+", ZOOM_IN);
        zoomOutView = addButton(context, "−", ZOOM_OUT);
    }

    private TextView addButton(Context context, String text, final int zoomType) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        button.setTextColor(Color.DKGRAY);
        // A 40 dp square, cut to whole pixels; at density 3.0 each button is 120 px.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                getResources().getDisplayMetrics());
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The listener is read at click time, so setting it later, or to null, takes
                    // effect on the next tap.
                    listener.onSwitchClick(zoomType);
                }
            }
        });
        addView(button, new LayoutParams(size, size));
        return button;
    }

    public void setOnSwitchClickListener(OnSwitchClickListener listener) {
        this.listener = listener;
    }

    public void setMaxZoomReached(boolean reached) {
        // true disables zoom in and false enables it again, so the caller reports both directions;
        // before any call both buttons are enabled.
        setButtonEnabled(zoomInView, !reached);
    }

    public void setMinZoomReached(boolean reached) {
        setButtonEnabled(zoomOutView, !reached);
    }

    public boolean isZoomInEnabled() {
        return zoomInView.isEnabled();
    }

    public boolean isZoomOutEnabled() {
        return zoomOutView.isEnabled();
    }

    private static void setButtonEnabled(TextView button, boolean enabled) {
        button.setEnabled(enabled);
        // The alpha of 0.3 is the visual sign of a disabled button, since no state-based colours
        // are set.
        button.setAlpha(enabled ? 1f : 0.3f);
    }
}
