/*
 * A ViewPager that turns one page every interval milliseconds through a Handler on the main
 * looper. startAutoScroll and stopAutoScroll set the autoScroll flag and post or remove the
 * repeating task, which calls scrollOnce and posts itself again while the flag is set. A press
 * stops a running carousel and records that it did so. Release or cancel restarts it only if that
 * press stopped it, so a carousel stopped by code stays stopped. Detaching removes the pending
 * task.
 */
package com.autonavi.gxdtaojin.widget.bannerslider;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * 自动轮播的ViewPager：每隔 interval 毫秒翻到下一页，手指按住时暂停，松开后继续。
 * At the last page the border mode decides: {@link #SLIDE_BORDER_MODE_CYCLE} starts again at the
 * first page, {@link #SLIDE_BORDER_MODE_NONE} stays.
 */
public class AutoScrollViewPager extends ViewPager {
	public static final int SLIDE_BORDER_MODE_NONE = 0;
	public static final int SLIDE_BORDER_MODE_CYCLE = 1;

	private long interval = 3000L;
	private int slideBorderMode = SLIDE_BORDER_MODE_NONE;
	private boolean autoScroll;
	private boolean pausedByTouch;
	/**
	 * The main looper makes the task touch the pager on the UI thread.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable scrollTask = new Runnable() {
		@Override
		public void run() {
			scrollOnce();
			// Checked after the page turn, so a stop made during scrollOnce ends the loop.
			if (autoScroll) {
				handler.postDelayed(this, interval);
			}
		}
	};

	public AutoScrollViewPager(Context context) {
		super(context);
	}

	public AutoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setInterval(long interval) {
		this.interval = interval;
	}

	public long getInterval() {
		return interval;
	}

	public void setSlideBorderMode(int mode) {
		this.slideBorderMode = mode;
	}

	public void startAutoScroll() {
		autoScroll = true;
		// Removing first leaves only one pending task when start is called twice, so pages do not
		// turn twice as fast.
		handler.removeCallbacks(scrollTask);
		handler.postDelayed(scrollTask, interval);
	}

	public void stopAutoScroll() {
		autoScroll = false;
		handler.removeCallbacks(scrollTask);
	}

	public boolean isAutoScrolling() {
		return autoScroll;
	}

	/** 翻到下一页 */
	public void scrollOnce() {
		PagerAdapter adapter = getAdapter();
		int count = adapter == null ? 0 : adapter.getCount();
		// With no adapter or a single page there is no other page to turn to.
		if (count <= 1) {
			return;
		}
		int next = getCurrentItem() + 1;
		// With five pages at item 4, next is 5 ≥ 5: cycle mode jumps to 0 without animation and
		// none mode stays put, while the timer keeps running in both modes.
		if (next >= count) {
			if (slideBorderMode == SLIDE_BORDER_MODE_CYCLE) {
				setCurrentItem(0, false);
			}
			return;
		}
		setCurrentItem(next, true);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				// Only a running carousel is paused, so a tap on a stopped one does not start it
				// on release.
				if (autoScroll) {
					pausedByTouch = true;
					stopAutoScroll();
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (pausedByTouch) {
					pausedByTouch = false;
					startAutoScroll();
				}
				break;
			default:
				break;
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onDetachedFromWindow() {
		// Only the pending task is removed; autoScroll stays set, so isAutoScrolling returns true
		// until stopAutoScroll.
		handler.removeCallbacks(scrollTask);
		super.onDetachedFromWindow();
	}
}
