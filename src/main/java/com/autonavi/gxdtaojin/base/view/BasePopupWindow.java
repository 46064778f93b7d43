/*
 * A PopupWindow that shows its content view as a drop-down below an anchor view, optionally
 * shifted by pixel offsets. Every show method here is a thin wrapper over showAsDropDown.
 */
package com.autonavi.gxdtaojin.base.view;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

/**
 * 弹出窗口：在锚点视图下方显示，可带偏移。
 */
public class BasePopupWindow extends PopupWindow {

	public BasePopupWindow(Context context, View contentView, int width, int height) {
		// Not focusable unless the five-argument constructor says so.
		this(context, contentView, width, height, false);
	}

	public BasePopupWindow(Context context, View contentView, int width, int height, boolean focusable) {
		super(contentView, width, height, focusable);
	}

	/** 显示在锚点下方 */
	public void show(View anchor) {
		showBelow(anchor);
	}

	public void showBelow(View anchor) {
		showAsDropDown(anchor);
	}

	public void showBelow(View anchor, int xOffset, int yOffset) {
		showAsDropDown(anchor, xOffset, yOffset);
	}

	public void showWithOffset(View anchor, int xOffset, int yOffset) {
		showAsDropDown(anchor, xOffset, yOffset);
	}
}
