package com.autonavi.gxdtaojin.base.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.OverScroller;

import com.autonavi.gxdtaojin.base.photoview.gestures.EclairGestureDetector;
import com.autonavi.gxdtaojin.base.photoview.gestures.GestureDetector;
import com.autonavi.gxdtaojin.base.photoview.gestures.OnGestureListener;

/**
 * 给 ImageView 加上缩放、拖动、双击放大和点击回调。
 * The picture is placed by a base matrix (fit to the view, after any rotation) and moved by a
 * second matrix holding the user's zoom and pan; the pan is kept so the picture never leaves a
 * gap at an edge it could cover.
 */
public class PhotoViewAttacher implements View.OnTouchListener, OnGestureListener,
		View.OnLayoutChangeListener {

	public interface OnPhotoTapListener {
		/**
		 * @param x where the picture was tapped, 0 to 1 of its width
		 * @param y where the picture was tapped, 0 to 1 of its height
		 */
		void onPhotoTap(View view, float x, float y);
	}

	public static final float DEFAULT_MIN_SCALE = 1f;
	public static final float DEFAULT_MID_SCALE = 1.75f;
	public static final float DEFAULT_MAX_SCALE = 3f;

	private ImageView imageView;
	private final Matrix baseMatrix = new Matrix();
	private final Matrix suppMatrix = new Matrix();
	private final Matrix drawMatrix = new Matrix();
	private final RectF displayRect = new RectF();
	private final float[] matrixValues = new float[9];

	private float minScale = DEFAULT_MIN_SCALE;
	private float midScale = DEFAULT_MID_SCALE;
	private float maxScale = DEFAULT_MAX_SCALE;
	private float rotation;
	private ScaleType scaleType = ScaleType.FIT_CENTER;

	private final GestureDetector dragDetector;
	private final ScaleGestureDetector scaleDetector;
	private final android.view.GestureDetector tapDetector;
	private final OverScroller scroller;
	private OnPhotoTapListener photoTapListener;
	private int lastFlingX, lastFlingY;

	public PhotoViewAttacher(ImageView imageView) {
		this.imageView = imageView;
		imageView.setOnTouchListener(this);
		imageView.addOnLayoutChangeListener(this);
		imageView.setScaleType(ScaleType.MATRIX);
		scroller = new OverScroller(imageView.getContext());
		dragDetector = new EclairGestureDetector(imageView.getContext());
		dragDetector.setOnGestureListener(this);
		scaleDetector = new ScaleGestureDetector(imageView.getContext(),
				new ScaleGestureDetector.SimpleOnScaleGestureListener() {
					@Override
					public boolean onScale(ScaleGestureDetector detector) {
						PhotoViewAttacher.this.onScale(detector.getScaleFactor(), detector.getFocusX(),
								detector.getFocusY());
						return true;
					}
				});
		tapDetector = new android.view.GestureDetector(imageView.getContext(),
				new android.view.GestureDetector.SimpleOnGestureListener() {
					@Override
					public boolean onSingleTapConfirmed(MotionEvent e) {
						return onSingleTap(e.getX(), e.getY());
					}

					@Override
					public boolean onDoubleTap(MotionEvent e) {
						// Steps through the three zoom levels around the tapped point.
						float scale = getScale();
						float target = scale < midScale ? midScale : scale < maxScale ? maxScale : minScale;
						setScale(target, e.getX(), e.getY());
						return true;
					}
				});
		update();
	}

	public void setOnPhotoTapListener(OnPhotoTapListener listener) {
		this.photoTapListener = listener;
	}

	/**
	 * Re-fits the picture, e.g. after a new drawable was set, and drops the user's zoom and pan.
	 */
	public void update() {
		if (imageView == null) {
			return;
		}
		suppMatrix.reset();
		updateBaseMatrix(imageView.getDrawable());
		applyMatrix();
	}

	/**
	 * Detaches from the view; the attacher does nothing afterwards.
	 */
	public void cleanup() {
		if (imageView == null) {
			return;
		}
		imageView.setOnTouchListener(null);
		imageView.removeOnLayoutChangeListener(this);
		scroller.forceFinished(true);
		imageView = null;
		photoTapListener = null;
	}

	public ImageView getImageView() {
		return imageView;
	}

	public void setMinimumScale(float scale) {
		minScale = scale;
	}

	public void setMediumScale(float scale) {
		midScale = scale;
	}

	public void setMaximumScale(float scale) {
		maxScale = scale;
	}

	public float getMinimumScale() {
		return minScale;
	}

	public float getMaximumScale() {
		return maxScale;
	}

	/** The user's zoom on top of the fitted picture; 1 is the fitted size. */
	public float getScale() {
		suppMatrix.getValues(matrixValues);
		return (float) Math.sqrt(matrixValues[Matrix.MSCALE_X] * matrixValues[Matrix.MSCALE_X]
				+ matrixValues[Matrix.MSKEW_Y] * matrixValues[Matrix.MSKEW_Y]);
	}

	public void setScale(float scale) {
		if (imageView != null) {
			setScale(scale, imageView.getWidth() / 2f, imageView.getHeight() / 2f);
		}
	}

	/**
	 * Zooms to scale around the given view point; the scale is kept within the minimum and
	 * maximum.
	 */
	public void setScale(float scale, float focusX, float focusY) {
		scale = Math.max(minScale, Math.min(scale, maxScale));
		suppMatrix.postScale(scale / getScale(), scale / getScale(), focusX, focusY);
		checkAndApply();
	}

	/** How the picture is fitted: FIT_CENTER (default), CENTER, CENTER_CROP or CENTER_INSIDE. */
	public void setScaleType(ScaleType type) {
		if (type != null && type != ScaleType.MATRIX && type != scaleType) {
			scaleType = type;
			update();
		}
	}

	public ScaleType getScaleType() {
		return scaleType;
	}

	/**
	 * Turns the picture by degrees and fits it again, so a turned picture still fits the view.
	 */
	public void setRotationWithAdjust(float degrees) {
		rotation = degrees % 360;
		update();
	}

	public float getRotation() {
		return rotation;
	}

	/** Where the picture is drawn in the view, or null without a picture. */
	public RectF getDisplayRect() {
		return getDisplayRect(getDrawMatrix());
	}

	private RectF getDisplayRect(Matrix matrix) {
		Drawable d = imageView == null ? null : imageView.getDrawable();
		if (d == null) {
			return null;
		}
		displayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		matrix.mapRect(displayRect);
		return displayRect;
	}

	private Matrix getDrawMatrix() {
		drawMatrix.set(baseMatrix);
		drawMatrix.postConcat(suppMatrix);
		return drawMatrix;
	}

	private void applyMatrix() {
		if (imageView != null) {
			imageView.setImageMatrix(getDrawMatrix());
		}
	}

	private void updateBaseMatrix(Drawable d) {
		baseMatrix.reset();
		if (d == null || imageView == null) {
			return;
		}
		final float viewWidth = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
		final float viewHeight = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
		final int drawableWidth = d.getIntrinsicWidth();
		final int drawableHeight = d.getIntrinsicHeight();
		if (viewWidth <= 0 || viewHeight <= 0 || drawableWidth <= 0 || drawableHeight <= 0) {
			return;
		}
		// Turn about the picture's centre, then measure what the turned picture covers.
		baseMatrix.postRotate(rotation, drawableWidth / 2f, drawableHeight / 2f);
		RectF bounds = new RectF(0, 0, drawableWidth, drawableHeight);
		baseMatrix.mapRect(bounds);
		baseMatrix.postTranslate(-bounds.left, -bounds.top);
		final float widthScale = viewWidth / bounds.width();
		final float heightScale = viewHeight / bounds.height();
		float scale;
		switch (scaleType) {
			case CENTER:
				scale = 1f;
				break;
			case CENTER_CROP:
				scale = Math.max(widthScale, heightScale);
				break;
			case CENTER_INSIDE:
				scale = Math.min(1f, Math.min(widthScale, heightScale));
				break;
			default:
				scale = Math.min(widthScale, heightScale);
				break;
		}
		baseMatrix.postScale(scale, scale);
		baseMatrix.postTranslate(imageView.getPaddingLeft() + (viewWidth - bounds.width() * scale) / 2,
				imageView.getPaddingTop() + (viewHeight - bounds.height() * scale) / 2);
	}

	/**
	 * Keeps the picture centred along an axis where it is smaller than the view, and flush with
	 * the view's edges where it is larger.
	 */
	private boolean checkMatrixBounds() {
		RectF rect = getDisplayRect(getDrawMatrix());
		if (rect == null) {
			return false;
		}
		final float viewWidth = imageView.getWidth();
		final float viewHeight = imageView.getHeight();
		float dx = 0, dy = 0;
		if (rect.height() <= viewHeight) {
			dy = (viewHeight - rect.height()) / 2 - rect.top;
		} else if (rect.top > 0) {
			dy = -rect.top;
		} else if (rect.bottom < viewHeight) {
			dy = viewHeight - rect.bottom;
		}
		if (rect.width() <= viewWidth) {
			dx = (viewWidth - rect.width()) / 2 - rect.left;
		} else if (rect.left > 0) {
			dx = -rect.left;
		} else if (rect.right < viewWidth) {
			dx = viewWidth - rect.right;
		}
		suppMatrix.postTranslate(dx, dy);
		return true;
	}

	private void checkAndApply() {
		if (checkMatrixBounds()) {
			applyMatrix();
		}
	}

	private boolean onSingleTap(float x, float y) {
		RectF rect = getDisplayRect();
		if (photoTapListener != null && rect != null && rect.contains(x, y)) {
			photoTapListener.onPhotoTap(imageView, (x - rect.left) / rect.width(), (y - rect.top) / rect.height());
			return true;
		}
		return false;
	}

	@Override
	public boolean onTouch(View v, MotionEvent ev) {
		if (imageView == null || imageView.getDrawable() == null) {
			return false;
		}
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			scroller.forceFinished(true);
			ViewParent parent = v.getParent();
			if (parent != null) {
				parent.requestDisallowInterceptTouchEvent(true);
			}
		}
		tapDetector.onTouchEvent(ev);
		scaleDetector.onTouchEvent(ev);
		if (!scaleDetector.isInProgress()) {
			dragDetector.onTouchEvent(ev);
		}
		return true;
	}

	@Override
	public void onDrag(float dx, float dy) {
		if (imageView == null) {
			return;
		}
		suppMatrix.postTranslate(dx, dy);
		checkAndApply();
		// At the fitted size a drag belongs to the parent, e.g. to page a ViewPager.
		ViewParent parent = imageView.getParent();
		if (parent != null && getScale() <= minScale) {
			parent.requestDisallowInterceptTouchEvent(false);
		}
	}

	@Override
	public void onFling(float startX, float startY, float velocityX, float velocityY) {
		if (imageView == null) {
			return;
		}
		lastFlingX = 0;
		lastFlingY = 0;
		scroller.fling(0, 0, (int) velocityX, (int) velocityY, Integer.MIN_VALUE / 2, Integer.MAX_VALUE / 2,
				Integer.MIN_VALUE / 2, Integer.MAX_VALUE / 2);
		imageView.postOnAnimation(new Runnable() {
			@Override
			public void run() {
				if (imageView == null || !scroller.computeScrollOffset()) {
					return;
				}
				suppMatrix.postTranslate(scroller.getCurrX() - lastFlingX, scroller.getCurrY() - lastFlingY);
				lastFlingX = scroller.getCurrX();
				lastFlingY = scroller.getCurrY();
				checkAndApply();
				imageView.postOnAnimation(this);
			}
		});
	}

	@Override
	public void onScale(float scaleFactor, float focusX, float focusY) {
		float scale = getScale();
		if ((scale < maxScale || scaleFactor < 1f) && (scale > minScale || scaleFactor > 1f)) {
			float target = Math.max(minScale, Math.min(scale * scaleFactor, maxScale));
			suppMatrix.postScale(target / scale, target / scale, focusX, focusY);
			checkAndApply();
		}
	}

	@Override
	public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
							   int oldRight, int oldBottom) {
		if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
			updateBaseMatrix(imageView == null ? null : imageView.getDrawable());
			checkAndApply();
		}
	}
}
