/*
 * Shows a horizontal strip of fixed-size square slots holding the photos in a list, plus a
 * trailing empty slot for adding one while editing. Every setter stores its value and calls
 * refresh, which discards and recreates all slot ImageViews. Through setBitmap and setAllBitmaps
 * the list never grows past maxCount and never holds null, and clearing removes the entry so later
 * photos shift down. haveImage is true exactly for indexes below the photo count, which is what
 * each click reports.
 */
package com.autonavi.gxdtaojin.base.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 横向照片列表：已拍的照片依次排开，其后是一个"拍照"格，总数不超过 maxCount。
 * The photos are kept in order without gaps; clearing one moves the later ones forward. Every
 * slot reports its clicks with its index and whether it holds a photo.
 */
public class ImageListView extends LinearLayout {

	public interface OnImageClickListener {
		/**
		 * @param index    the slot clicked
		 * @param hasImage whether the slot holds a photo; an empty slot means "take a photo"
		 */
		void onImageClick(int index, boolean hasImage, ImageListView imageListView);
	}

	private final List<Bitmap> bitmaps = new ArrayList<>();
	private OnImageClickListener listener;
	/**
	 * Lowering this later does not trim photos already held; refresh then shows one slot per photo
	 * and no add slot.
	 */
	private int maxCount = 1;
	private int defaultDrawableId;
	private int emptyDrawableId;
	private int[] imagesBackground;
	private int initImageSize;
	private boolean canEdited = true;
	private int imageSizeDp = 70;
	private int spacingDp = 8;

	public ImageListView(Context context) {
		this(context, null);
	}

	public ImageListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
	}

	public void setOnImageClickListener(OnImageClickListener listener) {
		this.listener = listener;
	}

	public void setMaxCount(int maxCount) {
		this.maxCount = maxCount;
		refresh();
	}

	/** 空位（拍照格）的图片 */
	public void setDefaultDrawableId(int drawableId) {
		this.defaultDrawableId = drawableId;
		refresh();
	}

	public void setAddImageResource(int drawableId) {
		setDefaultDrawableId(drawableId);
	}

	/** 除拍照格外其余空位的图片 */
	public void setEmptyImageResource(int drawableId) {
		this.emptyDrawableId = drawableId;
		refresh();
	}

	/** 各空位各自的背景图，按位置取 */
	public void setImagesBackground(int[] backgrounds) {
		this.imagesBackground = backgrounds;
		refresh();
	}

	/** 没有照片时也要显示的格数 */
	public void setInitImageSize(int size) {
		this.initImageSize = size;
		refresh();
	}

	/** false 时只展示照片，不再显示拍照格 */
	public void setCanEdited(boolean canEdited) {
		this.canEdited = canEdited;
		refresh();
	}

	public void setImageSize(int sizeDp, int spacingDp) {
		this.imageSizeDp = sizeDp;
		this.spacingDp = spacingDp;
		refresh();
	}

	/**
	 * Replaces the photo at index, or appends it when index is at or past the end.
	 */
	public void setBitmap(int index, Bitmap bitmap) {
		if (bitmap == null) {
			clearBitmap(index);
			return;
		}
		// An index inside the list replaces in place; any other index, negative ones included,
		// appends when room remains, so the photo can land at a different index than the one asked
		// for.
		if (index >= 0 && index < bitmaps.size()) {
			bitmaps.set(index, bitmap);
		} else if (bitmaps.size() < maxCount) {
			bitmaps.add(bitmap);
		}
		refresh();
	}

	public void setImage(int index, Bitmap bitmap) {
		setBitmap(index, bitmap);
	}

	public void clearBitmap(int index) {
		if (index >= 0 && index < bitmaps.size()) {
			bitmaps.remove(index);
			refresh();
		}
	}

	public void removeImage(int index) {
		clearBitmap(index);
	}

	public void deleteBitmapWithViewShow(int index) {
		clearBitmap(index);
	}

	public void clearAllBitmaps() {
		bitmaps.clear();
		refresh();
	}

	public void setAllBitmaps(List<Bitmap> list) {
		bitmaps.clear();
		if (list != null) {
			for (Bitmap bitmap : list) {
				if (bitmap != null && bitmaps.size() < maxCount) {
					bitmaps.add(bitmap);
				}
			}
		}
		refresh();
	}

	/**
	 * Returns the live list rather than a copy; edits made through it show only after the next
	 * call that runs refresh.
	 */
	public List<Bitmap> getBitmapList() {
		return bitmaps;
	}

	public boolean haveImage(int index) {
		return index >= 0 && index < bitmaps.size();
	}

	/** 界面销毁时释放照片 */
	public void release() {
		bitmaps.clear();
		removeAllViews();
	}

	private int dp(int value) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
				getResources().getDisplayMetrics());
	}

	private void refresh() {
		removeAllViews();
		// Slot count is one per photo, plus the add slot when editing and below the limit, then
		// raised to initImageSize capped by maxCount. With 2 photos, maxCount 4 and initImageSize
		// 3, editing gives 2 + 1 = 3 slots, and with editing off it is max(2, 3) = 3.
		int slots = bitmaps.size();
		if (canEdited && slots < maxCount) {
			slots++;
		}
		slots = Math.max(slots, Math.min(initImageSize, maxCount));
		for (int i = 0; i < slots; i++) {
			final int index = i;
			ImageView imageView = new ImageView(getContext());
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			// Image order for a slot: its photo, else its own background by position, else the add
			// image for the first empty slot, else the empty image; a per-slot background wins
			// even over the add image, and with none set the slot stays blank.
			if (i < bitmaps.size()) {
				imageView.setImageBitmap(bitmaps.get(i));
			} else if (imagesBackground != null && i < imagesBackground.length) {
				imageView.setImageResource(imagesBackground[i]);
			} else if (i == bitmaps.size() && defaultDrawableId != 0) {
				imageView.setImageResource(defaultDrawableId);
			} else if (emptyDrawableId != 0) {
				imageView.setImageResource(emptyDrawableId);
			}
			imageView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.onImageClick(index, haveImage(index), ImageListView.this);
					}
				}
			});
			// Sizes are converted from dp on each refresh, so a setImageSize call applies to all
			// slots at once.
			LayoutParams lp = new LayoutParams(dp(imageSizeDp), dp(imageSizeDp));
			if (i > 0) {
				lp.leftMargin = dp(spacingDp);
			}
			addView(imageView, lp);
		}
	}
}
