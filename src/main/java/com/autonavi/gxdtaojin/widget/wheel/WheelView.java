/*
 * Gives the app's wheel picker a widget-package name and adds aliases: setAdapter forwards to
 * setViewAdapter, and setTextColors and setShadowColors both pass their three colours unchanged to
 * setShadowColor.
 */
package com.autonavi.gxdtaojin.widget.wheel;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The widget package's name for the app's wheel picker, base.wheel.WheelView.
 */
public class WheelView extends com.autonavi.gxdtaojin.base.wheel.WheelView {

	public WheelView(Context context) {
		super(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setAdapter(com.autonavi.gxdtaojin.base.wheel.WheelViewAdapter adapter) {
		setViewAdapter(adapter);
	}

	/**
	 * Despite its name this sets the same shadow colours as setShadowColors.
	 */
	public void setTextColors(int start, int middle, int end) {
		setShadowColor(start, middle, end);
	}

	public void setShadowColors(int start, int middle, int end) {
		setShadowColor(start, middle, end);
	}
}
