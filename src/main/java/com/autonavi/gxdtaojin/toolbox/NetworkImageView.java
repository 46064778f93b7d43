/*
 * Image view that loads its bitmap from a URL through a NetworkImageLoader once the view has a
 * size. setImageUrl stores the URL and loader and tries a load. onLayout tries again after layout,
 * so a URL set before layout is still loaded. Each load cancels the request held in imageContainer
 * before starting a new one, and detaching from the window cancels it and clears the bitmap.
 * Results are handed to a NetworkImageListener, and static getters expose the default and error
 * resource ids.
 */
package com.autonavi.gxdtaojin.toolbox;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import unnamed.NetworkImageListener;
import unnamed.NetworkImageLoader;

public class NetworkImageView extends ImageView {
	/**
	 * URL to load; when it is null or empty, a load attempt clears the image instead.
	 */
	private String imageUrl;

	private int defaultImageResId;

	private int errorImageResId;

	private NetworkImageLoader imageLoader;

	/**
	 * Handle for the current request, kept so it can be cancelled when a new load starts or the
	 * view detaches.
	 */
	private NetworkImageLoader.ImageContainer imageContainer;

	public static int getErrorImageResId(NetworkImageView networkImageView) {
		return networkImageView.errorImageResId;
	}

	public static int getDefaultImageResId(NetworkImageView networkImageView) {
		return networkImageView.defaultImageResId;
	}

	public NetworkImageView(Context context) {
		this(context, null);
	}

	public NetworkImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public NetworkImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * The loader must be non-null whenever the URL is non-empty and the view can load, because
	 * loadImageIfNeeded calls get on it without a check.
	 */
	public void setImageUrl(String url, NetworkImageLoader imageLoader) {
		this.imageUrl = url;
		this.imageLoader = imageLoader;
		loadImageIfNeeded(false);
	}

	public void setDefaultImageResId(int defaultImage) {
		this.defaultImageResId = defaultImage;
	}

	public void setErrorImageResId(int errorImage) {
		this.errorImageResId = errorImage;
	}

	private void loadImageIfNeeded(final boolean isInLayoutPass) {
		int width = getWidth();
		int height = getHeight();

		// A view that wraps content on both axes may legitimately be 0x0 before its image arrives,
		// so it is allowed to load anyway.
		boolean isFullyWrapContent = getLayoutParams() != null
				&& getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT
				&& getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT;
		// Nothing to load until the view has a size, unless it wraps its content
		if (width == 0 && height == 0 && !isFullyWrapContent) {
			return;
		}

		// Clearing the URL drops any pending request as well as the shown bitmap.
		if (TextUtils.isEmpty(imageUrl)) {
			if (imageContainer != null) {
				imageContainer.cancelRequest();
				imageContainer = null;
			}
			setImageBitmap(null);
			return;
		}

		// Cancelling first keeps at most one request attached to this view.
		if (imageContainer != null) {
			imageContainer.cancelRequest();
		}
		imageContainer = imageLoader.get(imageUrl,
				new NetworkImageListener(this, isInLayoutPass));
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);

		// Passes true so the listener is told the load started from a layout pass.
		loadImageIfNeeded(true);
	}

	@Override
	protected void onDetachedFromWindow() {
		if (imageContainer != null) {
			imageContainer.cancelRequest();
			setImageBitmap(null);
			imageContainer = null;
		}
		super.onDetachedFromWindow();
	}

	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();
		invalidate();
	}
}
