/*
 * Adds a pull-down refresh header to a ScrollView: the header is inserted as the first row of the
 * scroll content, its visible height follows damped finger drags, and releasing it beyond its full
 * height starts a refresh. The refreshing flag and headerHeight are shared by the touch handling,
 * updateHeader and stopRefresh. A caller registers a listener, receives onRefresh on a release
 * past the threshold, and calls stopRefresh to collapse the header again.
 */
package com.autonavi.gxdtaojin.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.autonavi.gxdtaojin.R;

/**
 *
 * @Description: simple pull-to-refresh scrollView
 *
 */
public class XScrollView extends ScrollView {
	/**
	 * Drag distance is divided by this, so a 90 px finger move grows the header by 50 px.
	 */
	private final static float PULL_DAMPING = 1.8f;

	/**
	 * -1 marks that no previous touch position is recorded yet.
	 */
	private float lastY = -1;

	// user's refresh listener
	private IXScrollViewListener listener;

	private XListViewHeader header;
	private int headerHeight;
	private RelativeLayout headerContent;
	private TextView headerTime;

	// -- header view

	private boolean pullRefreshEnabled = true;
	// is refreashing.
	private boolean refreshing = false;

	/**
	 * @param context
	 * @param attrs
	 */
	public XScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	/**
	 * @param context
	 */
	public XScrollView(Context context) {
		super(context);
		initView(context);
	}

	/**
	 * @param context
	 * @param attrs
	 * @param defStyle
	 */
	public XScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context) {
		header = new XListViewHeader(context);

		headerContent = (RelativeLayout) header
				.findViewById(R.id.xlistview_header_content);
		headerTime = (TextView) header.findViewById(R.id.xlistview_header_time);

		headerHeight = header.getMeasuredHeight();
		header.setPadding(0, -1 * headerHeight, 0, 0);
		header.invalidate();

		header.getViewTreeObserver().addOnGlobalLayoutListener(
				new OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						// The real height is known only after layout, so it is read here once and
						// the listener then removes itself.
						headerHeight = headerContent.getHeight();
						getViewTreeObserver()
								.removeGlobalOnLayoutListener(this);
					}
				});
	}

	/**
	 * A ScrollView holds a single child, so the header goes at the top of the content child.
	 */
	@Override
	public void onViewAdded(View child) {
		super.onViewAdded(child);
		if (child instanceof ViewGroup) {
			((ViewGroup) child).addView(header, 0);
		}
	}

	private void measureView(View child) {
		ViewGroup.LayoutParams p = child.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
		int lpHeight = p.height;
		int childHeightSpec;
		// A positive layout height is measured exactly; MATCH_PARENT, WRAP_CONTENT and zero are
		// measured unbounded.
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight,
					MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0,
					MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}

	private void updateHeader(){
		int height = header.getVisiableHeight();
		if (height == 0) { // not visible.
			return;
		}
		// refreshing and header isn't shown fully. do nothing.
		if (refreshing && height <= headerHeight) {
			return;
		}
		// With headerHeight 100: while refreshing, a header at 150 snaps back to 100; when not
		// refreshing, a header at 60 collapses to 0.
		int finalHeight = 0; // default: hide the header
		// is refreshing, just show the full header.
		if (refreshing && height > headerHeight) {
			finalHeight = headerHeight;
		}
		header.setVisiableHeight(finalHeight);
		invalidate();
	}

	private void moveHeader(float deltaY){
		header.setVisiableHeight((int) deltaY + header.getVisiableHeight());
		if (pullRefreshEnabled && !refreshing) { // 未处于刷新状态，更新箭头
			// Beyond the full header height a release will trigger a refresh, so the header shows
			// its ready state.
			if (header.getVisiableHeight() > headerHeight) {
				header.setState(1); // ready
			} else {
				header.setState(0); // normal
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (lastY == -1) {
			lastY = ev.getRawY();
		}

		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			final float deltaY = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			// The header only starts growing on a downward drag, but once visible it also follows
			// an upward drag back toward 0.
			if (header.getVisiableHeight() > 0 || deltaY > 0) {
				moveHeader(deltaY / PULL_DAMPING);
			}
			break;
		default:
			// Any action other than down or move, such as up or cancel, ends the drag.
			lastY = -1; // reset
			if (pullRefreshEnabled && header.getVisiableHeight() > headerHeight) {
				// The refreshing guard keeps a second release during a refresh from firing
				// onRefresh again.
				if (listener != null && !refreshing) {
					listener.onRefresh();
				}
				refreshing = true;
				header.setState(2); // refreshing
			}
			updateHeader();
			break;
		}

		// The event is always passed on so normal scrolling still happens alongside the header
		// handling.
		return super.onTouchEvent(ev);
	}

	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnabled = enable;
		if (!pullRefreshEnabled) {
			// INVISIBLE keeps the header's space; drags still change its height, but state changes
			// and the refresh trigger are skipped while disabled.
			headerContent.setVisibility(View.INVISIBLE);
		} else {
			headerContent.setVisibility(View.VISIBLE);
		}
	}


	public void setRefreshTime(String time) {
		headerTime.setText(time);
	}


	public void setXListViewListener(IXScrollViewListener l) {
		listener = l;
	}

	public void stopRefresh() {
		if (refreshing) {
			refreshing = false;
			// With refreshing cleared, updateHeader collapses any visible header to 0.
			updateHeader();
		}
	}

	public interface IXScrollViewListener {
		public void onRefresh();
	}
}
