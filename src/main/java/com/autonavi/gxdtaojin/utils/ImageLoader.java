package com.autonavi.gxdtaojin.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.SparseArray;

import com.autonavi.gxdtaojin.toolbox.utils.ImageUtil;

import java.lang.ref.SoftReference;

/**
 * The photos a shooting screen shows, by slot (0 for the first photo, 1 for the second, ...): each
 * decoded from its file, sized to the screen's width unless full size is asked for, and held softly
 * until the slot is loaded again or release. A photo let go is not recycled, as a view may still
 * show it.
 */
public class ImageLoader {

	private static final ImageLoader INSTANCE = new ImageLoader();

	private final SparseArray<SoftReference<Bitmap>> slots = new SparseArray<SoftReference<Bitmap>>();
	private int screenWidth;

	public static ImageLoader getInstance() {
		return INSTANCE;
	}

	/** Takes the screen's width, to which the photos are decoded. */
	public void init(Activity activity) {
		screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
	}

	/** Decodes the photo at path into the slot; a half-width thumbnail unless fullSize. */
	public synchronized SoftReference<Bitmap> loadBitmap(int slot, String path, boolean fullSize) {
		Bitmap bitmap = ImageUtil.image_Compression_ByCompressValue(path, screenWidth, fullSize ? 0 : 1);
		SoftReference<Bitmap> ref = new SoftReference<Bitmap>(bitmap);
		slots.put(slot, ref);
		return ref;
	}

	/** Puts the photo at path into the slot, as loadBitmap. */
	public void cacheBitmap(int slot, String path, boolean fullSize) {
		loadBitmap(slot, path, fullSize);
	}

	/** The slot's photo, or null when nothing was loaded into it or it was let go. */
	public synchronized SoftReference<Bitmap> getBitmap(int slot) {
		SoftReference<Bitmap> ref = slots.get(slot);
		return ref == null || ref.get() == null ? null : ref;
	}

	/** Lets go of every slot's photo. */
	public synchronized void release() {
		slots.clear();
	}
}
