package com.autonavi.gxdtaojin.base.photoview;

import android.widget.ImageView;

/**
 * The name some screens use for PhotoViewAttacher.
 */
public class PhotoAttacher extends PhotoViewAttacher {

	public interface OnPhotoTapListener extends PhotoViewAttacher.OnPhotoTapListener {
	}

	public PhotoAttacher(ImageView imageView) {
		super(imageView);
	}
}
