/*
 * An image button for returning the map to the current location; it only sets its own look, and
 * click handling is attached from outside.
 */
package com.autonavi.mapcontroller.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.autonavi.gxdtaojin.R;

/**
 * 地图定位按钮：点击后地图回到当前位置（点击由地图控制器绑定）。
 */
public class MapGPSView extends AppCompatImageView {

    public MapGPSView(Context context) {
        this(context, null);
    }

    public MapGPSView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A drawable already set from layout XML is kept; the location icon is only the default.
        if (getDrawable() == null) {
            setImageResource(R.drawable.ic_location);
        }
        // CENTER draws the icon at its own size without scaling it to the view.
        setScaleType(ScaleType.CENTER);
    }
}
