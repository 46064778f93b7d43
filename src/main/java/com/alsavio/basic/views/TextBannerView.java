package com.alsavio.basic.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

/**
 * A banner that shows its text children one after another, flipping on its own.
 */
public class TextBannerView extends ViewFlipper {

	private static final int FLIP_MILLIS = 3000;

	public TextBannerView(Context context) {
		this(context, null);
	}

	public TextBannerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFlipInterval(FLIP_MILLIS);
		setAutoStart(true);
		setInAnimation(context, android.R.anim.fade_in);
		setOutAnimation(context, android.R.anim.fade_out);
	}
}
