package com.autonavi.gxdtaojin.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Image helpers of the older profile screen.
 */
public class ImageUtils {

	/**
	 * The layout of a progress bar drawn with progressRes over the track: as wide as value's share
	 * of total of the track's width (the drawable's own width while the track is not laid out).
	 */
	public static ViewGroup.LayoutParams getProgressParams(Context context, ImageView progress,
			int progressRes, int value, int total, View track) {
		progress.setImageResource(progressRes);
		int full = track.getWidth();
		if (full == 0 && progress.getDrawable() != null) {
			full = progress.getDrawable().getIntrinsicWidth();
		}
		ViewGroup.LayoutParams params = progress.getLayoutParams();
		params.width = total == 0 ? 0 : (int) ((long) full * Math.min(value, total) / total);
		return params;
	}
}
