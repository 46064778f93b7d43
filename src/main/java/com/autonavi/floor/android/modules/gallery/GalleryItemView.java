/*
 * Shows one gallery entry: bind chooses whether the ImageItem source is loaded as an integer
 * resource or as a string, then hands the request to the image loader with this view as the
 * target.
 */
package com.autonavi.floor.android.modules.gallery;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import unnamed.ImageItem;
import unnamed.ImageLoader;
import unnamed.ImageOptions;
import unnamed.ImageRequestManager;

public class GalleryItemView extends AppCompatImageView{
	public GalleryItemView(Context context) {
		super(context);
	}
	
	public GalleryItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public GalleryItemView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
	
	public void bind(ImageItem item) {
		// Both branches share one chain, so the two option sets are applied in the same order
		// whatever source form is loaded.
		ImageRequestManager rm = ImageLoader.with(this);
		// type 4: source holds a resource id
		(item.type == 4 ? rm.load(Integer.valueOf(item.source)) : rm.load(item.source))
				.apply(ImageOptions.skipMemoryCacheOf(true))
				.apply(ImageOptions.defaultOptions())
				.into(this);
	}
}
