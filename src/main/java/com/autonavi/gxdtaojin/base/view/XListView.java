/*
 * A ListView with a pull-down header and a pull-up footer driven from onTouchEvent. Drags at the
 * top grow the header's visible height and drags at the end grow the footer's bottom margin, both
 * damped by PULL_DAMPING. On release the one that was pulled springs back through the Scroller,
 * which computeScroll applies frame by frame, with scrollBack telling which of the two it
 * animates. The view registers itself as its own scroll listener to track the item count and
 * forwards events to any listener set through setOnScrollListener.
 */
package com.autonavi.gxdtaojin.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Scroller;

import com.autonavi.gxdtaojin.R;

/**
 * 支持下拉刷新、上拉加载更多的ListView。
 * Pulling down at the top past the header's full height refreshes; pulling up at the end past
 * {@link #PULL_LOAD_MORE_DELTA}, clicking the footer or scrolling to the last item loads the next
 * page. Each fires its callback once until stopRefresh / stopLoadMore is called.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

	/**
	 * Finger travel is divided by this, so a 90 px drag moves the header or footer by 50 px.
	 */
	private final static float PULL_DAMPING = 1.8f;
	/** 上拉超过此距离（px）松开即加载更多 */
	private final static int PULL_LOAD_MORE_DELTA = 50;
	private final static int SCROLL_DURATION = 400;
	private final static int SCROLL_BACK_HEADER = 0;
	private final static int SCROLL_BACK_FOOTER = 1;

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	/** The same callbacks under the names older screens implement. */
	public interface XListViewListener extends IXListViewListener {
	}

	public interface Listener extends IXListViewListener {
	}

	public interface OnXListViewListener extends IXListViewListener {
	}

	public interface LoadListener extends IXListViewListener {
	}

	/** Pages that can bring their list back to the top. */
	public interface OnScrollToTopListener {
		void scrollToTop();
	}

	public interface IXListViewMoveTopEvent {
		void moveTop();
	}

	/**
	 * -1 marks no gesture in progress; the next event of any kind seeds it, so the first move
	 * measures from there.
	 */
	private float lastY = -1;
	private final Scroller scroller;
	private int scrollBack;
	private OnScrollListener scrollListener;
	private IXListViewListener listener;

	private final XListViewHeader header;
	private final View headerContent;
	/**
	 * Full height of the header content, read once after the first layout where it is non-zero;
	 * until then it is 0, so any pull counts as past it.
	 */
	private int headerHeight;
	private boolean pullRefreshEnabled = true;
	private boolean refreshing = false;

	private final XListViewFooter footer;
	private boolean footerAdded = false;
	private boolean pullLoadEnabled = false;
	private boolean loading = false;
	/**
	 * Row total as ListView reports it to onScroll, header and footer included, so totalItems - 1
	 * is the footer row once the footer is added.
	 */
	private int totalItems;

	public XListView(Context context) {
		this(context, null);
	}

	public XListView(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.listViewStyle);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		scroller = new Scroller(context, new DecelerateInterpolator());
		// The superclass setter is used because the override below only stores an outside
		// listener, and this view must stay the registered one.
		super.setOnScrollListener(this);

		header = new XListViewHeader(context);
		headerContent = header.findViewById(R.id.xlistview_header_content);
		// Marked not selectable so the header row cannot be clicked or selected as an item.
		addHeaderView(header, null, false);
		header.getViewTreeObserver().addOnGlobalLayoutListener(
				new android.view.ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						if (headerContent.getHeight() > 0) {
							headerHeight = headerContent.getHeight();
							// Removed once a height is read, so later layouts, such as the header
							// growing while pulled, leave headerHeight unchanged.
							getViewTreeObserver().removeGlobalOnLayoutListener(this);
						}
					}
				});

		footer = new XListViewFooter(context);
		// Hidden until setPullLoadEnable(true), as loading more starts switched off.
		footer.hide();
		footer.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The footer goes in once, before the adapter, so it is always the last row.
		if (!footerAdded) {
			footerAdded = true;
			addFooterView(footer, null, false);
		}
		super.setAdapter(adapter);
	}

	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnabled = enable;
		headerContent.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
	}

	/**
	 * 是否还有下一页：关闭时隐藏尾部，不再加载更多。
	 */
	public void setPullLoadEnable(boolean enable) {
		pullLoadEnabled = enable;
		if (enable) {
			// Re-enabling clears an unfinished load so the next pull or scroll to the end can fire
			// again.
			loading = false;
			footer.show();
			footer.setState(XListViewFooter.STATE_NORMAL);
		} else {
			footer.hide();
		}
	}

	public void stopRefresh() {
		if (refreshing) {
			refreshing = false;
			header.setState(XListViewHeader.STATE_NORMAL);
			// With refreshing now false, this springs the header fully closed.
			resetHeaderHeight();
		}
	}

	public void stopLoadMore() {
		// The footer stays shown; only its state goes back to normal.
		if (loading) {
			loading = false;
			footer.setState(XListViewFooter.STATE_NORMAL);
		}
	}

	public void setRefreshTime(String time) {
		android.widget.TextView timeView = header.findViewById(R.id.xlistview_header_time);
		timeView.setText(time);
	}

	public void setXListViewListener(IXListViewListener l) {
		listener = l;
	}

	public boolean isRefreshing() {
		return refreshing;
	}

	public boolean isLoading() {
		return loading;
	}

	private void startRefresh() {
		// This guard gives the once-per-cycle rule and fires nothing while pull refresh is off.
		if (refreshing || !pullRefreshEnabled) {
			return;
		}
		refreshing = true;
		header.setState(XListViewHeader.STATE_REFRESHING);
		if (listener != null) {
			listener.onRefresh();
		}
	}

	private void startLoadMore() {
		if (loading || !pullLoadEnabled) {
			return;
		}
		loading = true;
		footer.setState(XListViewFooter.STATE_LOADING);
		if (listener != null) {
			listener.onLoadMore();
		}
	}

	private void moveHeader(float delta) {
		// delta is already damped and shrinks the header when negative; with headerHeight 60, a
		// visible height of 61 shows ready, and during a refresh the state is left alone.
		header.setVisiableHeight((int) delta + header.getVisiableHeight());
		if (pullRefreshEnabled && !refreshing) {
			header.setState(header.getVisiableHeight() > headerHeight
					? XListViewHeader.STATE_READY : XListViewHeader.STATE_NORMAL);
		}
		// Keeps the list at its first row while the header grows.
		setSelection(0);
	}

	private void moveFooter(float delta) {
		int margin = footer.getBottomMargin() + (int) delta;
		if (pullLoadEnabled && !loading) {
			// The footer shows ready above 50 px of margin, which takes about 92 px of upward
			// finger travel at the 1.8 damping.
			footer.setState(margin > PULL_LOAD_MORE_DELTA
					? XListViewFooter.STATE_READY : XListViewFooter.STATE_NORMAL);
		}
		footer.setBottomMargin(margin);
	}

	/**
	 * Scrolls the header back: fully closed, or to its full height while a refresh runs.
	 */
	private void resetHeaderHeight() {
		int height = header.getVisiableHeight();
		// Nothing to animate when already closed, and during a refresh a header no taller than its
		// full height stays as it is; refreshing at 90 with headerHeight 60 scrolls by -30 to 60.
		if (height == 0 || (refreshing && height <= headerHeight)) {
			return;
		}
		int target = refreshing ? headerHeight : 0;
		scrollBack = SCROLL_BACK_HEADER;
		scroller.startScroll(0, height, 0, target - height, SCROLL_DURATION);
		invalidate();
	}

	private void resetFooterHeight() {
		int margin = footer.getBottomMargin();
		if (margin > 0) {
			scrollBack = SCROLL_BACK_FOOTER;
			// The footer always animates back to a margin of 0.
			scroller.startScroll(0, margin, 0, -margin, SCROLL_DURATION);
			invalidate();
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
				// The header goes first: at the first row, a downward drag or an already open
				// header moves it; otherwise at the footer row an upward drag or an open footer
				// moves the footer, with deltaY negated so pulling up grows the margin.
				if (getFirstVisiblePosition() == 0 && (header.getVisiableHeight() > 0 || deltaY > 0)) {
					moveHeader(deltaY / PULL_DAMPING);
				} else if (getLastVisiblePosition() == totalItems - 1
						&& (footer.getBottomMargin() > 0 || deltaY < 0)) {
					moveFooter(-deltaY / PULL_DAMPING);
				}
				break;
			default:
				// Up or cancel ends the gesture.
				lastY = -1;
				if (getFirstVisiblePosition() == 0 && header.getVisiableHeight() > 0) {
					// Refresh starts only if the header was pulled past its full height; either
					// way the header then springs to closed or to its refresh height.
					if (pullRefreshEnabled && header.getVisiableHeight() > headerHeight) {
						startRefresh();
					}
					resetHeaderHeight();
				} else if (getLastVisiblePosition() == totalItems - 1) {
					if (pullLoadEnabled && footer.getBottomMargin() > PULL_LOAD_MORE_DELTA) {
						startLoadMore();
					}
					resetFooterHeight();
				}
				break;
		}
		// The event still goes to ListView so normal scrolling and clicks keep working.
		return super.onTouchEvent(ev);
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			if (scrollBack == SCROLL_BACK_HEADER) {
				// The Scroller's y value stands for the header's visible height or the footer's
				// margin, not a real scroll offset.
				header.setVisiableHeight(scroller.getCurrY());
			} else {
				footer.setBottomMargin(scroller.getCurrY());
			}
			// Asks for another frame, and so another computeScroll, until the animation ends.
			postInvalidate();
		}
		super.computeScroll();
	}

	@Override
	public void setOnScrollListener(OnScrollListener l) {
		scrollListener = l;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Coming to rest on the last row loads the next page without a pull.
		if (scrollState == SCROLL_STATE_IDLE && totalItems > 0
				&& getLastVisiblePosition() == totalItems - 1) {
			// startLoadMore itself ignores this while loading is off or already running.
			startLoadMore();
		}
		if (scrollListener != null) {
			scrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Kept for onTouchEvent and onScrollStateChanged, which compare it with the last visible
		// position.
		totalItems = totalItemCount;
		if (scrollListener != null) {
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}
}
