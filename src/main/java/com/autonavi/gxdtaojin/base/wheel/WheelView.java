package com.autonavi.gxdtaojin.base.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择控件：竖直排列 visibleItems 项，中间一项为当前项，上下拖动或快速滑动来选择。
 * The item views come from the adapter and are drawn from an off-screen column; a drag moves the
 * column, and each full item height dragged moves the current item by one. On release the wheel
 * settles on the nearest item.
 */
public class WheelView extends View {
	private static final int DEFAULT_VISIBLE_ITEMS = 5;
	private static final int DEFAULT_ITEM_HEIGHT_DP = 40;

	private WheelViewAdapter viewAdapter;
	private int currentItem = 0;
	private int visibleItems = DEFAULT_VISIBLE_ITEMS;
	private int itemHeight = 0;

	/** Pixels the column is dragged beyond the current item; positive means pulled down. */
	private int scrollingOffset;
	private boolean scrolling;
	private int lastScrollY;

	private final LinearLayout itemsLayout;
	private final GestureDetector gestureDetector;
	private final Scroller scroller;
	private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();

	private int[] shadowColors = {0xFF111111, 0x00AAAAAA, 0x00AAAAAA};
	private GradientDrawable topShadow;
	private GradientDrawable bottomShadow;

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		itemsLayout = new LinearLayout(context);
		itemsLayout.setOrientation(LinearLayout.VERTICAL);
		scroller = new Scroller(context);
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				scroller.forceFinished(true);
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				scrolling = true;
				doScroll((int) -distanceY);
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				lastScrollY = 0;
				scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -0x7FFFFFFF, 0x7FFFFFFF);
				invalidate();
				return true;
			}
		});
	}

	public void setViewAdapter(WheelViewAdapter adapter) {
		this.viewAdapter = adapter;
		itemHeight = 0;
		scrollingOffset = 0;
		int count = getItemsCount();
		if (currentItem >= count) {
			currentItem = Math.max(count - 1, 0);
		}
		requestLayout();
		invalidate();
	}

	public WheelViewAdapter getViewAdapter() {
		return viewAdapter;
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		requestLayout();
	}

	public int getVisibleItems() {
		return visibleItems;
	}

	/**
	 * Colours of the fade over the top and bottom rows: from the edge, through the middle, to the
	 * centre row.
	 */
	public void setShadowColor(int start, int middle, int end) {
		shadowColors = new int[]{start, middle, end};
		topShadow = null;
		bottomShadow = null;
		invalidate();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void removeChangingListener(OnWheelChangedListener listener) {
		changingListeners.remove(listener);
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * Indexes outside the adapter's range are clamped to it. Listeners hear of real changes only.
	 */
	public void setCurrentItem(int index) {
		int count = getItemsCount();
		if (count == 0) {
			return;
		}
		index = Math.max(0, Math.min(index, count - 1));
		scrollingOffset = 0;
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
				listener.onChanged(this, old, index);
			}
		}
		invalidate();
	}

	private int getItemsCount() {
		return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
	}

	private int getItemHeight() {
		if (itemHeight > 0) {
			return itemHeight;
		}
		if (getItemsCount() > 0) {
			View item = viewAdapter.getItem(0, null, itemsLayout);
			item.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			itemHeight = item.getMeasuredHeight();
		}
		if (itemHeight <= 0) {
			itemHeight = (int) (DEFAULT_ITEM_HEIGHT_DP * getResources().getDisplayMetrics().density);
		}
		return itemHeight;
	}

	/**
	 * Moves the column by delta pixels; every whole item height passed moves the current item, and
	 * the ends of the list stop it.
	 */
	private void doScroll(int delta) {
		scrollingOffset += delta;
		int height = getItemHeight();
		int steps = scrollingOffset / height;
		int target = currentItem - steps;
		int count = getItemsCount();
		if (target < 0) {
			steps = currentItem;
			target = 0;
		} else if (target >= count) {
			steps = currentItem - count + 1;
			target = count - 1;
		}
		int offset = scrollingOffset - steps * height;
		if (target != currentItem) {
			setCurrentItem(target);
		}
		// Past either end the column may only be pulled by less than one item.
		scrollingOffset = (target == 0 && offset > 0) || (target == count - 1 && offset < 0)
				? Math.max(-height / 2, Math.min(offset, height / 2)) : offset;
		invalidate();
	}

	/**
	 * Settles on the nearest item once the finger is up and any fling has run out.
	 */
	private void justify() {
		int height = getItemHeight();
		if (Math.abs(scrollingOffset) > height / 2) {
			doScroll(scrollingOffset > 0 ? height - scrollingOffset : -height - scrollingOffset);
		}
		scrollingOffset = 0;
		scrolling = false;
		invalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || getItemsCount() == 0) {
			return true;
		}
		if (event.getAction() == MotionEvent.ACTION_MOVE && getParent() != null) {
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		gestureDetector.onTouchEvent(event);
		// A fling settles in computeScroll once it runs out.
		if (event.getAction() == MotionEvent.ACTION_UP && scroller.isFinished()) {
			justify();
		}
		return true;
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			int y = scroller.getCurrY();
			int delta = y - lastScrollY;
			lastScrollY = y;
			if (delta != 0) {
				doScroll(delta);
			}
			int count = getItemsCount();
			if ((currentItem == 0 && scrollingOffset > 0) || (currentItem == count - 1 && scrollingOffset < 0)) {
				scroller.forceFinished(true);
			}
			if (scroller.isFinished()) {
				justify();
			} else {
				postInvalidate();
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = getItemHeight() * visibleItems + getPaddingTop() + getPaddingBottom();
		if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
			height = MeasureSpec.getSize(heightMeasureSpec);
		} else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
			height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = getItemsCount();
		if (count == 0) {
			return;
		}
		int height = getItemHeight();
		// One extra row each side so rows slide in while dragging.
		int half = visibleItems / 2 + 1;
		itemsLayout.removeAllViews();
		for (int i = currentItem - half; i <= currentItem + half; i++) {
			View item;
			if (i >= 0 && i < count) {
				item = viewAdapter.getItem(i, null, itemsLayout);
			} else {
				item = new View(getContext());
			}
			itemsLayout.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
		}
		itemsLayout.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		itemsLayout.layout(0, 0, getWidth(), itemsLayout.getMeasuredHeight());

		int top = getHeight() / 2 - height / 2 - half * height + scrollingOffset;
		canvas.save();
		canvas.translate(0, top);
		itemsLayout.draw(canvas);
		canvas.restore();

		if (topShadow == null) {
			topShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, shadowColors);
			bottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, shadowColors);
		}
		int shadowHeight = (getHeight() - height) / 2;
		topShadow.setBounds(0, 0, getWidth(), shadowHeight);
		topShadow.draw(canvas);
		bottomShadow.setBounds(0, getHeight() - shadowHeight, getWidth(), getHeight());
		bottomShadow.draw(canvas);
	}

	public boolean isScrolling() {
		return scrolling;
	}
}
