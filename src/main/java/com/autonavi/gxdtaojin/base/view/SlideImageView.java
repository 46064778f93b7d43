/*
 * Pages through a list of image paths in a ViewPager, creating one ImageView per page and loading
 * it with Glide. paths is shared with the inner adapter, and each change to it is followed by
 * notifyDataSetChanged; since getItemPosition returns POSITION_NONE, the live pages are then
 * rebuilt. Page changes and page clicks go to the Callback passed with the data, and setImages
 * adapts the older OnPageChangeListener to it.
 */
package com.autonavi.gxdtaojin.base.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 左右滑动浏览大图：图片为本地路径或网址，缺失或加载失败时显示缺图。
 */
public class SlideImageView extends ViewPager {

	public interface Callback {
		void onItemClick(int position);

		void onPageChanged(int position);
	}

	public interface OnPageChangeListener {
		void onItemClick(int position);

		void onPageSelected(int position);
	}

	private final List<String> paths = new ArrayList<>();
	private int emptyImageId;
	private Callback callback;

	public SlideImageView(@NonNull Context context) {
		this(context, null);
	}

	/**
	 * Added once here and reads callback at each page change, so a later setData swaps the
	 * receiver without adding listeners.
	 */
	public SlideImageView(@NonNull Context context, AttributeSet attrs) {
		super(context, attrs);
		addOnPageChangeListener(new SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				if (callback != null) {
					callback.onPageChanged(position);
				}
			}
		});
	}

	/** 缺图时显示的图片 */
	public void setEmptyImageId(int drawableId) {
		this.emptyImageId = drawableId;
	}

	/**
	 * Shows the pictures from currentIndex on; a null list shows nothing.
	 */
	public void setData(List<String> picturePaths, int currentIndex, Callback callback) {
		this.callback = callback;
		// The paths are copied, so later edits to the caller's list do not reach the pager.
		paths.clear();
		if (picturePaths != null) {
			paths.addAll(picturePaths);
		}
		// A fresh adapter on every call rebuilds all pages; an out-of-range index is ignored.
		setAdapter(new ImagePagerAdapter());
		if (currentIndex >= 0 && currentIndex < paths.size()) {
			setCurrentItem(currentIndex, false);
		}
	}

	/**
	 * @param fromNetwork whether the paths are web addresses; both kinds load the same way
	 */
	public void setData(List<String> picturePaths, int currentIndex, Callback callback, boolean fromNetwork) {
		setData(picturePaths, currentIndex, callback);
	}

	public void setImages(List<String> picturePaths, int currentIndex, final OnPageChangeListener listener) {
		// A null listener gives a null callback, so clicks and page changes are then not reported.
		setData(picturePaths, currentIndex, listener == null ? null : new Callback() {
			@Override
			public void onItemClick(int position) {
				listener.onItemClick(position);
			}

			@Override
			public void onPageChanged(int position) {
				listener.onPageSelected(position);
			}
		});
	}

	public int getSize() {
		return paths.size();
	}

	/**
	 * Takes the picture at index out of the view; the page after it, or else the one before,
	 * becomes current.
	 */
	public void removeImage(int index) {
		if (index < 0 || index >= paths.size()) {
			return;
		}
		paths.remove(index);
		if (getAdapter() != null) {
			getAdapter().notifyDataSetChanged();
		}
		if (!paths.isEmpty()) {
			// Removing index 2 of 4 leaves three and makes page 2, the former fourth, current;
			// removing index 2 of 3 makes page 1 current.
			setCurrentItem(Math.min(index, paths.size() - 1), false);
		}
	}

	public void removeItem(int index) {
		removeImage(index);
	}

	public void deleteImageFile(int index) {
		removeImage(index);
	}

	/** Turns the current picture to the given angle in degrees. */
	public void rotate(int degrees) {
		// Finds the page by the position tag set in instantiateItem and does nothing if that page
		// has no view; a later data change rebuilds the page and drops the rotation.
		View page = findViewWithTag(getCurrentItem());
		if (page != null) {
			page.setRotation(degrees);
		}
	}

	/**
	 * Replaces the current picture with the missing-picture image, e.g. after its file was deleted.
	 */
	public void showEmptyImage() {
		int current = getCurrentItem();
		if (current < paths.size()) {
			// The null entry keeps the list's size so positions do not shift, and instantiateItem
			// then shows emptyImageId, or nothing when it is 0.
			paths.set(current, null);
			if (getAdapter() != null) {
				getAdapter().notifyDataSetChanged();
			}
		}
	}

	private class ImagePagerAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return paths.size();
		}

		@Override
		public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
			return view == object;
		}

		@Override
		public int getItemPosition(@NonNull Object object) {
			// Pages are rebuilt after a change, so a picture turned missing is shown at once.
			return POSITION_NONE;
		}

		@NonNull
		@Override
		public Object instantiateItem(@NonNull ViewGroup container, final int position) {
			ImageView imageView = new ImageView(container.getContext());
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			imageView.setTag(position);
			String path = paths.get(position);
			// TextUtils.isEmpty treats null and an empty string alike.
			if (TextUtils.isEmpty(path)) {
				if (emptyImageId != 0) {
					imageView.setImageResource(emptyImageId);
				}
			} else if (emptyImageId != 0) {
				// With a missing image set, Glide shows it when the load fails.
				Glide.with(imageView).load(path).error(emptyImageId).into(imageView);
			} else {
				Glide.with(imageView).load(path).into(imageView);
			}
			imageView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (callback != null) {
						// position is fixed when the page is made; pages rebuilt after a change
						// get fresh positions.
						callback.onItemClick(position);
					}
				}
			});
			container.addView(imageView);
			return imageView;
		}

		@Override
		public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
			container.removeView((View) object);
		}
	}
}
