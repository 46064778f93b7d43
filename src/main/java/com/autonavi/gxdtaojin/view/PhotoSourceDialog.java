package com.autonavi.gxdtaojin.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Asks where a photo comes from: the camera (拍照) or the album (相册); the choice goes to the
 * callback.
 */
public class PhotoSourceDialog {

	public interface PhotoSourceCallback {
		void callbackCamera();

		void callbackAlbum();
	}

	private final AlertDialog dialog;

	public PhotoSourceDialog(Activity activity, final PhotoSourceCallback callback) {
		dialog = new AlertDialog.Builder(activity)
				.setItems(new String[] { "拍照", "从相册选择" }, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						d.dismiss();
						if (which == 0) {
							callback.callbackCamera();
						} else {
							callback.callbackAlbum();
						}
					}
				})
				.create();
	}

	public void show() {
		dialog.show();
	}
}
