/*
 * Shows a list of image URLs as a looping, auto-scrolling banner with one indicator dot per image.
 * With more than one URL, the adapter reports a large virtual page count and maps each virtual
 * page to a real index by modulo. Click callbacks and page-change callbacks both receive that real
 * index. setData attaches the adapter and builds the dots, onResume and onPause start and stop
 * auto-scrolling, and releaseResource tears the pager down.
 */
package com.autonavi.gxdtaojin.widget.bannerslider;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.autonavi.gxdtaojin.common.R;
import com.autonavi.gxdtaojin.toolbox.utils.ImageLoaderUtils;
import com.alsavio.basic.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class BannerSlider {
	private static final String TAG = "BannerSlider";
	private ViewPager.OnPageChangeListener pageChangeListener;
	private OnClickListener clickListener;
	private final AutoScrollViewPager viewPager;
	private final ViewGroup indicatorContainer;
	
	private int defImageResId = R.drawable.ic_image_default;//默认图片
	private int selectedDotResId = R.drawable.icon_home_banner_circle_dot_sel;//默认图标
	private int unselectedDotResId = R.drawable.icon_home_banner_circle_dot_nor;//默认图标
	private int dotPadding = 10;//图标间距
	private int imgRadius = 10;//默认图片圆角
	private boolean showRadius = false;//是否显示圆角
	
	private final BannerAdapter adapter = new BannerAdapter();
	/**
	 * Wraps the pager callbacks so the dots stay in sync and the external listener sees real
	 * indices, never virtual page numbers.
	 */
	private ViewPager.OnPageChangeListener internalPageChangeListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageScrollStateChanged(int state) {
			
			if(pageChangeListener != null)
			pageChangeListener.onPageScrollStateChanged(state);
		}
		
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			
			if(pageChangeListener != null)
			pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
		
		@Override
		public void onPageSelected(int position) {
			// Example with 3 URLs: virtual page 16384 gives 16384 % 3 = 1, so the second dot is
			// lit.
			int realPosition = adapter.computeRealPosition(position);
			updateIndicator(realPosition);
			
			if(pageChangeListener != null)
				pageChangeListener.onPageSelected(realPosition);
		}
	};
	
	public BannerSlider(final Context context, AutoScrollViewPager viewPager, ViewGroup indicatorContainer) {
		this.viewPager = viewPager;
		this.indicatorContainer = indicatorContainer;
		this.viewPager.setInterval(3000L);
		this.viewPager.setOnPageChangeListener(internalPageChangeListener);
		this.viewPager.setSlideBorderMode(1);
	}
	
	/**
	 * The child whose index equals focus gets the selected drawable and every other ImageView
	 * child gets the unselected one; a focus past the last child leaves all dots unselected.
	 */
	private void updateIndicator(final int focus) {
		for(int i = 0; i < indicatorContainer.getChildCount(); i++) {
			View child = indicatorContainer.getChildAt(i);
			if(child instanceof ImageView) {
				int imgRes = i == focus ? selectedDotResId : unselectedDotResId;
				((ImageView) child).setImageResource(imgRes);
			}
		}
	}
	
	/**
	 * Dots are created without an image, so updateIndicator must run afterwards to give them
	 * drawables; dotPadding is treated as dp and applied on the left only.
	 */
	private void buildIndicators(int count) {
		indicatorContainer.removeAllViews();
		for(int i = 0; i < count; i++) {
			ImageView img = new ImageView(indicatorContainer.getContext());
			img.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			img.setPadding(DisplayUtils.dp2Px(img.getContext(), dotPadding), 0, 0, 0);
			indicatorContainer.addView(img);
		}
	}
	
	public void addOnPageChangeListener(ViewPager.OnPageChangeListener pageListener) {
		pageChangeListener = pageListener;
	}
	
	public void clear() {
		adapter.setUrls(null);
		buildIndicators(0);
	}
	
	public void onPause() {
		viewPager.stopAutoScroll();
	}
	
	public void onResume() {
		viewPager.startAutoScroll();
	}
	
	public void releaseResource() {
		onPause();
		viewPager.setAdapter(null);
		viewPager.removeAllViews();
		clear();
	}
	
	/**
	 * urls must be non-null because its size is read directly; the adapter copies the elements
	 * into its own list.
	 */
	public void setData(List<String> urls, OnClickListener listener) {
		adapter.setUrls(urls);
		viewPager.setAdapter(adapter);
		clickListener = listener;
		buildIndicators(urls.size());
		// start near the middle of the virtual range, aligned to the first real item
		int item = urls.size() > 1 ? 16383 / urls.size() * urls.size() : 0;
		viewPager.setCurrentItem(item);
		updateIndicator(adapter.computeRealPosition(item));
	}
	
	public void setDefImage(int resId) {
		this.defImageResId = resId;
	}
	
	/**
	 * These settings show only when dots are next built or updated, such as on the next setData or
	 * page change.
	 */
	public void setIndicatorConfig(int selectedDotResId, int unselectedDotResId, int dotPadding) {
		this.selectedDotResId = selectedDotResId;
		this.unselectedDotResId = unselectedDotResId;
		this.dotPadding = dotPadding;
	}
	
	public void setPadding(int padding) {
		dotPadding = padding;
	}
	
	public void setShowRadius(boolean showRadius, int radius) {
		this.showRadius = showRadius;
		imgRadius = radius;
	}
	
	public void setTagIcon(int selectedDotResId, int unselectedDotResId) {
		this.selectedDotResId = selectedDotResId;
		this.unselectedDotResId = unselectedDotResId;
	}
	
	public class BannerAdapter extends RecyclingPagerAdapter {
		private List<String> urls = new ArrayList<String>();
		
		private BannerAdapter() {
		}
		
		private int computeRealPosition(int position) {
			// With looping off, virtual and real positions match, which also avoids a modulo by
			// zero when the list is empty.
			return isLoopEnabled() ? position % urls.size() : position;
		}
		
		private boolean isLoopEnabled() {
			return urls.size() > 1;
		}
		
		public void setUrls(List<String> urls) {
			this.urls.clear();
			if(urls != null) {
				this.urls.addAll(urls);
			}
			notifyDataSetChanged();
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			super.destroyItem(container, position, object);
		}

		@Override
		public int getCount() {
			// 32767 virtual pages make the banner seem endless; with 0 or 1 URL the real count is
			// used and no virtual pages exist.
			return isLoopEnabled() ? 32767 : urls.size();
		}
		
		
		@Override
		public View getView(final int position, View convertView, ViewGroup container) {
			ImageView imageView;
			// FIT_XY is set only on newly created views; a reused view keeps it from when it was
			// created.
			if(convertView instanceof ImageView) {
				imageView = (ImageView) convertView;
			} else {
				imageView = new ImageView((viewPager.getContext()));
				imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			}
			
			// The click listener is replaced on every bind so a reused view reports the position
			// it now shows.
			final int realPosition = computeRealPosition(position);
			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(clickListener != null) {
						clickListener.onClick(realPosition);
					}
				}
			});
			
			return imageView;
		}
		
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			final ImageView imageView = (ImageView) super.instantiateItem(container, position);

			int realPosition = computeRealPosition(position);
			// showRadius picks the rounded loader with imgRadius, otherwise the plain loader;
			// defImageResId goes to both.
			if (showRadius) {
				//圆角
				ImageLoaderUtils.loadRoundImage(imageView.getContext(), urls.get(realPosition), defImageResId, imgRadius, imageView);
			} else {
				ImageLoaderUtils.intoWithSize(imageView.getContext(), urls.get(realPosition), imageView, defImageResId);
			}
			
			return imageView;
		}
	}
	
	public interface OnClickListener {
		void onClick(int position);
	}
}
