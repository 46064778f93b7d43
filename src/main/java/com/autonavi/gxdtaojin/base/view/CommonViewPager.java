package com.autonavi.gxdtaojin.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/**
 * 通用封装viewpager
 * 
 */
public class CommonViewPager extends ViewPager {
	/**
	 * viewpager回调
	 */
	public interface ViewPagerDelegate {
		/**
		 * 选中某页
		 * 
		 * @param nowPage
		 *            当前页
		 * @param nowView
		 *            当前页view
		 * @param lastPage
		 *            上一页
		 * @param lastView
		 *            上一页view
		 */
		public void viewPagerSelectedPage(int nowPage, View nowView,
				int lastPage, View lastView);

		/**
		 * 获取某页view
		 * 
		 * @param page
		 *            某页数
		 * @param currentSelectPage
		 *            选择页
		 * @return
		 */
		public View viewPagerSubViewAtPage(int page, int currentSelectPage);

		/**
		 * 销毁某页view
		 * 
		 * @param page
		 *            销毁页
		 * @param view
		 *            销毁页view
		 */
		public void viewPagerDestroySubViewAtPage(int page, View view);

	}

	private PageAdapter mAdapter;

	private List<Integer> mSkipPositions = new ArrayList<Integer>();

	private int mCurrPage = -1;

	private View mPrimaryView;
	private View mFirstView;
	private ViewPagerDelegate mDelegate;
	private int mPageCount;
	private HashMap<Integer, PageItem> mPageItems = new HashMap<Integer, PageItem>();

	private boolean mPendingSelect;

	/** 当前页数据展示 **/
	public class PageAdapter extends PagerAdapter {

		private PageAdapter() {
		}

		@Override
		public int getCount() {
			return mPageCount;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		// 销毁预加载以外的view对象, 会把需要销毁的对象的索引位置传进来就是position
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			View view = (View) object;
			container.removeView(view);
			// Items are keyed by the view's hash code, the same key instantiateItem used.
			mPageItems.remove(view.hashCode());

			if (mDelegate != null) {
				mDelegate.viewPagerDestroySubViewAtPage(position, view);
			}
		}

		// 创建某页view，skip页用空TextView占位
		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			View view = null;
			// A skip position gets a blank TextView once and is removed from the list, so the next
			// time that page is built it uses the real view.
			if (!mSkipPositions.contains(position)) {// 非skip
				view = mDelegate.viewPagerSubViewAtPage(position,
						mCurrPage);
				mPageItems.put(view.hashCode(), new PageItem(position, view));
				// The page being shown becomes the primary view. Only its first load sends the
				// pending selection callback, with lastPage -1 and a null view.
				if (mCurrPage == position) {
					if (mFirstView == null) {
						mFirstView = view;
					}
					mPrimaryView = view;
					if (mPendingSelect) {
						// 完成首页加载，第一次通知回调
						mPendingSelect = false;
						mDelegate.viewPagerSelectedPage(mCurrPage,
								mPrimaryView,-1,null);
					}
				}
			} else {// skip
				mSkipPositions.remove((Object) position);
				view = new TextView(getContext());
			}
			container.addView(view);
			return view;
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes the pager rebuild every page after setAdapter or a data change.
			return POSITION_NONE;
		}
	}

	public CommonViewPager(Context context) {
		super(context);
		setOffscreenPageLimit(1);
	}

	public CommonViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOffscreenPageLimit(1);
	}

	/**
	 * Linear scan. Returns null for pages that are not built or are placeholders, since
	 * placeholders are not stored.
	 */
	private View findViewAtPage(int page) {
		if (mPageItems.size() > 0) {
			Collection<PageItem> items = mPageItems.values();
			for (PageItem item : items) {
				if (item.page == page) {
					return item.view;
				}
			}
		}
		return null;
	}

	public int getCurrPage() {
		return mCurrPage;
	}

	private boolean mCanTouchSwitch = true;

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (mCanTouchSwitch) {
			try {
				return super.onInterceptTouchEvent(ev);
			} catch (Exception e) {
				return false;
			}
		} else {
			return false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		try {
			return super.onTouchEvent(event);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	// 重新设置
	public void resetShow(final int pageCount, final int defaultPage) {
		// Nothing happens until setPageDelegate has supplied a delegate.
		if (mDelegate == null)
			return;

		// onPageSelected is ignored until the default page's view is built. instantiateItem then
		// sends the first callback.
		mPendingSelect = true;
		mPageCount = pageCount <= 0 ? 0 : pageCount;
		// A pageCount of 0 or less gives no pages. An out-of-range default page falls back to 0.
		mCurrPage = defaultPage >= 0 && defaultPage <= (mPageCount - 1) ? defaultPage : 0;

		mSkipPositions.clear();
		if (mAdapter == null) {
			mAdapter = new PageAdapter();
		} else {
			// When the adapter is reused and the target is page 2 or later, page 0 is built once
			// as a blank placeholder, and page 1 too when the target is beyond 2. For 5 pages with
			// default 3, the skip list is {0,1}. With default 2 it is {0}, because page 1 is 2's
			// neighbour.
			if (mPageCount >= 3 && mCurrPage >= 2) {
				mSkipPositions.add(0);
				if (mCurrPage > 2) {
					mSkipPositions.add(1);
				}
			}
		}
		setAdapter(mAdapter);
		setCurrentItem(mCurrPage);// 显示缺省跟踪页
	}

	/** 设置是否允许手势切换页面 **/
	public void setCanTouchSwitch(boolean can) {
		mCanTouchSwitch = can;
	}

	/** 设置交互代理 * */
	public void setPageDelegate(ViewPagerDelegate delegate) {
		if (delegate == null)
			return;

		mDelegate = delegate;
		setOnPageChangeListener(new OnPageChangeListener() {

			// 页面切换后--
			@Override
			public void onPageSelected(final int nowPage) {
				// This event comes from resetShow's setCurrentItem. The callback is sent from
				// instantiateItem instead.
				if (mPendingSelect)
					return;

				int lastPage = mCurrPage;

				mCurrPage = nowPage;
				mDelegate.viewPagerSelectedPage(mCurrPage,findViewAtPage(mCurrPage), lastPage,findViewAtPage(lastPage));

				// 切换到新页面重置切换的分页
				mFirstView = mPrimaryView;
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

		});

	}

	public boolean toNextPage() {
		if (mDelegate == null)
			return false;

		// Only moves when a next page exists, so 0 pages or the last page returns false.
		if (mPageCount > 0 && mCurrPage < (mPageCount - 1)) {
			setCurrentItem(mCurrPage + 1);
			return true;
		}
		return false;
	}

	public boolean toPreviousPage() {
		if (mDelegate == null)
			return false;

		if (mPageCount > 0 && mCurrPage > 0) {
			setCurrentItem(mCurrPage - 1);
			return true;
		}
		return false;
	}

	public static class PageItem {
		public int page;
		public View view;

		public PageItem(int page, View view) {
			this.page = page;
			this.view = view;
		}
	}
}
