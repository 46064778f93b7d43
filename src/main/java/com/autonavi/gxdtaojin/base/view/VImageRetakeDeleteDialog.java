/*
 * A full-screen preview of a local image file in a zoomable PhotoView. Its retake and delete
 * buttons close the dialog and then report the choice through ICallback. Tapping the photo closes
 * the dialog without any callback.
 */
package com.autonavi.gxdtaojin.base.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.photoview.PhotoView;
import com.autonavi.gxdtaojin.base.photoview.PhotoViewAttacher;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

/**
 * 覆盖层重拍/删除dialog
 */
public class VImageRetakeDeleteDialog extends Dialog implements View.OnClickListener {
	
	public interface ICallback
	{
		void onRetake();
		void onDelete();
	}

	private PhotoView photoView;
	private DisplayImageOptions displayOptions;
	private ICallback callback;

	public VImageRetakeDeleteDialog(Context context, ICallback callback) {
		super(context, R.style.FullDialog);
		
		this.callback = callback;
		// Memory and disk caching are both off, so each show decodes the file again. RGB_565
		// stores each pixel in two bytes.
		displayOptions = new DisplayImageOptions.Builder().cacheInMemory(false).cacheOnDisk(false)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnRetake:
			this.dismiss();
			if(callback != null)
				callback.onRetake();
			break;

		case R.id.btnDelete:
			this.dismiss();
			if(callback != null)
				callback.onDelete();
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_image_retake_delete);
		photoView = (PhotoView) findViewById(R.id.mPhotoView);
		photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
			@Override
			public void onPhotoTap(View view, float x, float y) {
				dismiss();
			}
		});
		findViewById(R.id.btnRetake).setOnClickListener(this);
		findViewById(R.id.btnDelete).setOnClickListener(this);
	}

	public void setShowState(boolean showState) {
		if (showState) {
			// rl_state exists only after onCreate has set the layout, so call this once the dialog
			// has been shown.
			findViewById(R.id.rl_state).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.rl_state).setVisibility(View.GONE);
		}
	}

	public void show(String path) {
		// show() comes first because onCreate, which assigns photoView, runs on the first show.
		show();
		ImageLoader.getInstance().displayImage(Uri.fromFile(new File(path)).toString(), photoView, displayOptions);
	}

}
