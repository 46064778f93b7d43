/*
 * Draws one dot per page of the bound ViewPager and fills the dot of the current page. The count
 * is read from the pager's adapter on each measure and draw. The page selected in the pager is
 * pushed in through a change listener.
 */
package com.autonavi.gxdtaojin.base.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;

/**
 * 圆点页码指示器：每页一个圆点，当前页实心高亮，跟随绑定的 ViewPager 翻页。
 */
public class CirclePageIndicator extends View {
	private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float radius;
	private final float gap;
	private ViewPager viewPager;
	private int currentPage;

	public CirclePageIndicator(Context context) {
		this(context, null);
	}

	public CirclePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		// One dp in pixels, so the radius is 3 dp and the gap between dots is 8 dp.
		float density = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
		radius = 3 * density;
		gap = 8 * density;
		fillPaint.setColor(0xFFFFFFFF);
		pagePaint.setColor(0x66FFFFFF);
	}

	public void setViewPager(@NonNull ViewPager pager) {
		viewPager = pager;
		currentPage = pager.getCurrentItem();
		pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				setCurrentItem(position);
			}
		});
		requestLayout();
		invalidate();
	}

	public void setCurrentItem(int item) {
		currentPage = item;
		invalidate();
	}

	public int getCurrentItem() {
		return currentPage;
	}

	private int getCount() {
		return viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int count = getCount();
		// Example at density 2 with three pages: the radius is 6 and the gap 16, so the width is
		// 3*12 + 2*16 = 68 plus horizontal padding, and the height is 12 plus vertical padding
		// plus 1.
		int width = (int) (count * 2 * radius + Math.max(0, count - 1) * gap) + getPaddingLeft() + getPaddingRight();
		int height = (int) (2 * radius) + getPaddingTop() + getPaddingBottom() + 1;
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = getCount();
		if (count == 0) {
			return;
		}
		float total = count * 2 * radius + (count - 1) * gap;
		// The row is centred on the full width, and left is the centre of the first dot. With a
		// width of 100 and a total of 68, the dots sit at 22, 50 and 78.
		float left = (getWidth() - total) / 2 + radius;
		float cy = getHeight() / 2f;
		for (int i = 0; i < count; i++) {
			float cx = left + i * (2 * radius + gap);
			// If currentPage is outside 0..count-1, every dot is drawn with the dim paint.
			canvas.drawCircle(cx, cy, radius, i == currentPage ? fillPaint : pagePaint);
		}
	}
}
