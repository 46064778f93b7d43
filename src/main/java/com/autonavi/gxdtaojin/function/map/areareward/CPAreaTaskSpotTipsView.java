package com.autonavi.gxdtaojin.function.map.areareward;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Tip beside the task-spot button: hidden until the area map finds task spots, and dismissed
 * when the button is pressed.
 */
public class CPAreaTaskSpotTipsView extends TextView {

	public CPAreaTaskSpotTipsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setVisibility(GONE);
	}

	public void show() {
		setVisibility(VISIBLE);
	}

	public void dismiss() {
		setVisibility(GONE);
	}
}
