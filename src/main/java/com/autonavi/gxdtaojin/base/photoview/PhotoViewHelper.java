package com.autonavi.gxdtaojin.base.photoview;

/**
 * Older name under which screens implement the photo-tap callback.
 */
public final class PhotoViewHelper {

	public interface OnPhotoTapListener extends PhotoViewAttacher.OnPhotoTapListener {
	}

	private PhotoViewHelper() {
	}
}
