/*
 * Shows a single photo full-screen and without a title bar. onCreate takes a slot index from the
 * intent and reads the bitmap that the shared ImageLoader holds for that slot. If nothing can be
 * read, it shows a toast and finishes. The static loadBitmap helper decodes a file and can rotate
 * it by the EXIF orientation tag.
 */
package com.autonavi.gxdtaojin;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.utils.ActivityHelper;
import com.autonavi.gxdtaojin.utils.ImageLoader;
import com.autonavi.gxdtaojin.utils.NetworkUtils;

import java.io.IOException;

public class CPSubmitPicPreviewActivity extends CPBaseActivity {
	private Context activity;
	private ImageView imageView;

	private String filePath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.submit_details_activity);
		activity = this;
		ActivityHelper.from(activity).setup();
		bindViews();

		// The index picks a loader slot, such as the 0–8 slots filled by the details screen; it
		// defaults to 0 when the extra is missing.
		int index = getIntent().getIntExtra("index", 0);
		filePath = getIntent().getStringExtra("file_path");
		Bitmap bm = null;
		try {
			// get() blocks until the slot's photo is available; any exception, or a wrong cast,
			// leaves bm null and leads to the toast below.
			bm = (Bitmap) ImageLoader.getInstance().getPhoto(index).get();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (bm == null) {
			NetworkUtils.showToast("任务图片被损坏，请删除重做该任务");
			finish();
			return;
		}
		imageView.setImageBitmap(bm);
	}

	@Override
	protected void onDestroy() {
		ImageLoader.getInstance().cancelLoad(-1000);
		// The image view is blanked so the bitmap is no longer referenced after the activity is
		// destroyed.
		imageView.setImageBitmap(null);
		super.onDestroy();
	}

	private void bindViews() {
		imageView = (ImageView) findViewById(R.id.img);
		imageView.setOnTouchListener(new PicTouchListener(this));
		imageView.setOnKeyListener(new PicKeyListener(this));
	}

	private static Bitmap decodeFile(String path) {
		return BitmapFactory.decodeFile(path);
	}

	/**
	 * With b false, the file is only decoded. With b true, the EXIF orientation is read and only
	 * the 90, 180 and 270 tags give an angle; any other value, or an unreadable EXIF block, leaves
	 * the angle at 0 and returns the decoded bitmap as is.
	 */
	public static Bitmap loadBitmap(String filePath, boolean b) {
		Bitmap bitmap;
		if (!b)
			bitmap = decodeFile(filePath);
		else {
			bitmap = decodeFile(filePath);
			ExifInterface exif = null;
			try {
				exif = new ExifInterface(filePath);
			} catch (IOException e) {
				e.printStackTrace();
			}
			int angle = 0;
			if (exif != null) {
				int orientation = exif.getAttributeInt(
						ExifInterface.TAG_ORIENTATION,
						ExifInterface.ORIENTATION_UNDEFINED);
				// an image without orientation data is not rotated
				switch (orientation) {
				case ExifInterface.ORIENTATION_ROTATE_90:
					angle = 90;
					break;
				case ExifInterface.ORIENTATION_ROTATE_180:
					angle = 180;
					break;
				case ExifInterface.ORIENTATION_ROTATE_270:
					angle = 270;
					break;
				}
			}
			if (angle != 0) {
				Matrix matrix = new Matrix();
				matrix.postRotate(angle);
				// Rotates into a new filtered bitmap; a 90 or 270 degree turn swaps the sides, so
				// a 1000×800 image becomes 800×1000.
				Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0,
						bitmap.getWidth(), bitmap.getHeight(), matrix, true);
				return rotatedBitmap;
			} else
				return bitmap;
		}
		return bitmap;
	}

	/**
	 * The path and the slot index travel as separate extras; onCreate reads the image from the
	 * slot index.
	 */
	public static void start(Context context, int index, String path) {
		Intent intent = new Intent(context, CPSubmitPicPreviewActivity.class);
		intent.putExtra("file_path", path);
		intent.putExtra("index", index);
		context.startActivity(intent);
	}

}
