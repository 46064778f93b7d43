/*
 * An ImageView that hands zooming, panning, tapping and rotation to a PhotoViewAttacher made in
 * the constructor, and re-fits the picture each time a new image is set. The view itself always
 * draws through MATRIX, and other scale types go to the attacher. A type set before the attacher
 * exists is held in pendingScaleType and applied right after the attacher is created.
 */
package com.autonavi.gxdtaojin.base.photoview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 可缩放、拖动的图片控件：双指缩放、双击放大、单击回调，由 PhotoViewAttacher 实现。
 */
public class PhotoView extends AppCompatImageView {

	private PhotoViewAttacher attacher;
	/**
	 * Holds a scale type that the superclass constructor sets from layout attributes while
	 * attacher is still null.
	 */
	private ScaleType pendingScaleType;

	public PhotoView(Context context) {
		this(context, null);
	}

	public PhotoView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PhotoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// The attacher sets MATRIX on this view, which takes the first branch of setScaleType.
		attacher = new PhotoViewAttacher(this);
		if (pendingScaleType != null) {
			attacher.setScaleType(pendingScaleType);
			pendingScaleType = null;
		}
	}

	public PhotoViewAttacher getAttacher() {
		return attacher;
	}

	public void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener listener) {
		attacher.setOnPhotoTapListener(listener);
	}

	public void setMinimumScale(float scale) {
		attacher.setMinimumScale(scale);
	}

	public void setMediumScale(float scale) {
		attacher.setMediumScale(scale);
	}

	public void setMaximumScale(float scale) {
		attacher.setMaximumScale(scale);
	}

	public float getScale() {
		return attacher.getScale();
	}

	public void setScale(float scale) {
		attacher.setScale(scale);
	}

	/**
	 * 旋转图片并重新适配控件大小
	 */
	public void setPhotoViewRotationWithAdjust(float degrees) {
		// Rotation goes through the attacher's fit, so the turned picture is fitted to the view
		// again and any zoom is reset.
		attacher.setRotationWithAdjust(degrees);
	}

	/**
	 * The view itself always draws through a matrix; the type given here says how the picture is
	 * fitted.
	 */
	@Override
	public void setScaleType(ScaleType scaleType) {
		if (scaleType == ScaleType.MATRIX) {
			super.setScaleType(scaleType);
		} else if (attacher == null) {
			// Called by the ImageView constructor for a layout's android:scaleType.
			pendingScaleType = scaleType;
		} else {
			attacher.setScaleType(scaleType);
		}
	}

	@Override
	public ScaleType getScaleType() {
		// attacher is null while the superclass constructor runs, so the ImageView's own value is
		// used then.
		return attacher == null ? super.getScaleType() : attacher.getScaleType();
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		// Also reached from the superclass constructor for a layout's image source, before
		// attacher is assigned. update re-fits the picture and drops the user's zoom and pan.
		if (attacher != null) {
			attacher.update();
		}
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		super.setImageBitmap(bm);
		if (attacher != null) {
			attacher.update();
		}
	}

	@Override
	public void setImageResource(int resId) {
		super.setImageResource(resId);
		if (attacher != null) {
			attacher.update();
		}
	}

	@Override
	public void setImageURI(Uri uri) {
		super.setImageURI(uri);
		if (attacher != null) {
			attacher.update();
		}
	}
}
