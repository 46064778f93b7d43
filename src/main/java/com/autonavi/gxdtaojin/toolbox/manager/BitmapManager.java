package com.autonavi.gxdtaojin.toolbox.manager;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.SparseArray;

import java.util.HashMap;
import java.util.Map;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.autonavi.gxdtaojin.picturemanager.PictureManager;

/**
 * Shared bitmaps: map marker icons by drawable id, photo thumbnails by path, and the photo shown
 * as the preview. releaseAll drops them all.
 */
public class BitmapManager {

	/** Longest side of a decoded thumbnail. */
	private static final int THUMBNAIL_SIZE = 480;

	private static final BitmapManager INSTANCE = new BitmapManager();

	private final SparseArray<BitmapDescriptor> mMarkers = new SparseArray<>();
	private final Map<String, Bitmap> mThumbnails = new HashMap<>();
	private Bitmap mPreviewBitmap;
	/** Photos are saved with their first block encrypted; screens reading plain files turn this off. */
	private boolean mUseEncrypt = true;

	public static BitmapManager getInstance() {
		return INSTANCE;
	}

	public synchronized BitmapDescriptor getMarkerByDrawID(int drawableId) {
		BitmapDescriptor descriptor = mMarkers.get(drawableId);
		if (descriptor == null) {
			descriptor = BitmapDescriptorFactory.fromResource(drawableId);
			mMarkers.put(drawableId, descriptor);
		}
		return descriptor;
	}

	/**
	 * Decodes the photo at path, scaled down to a thumbnail unless fullSize; it is held as the
	 * preview bitmap until releasePreviewBitmap or releaseAll. Null when the file can't be decoded.
	 */
	public synchronized Bitmap getBitmap(String path, boolean fullSize) {
		if (path == null) {
			return null;
		}
		mPreviewBitmap = decode(path, fullSize);
		return mPreviewBitmap;
	}

	/**
	 * The photo's thumbnail, decoded once and kept until removeBitmap or releaseAll.
	 */
	public synchronized Bitmap loadThumbnail(String path) {
		Bitmap bitmap = mThumbnails.get(path);
		if (bitmap == null || bitmap.isRecycled()) {
			bitmap = path == null ? null : decode(path, false);
			if (bitmap != null) {
				mThumbnails.put(path, bitmap);
			}
		}
		return bitmap;
	}

	/** The forms other callers use for loadThumbnail, getBitmap(path, true) and removeBitmap. */
	public Bitmap getBitmap(String path) {
		return loadThumbnail(path);
	}

	public Bitmap getPreviewBitmap(String path) {
		return getBitmap(path, true);
	}

	public void releaseBitmap(String path) {
		removeBitmap(path);
	}

	public synchronized void setUseEncrypt(boolean useEncrypt) {
		mUseEncrypt = useEncrypt;
	}

	public synchronized void removeBitmap(String path) {
		Bitmap bitmap = mThumbnails.remove(path);
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
	}

	private Bitmap decode(String path, boolean fullSize) {
		if (mUseEncrypt) {
			return PictureManager.getInstance().getBitmapFilePath(path);
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		if (!fullSize) {
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(path, options);
			int sample = 1;
			while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= THUMBNAIL_SIZE) {
				sample *= 2;
			}
			options = new BitmapFactory.Options();
			options.inSampleSize = sample;
		}
		return BitmapFactory.decodeFile(path, options);
	}

	public synchronized void releasePreviewBitmap() {
		if (mPreviewBitmap != null && !mPreviewBitmap.isRecycled()) {
			mPreviewBitmap.recycle();
		}
		mPreviewBitmap = null;
	}

	public synchronized void releaseAll() {
		releasePreviewBitmap();
		for (int i = 0; i < mMarkers.size(); i++) {
			mMarkers.valueAt(i).recycle();
		}
		mMarkers.clear();
		for (Bitmap bitmap : mThumbnails.values()) {
			if (!bitmap.isRecycled()) {
				bitmap.recycle();
			}
		}
		mThumbnails.clear();
	}
}
