package com.autonavi.gxdtaojin.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 提交列表项的进度背景：按已提交数/总数从左到右铺一层底色，内容画在其上。
 * The layer is orange while the item is being submitted and grey for an item that cannot be.
 */
public class SubmitAllProgressLayout extends RelativeLayout {
	private static final int COLOR_PROGRESS = 0xFFFFE9C7;
	private static final int COLOR_GRAY = 0xFFDDDDDD;

	private final Paint paint = new Paint();
	private int progress;
	private int max;

	public SubmitAllProgressLayout(Context context) {
		this(context, null);
	}

	public SubmitAllProgressLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(COLOR_PROGRESS);
		// A ViewGroup skips onDraw unless told otherwise.
		setWillNotDraw(false);
	}

	/**
	 * @param progress how much is done, out of max; a max of 0 shows no progress
	 */
	public void setProgress(int progress, int max) {
		this.progress = Math.max(0, Math.min(progress, max));
		this.max = max;
		invalidate();
	}

	public void setGrayColor(boolean gray) {
		paint.setColor(gray ? COLOR_GRAY : COLOR_PROGRESS);
		invalidate();
	}

	/** The part done, 0 to 1. */
	public float getFraction() {
		return max <= 0 ? 0f : (float) progress / max;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float fraction = getFraction();
		if (fraction > 0) {
			canvas.drawRect(0, 0, getWidth() * fraction, getHeight(), paint);
		}
		super.onDraw(canvas);
	}
}
