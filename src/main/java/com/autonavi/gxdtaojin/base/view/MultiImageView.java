/*
 * Horizontal strip of square thumbnails for local image file paths. setImages reuses existing
 * ThumbImageView children, removes any extras, and creates missing ones with a left margin on
 * every thumbnail but the first. Each file is loaded through Universal Image Loader as a file URI.
 * Clicks are debounced across all instances by a static timestamp and forwarded with the
 * thumbnail's index. Sizes are stored in pixels, converted from dp with the display density.
 */
package com.autonavi.gxdtaojin.base.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.autonavi.gxdtaojin.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * 横向排列的多张本地图片缩略图
 */

public class MultiImageView extends LinearLayout implements View.OnClickListener {
	/**
	 * Both defaults are in dp and are converted in initDefaults.
	 */
	public static final int DEFAULT_IMAGE_SIZE = 65;
	public static final int DEFAULT_MARGIN = 12;

	private int imageSize;
	private int imageMargin;
	private float density;
	private List<ThumbImageView> imageViews = new LinkedList<ThumbImageView>();
	private OnImageClickListener clickListener;
	private DisplayImageOptions displayOptions;

	/**
	 * Static, so one 800 ms click window is shared by every MultiImageView.
	 */
	private static long lastClickTime;

	/**
	 * Stays -1 until a click is forwarded to the listener.
	 */
	private int currClickIndex = -1;

	public int getCurrClickIndex() {
		return currClickIndex;
	}

	public MultiImageView(Context context) {
		super(context);
		initDefaults();
	}

	public MultiImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initDefaults();
	}

	private void initDefaults() {
		setOrientation(HORIZONTAL);
		density = this.getResources().getDisplayMetrics().density;
		imageSize = (int) (DEFAULT_IMAGE_SIZE * density);
		imageMargin = (int) (DEFAULT_MARGIN * density);
		// Empty or failed loads show the placeholder, and bitmaps are cached in memory only.
		displayOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.image_missed)
				.showImageOnFail(R.drawable.image_missed).cacheInMemory(true).cacheOnDisk(false).build();
	}

	@Override
	public void onClick(View v) {
		// A click within 800 ms of the last accepted click is dropped. The timestamp updates even
		// when there is no listener.
		if (System.currentTimeMillis() - lastClickTime < 800) {
			return;
		}
		lastClickTime = System.currentTimeMillis();

		if (clickListener != null) {
			ThumbImageView iv = (ThumbImageView) v;
			currClickIndex = iv.index;
			clickListener.onImageClick(iv.index, MultiImageView.this);
		}
	}

	/**
	 * 单位dp
	 */
	public void setImageViewSizeMargin(int size, int margin) {
		// Compares the converted pixel values. For example, at density 2 a size of 65 dp becomes
		// 130 px.
		if ((int) (size * density) == imageSize && imageMargin == (int) (margin * density)) {
			return;
		}

		this.imageSize = (int) (size * density);
		this.imageMargin = (int) (margin * density);

		Iterator<ThumbImageView> iterator = imageViews.iterator();
		while (iterator.hasNext()) {
			ThumbImageView item = iterator.next();
			LayoutParams params = (LayoutParams) item.getLayoutParams();
			params.height = params.width = imageSize;
			// The first thumbnail keeps a zero left margin; only the others take the new margin.
			if (0 != params.leftMargin) {
				params.leftMargin = imageMargin;
			}
			item.setLayoutParams(params);
		}
	}

	public void setImages(List<String> imageList, OnImageClickListener l) {
		// A null list changes nothing, while an empty list removes every thumbnail.
		if (imageList == null) {
			return;
		}

		this.clickListener = l;

		LayoutParams params;
		// Surplus views from the tail are collected first and then removed from the list in one
		// call.
		if (imageViews.size() > imageList.size()) {
			List<ThumbImageView> tempList = new ArrayList<ThumbImageView>();
			for (int i = imageList.size(); i < imageViews.size(); i++) {
				tempList.add(imageViews.get(i));
				removeView(imageViews.get(i));
			}
			imageViews.removeAll(tempList); // Caution,java.util.ConcurrentModificationException.
		}

		for (int i = 0; i < imageList.size(); i++) {
			final ThumbImageView iv;
			// A reused view keeps its index, which already equals i because views are kept in
			// order.
			if (imageViews.size() > i) {
				iv = imageViews.get(i);
			} else {
				iv = new ThumbImageView(getContext(), i);
				iv.setOnClickListener(MultiImageView.this);
				params = new LayoutParams(imageSize, imageSize);
				if (0 != i) {
					params.leftMargin = imageMargin;
				}

				addView(iv, params);
				imageViews.add(iv);
			}

			ImageLoader.getInstance().displayImage(Uri.fromFile(new File(imageList.get(i))).toString(), iv,
					displayOptions, new ImageLoadingListener() {
						@Override
						public void onLoadingStarted(String imageUri, View view) {
							// If the file no longer exists, the loader's whole memory cache is
							// cleared, which drops any bitmap cached for that path along with all
							// others.
							if (imageUri != null && imageUri.startsWith("file://")) {
								String filePath = imageUri.replaceFirst("file://", "");
								if (!TextUtils.isEmpty(filePath)) {
									File file = new File(filePath);
									if (!file.exists()) {
										ImageLoader.getInstance().clearMemoryCache();
									}
								}

							}
						}

						@Override
						public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
						}

						@Override
						public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
						}

						@Override
						public void onLoadingCancelled(String imageUri, View view) {
						}
					});
		}

	}

	public static class ThumbImageView extends AppCompatImageView {
		private int index;

		public ThumbImageView(Context context, int index) {
			super(context);
			setScaleType(ImageView.ScaleType.CENTER_CROP);
			this.index = index;
		}

		@Override
		public void onDraw(Canvas canvas) {
			// A drawing exception is printed and the bitmap is cleared, so the next draw has no
			// image to fail on.
			try {
				super.onDraw(canvas);
			} catch (Exception e) {
				e.printStackTrace();
				setImageBitmap(null);
			}
		}
	}

	public interface OnImageClickListener {
		void onImageClick(int position, MultiImageView view);
	}
}
