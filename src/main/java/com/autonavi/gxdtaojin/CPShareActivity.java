/*
 * Shows a share image under a title bar with a back button, plus a save button whose click goes to
 * ShareSaveListener built with this activity. insertImageToGallery writes the ImageView's current
 * bitmap into the system media store and reports success or failure through ShareResultCallback.
 * getRealPathFromUri turns a content URI string into a file path by querying the MediaStore DATA
 * column.
 */
package com.autonavi.gxdtaojin;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.utils.ActivityHelper;

/** 
 * 分享界面Activity。
 */
public class CPShareActivity extends CPBaseActivity {
	
	private final String appTag = "gaoxiaode";
	
	private ImageView shareImage = null;
	
	private Button saveButton = null;
	
	private Button backButton = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.setContentView(R.layout.friend_share_layout);
		
		ActivityHelper.get(this).init();
		
		initViews();
	}

	private void initViews() {
		initTitleBar();
		
		shareImage = (ImageView) findViewById(R.id.share_img);
		
		saveButton = (Button) findViewById(R.id.share_save_btn);
		
		
		/** 保存图片按钮 */ 
		saveButton.setOnClickListener(new ShareSaveListener(this));
	}
	
	/**
	 * 根据Uri获取真实路径。
	 * @param contentUri Uri
	 * @return String
	 */
	private String getRealPathFromUri(String contentUri) {
		String result = "";
		// Null or empty input returns "" without running a query.
		if (TextUtils.isEmpty(contentUri)) {
			return result;
		}
		
		Uri uri = Uri.parse(contentUri);
		String[] proj = { MediaStore.Images.Media.DATA };
		// managedQuery leaves the cursor for the activity to manage, so it is not closed here.
		Cursor cursor = managedQuery(uri, proj, null, null, null);
		int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		// Only the first row is read; the result is that row's DATA column.
		cursor.moveToFirst();
		result = cursor.getString(column_index);
		
		return result;
	}
	
	private void initTitleBar() {
		View titleView = findViewById(R.id.share_title_layout);

		TextView centerTextView = (TextView) titleView
				.findViewById(R.id.title_mid_layout_text);
		centerTextView.setText(getResources().getString(
				R.string.myprofile_share));

		backButton = (Button) titleView.findViewById(R.id.title_left_button);

		backButton.setOnClickListener(new ShareBackListener(this));
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * state is true when the insert returned a non-empty URL, which is passed as message; on
	 * failure message carries that null or empty value.
	 */
	interface ShareResultCallback {
		public void onResult(boolean state, String message);
	}
	
	private void insertImageToGallery(String title, String desp,
			ShareResultCallback callback) {
		// The cast assumes the ImageView holds a BitmapDrawable; any other drawable throws
		// ClassCastException.
		Bitmap bitmap = ((BitmapDrawable) shareImage.getDrawable()).getBitmap();
		// insertImage returns the new image's URL as a string, or null if the insert fails;
		// TextUtils.isEmpty treats both null and "" as failure.
		String url = MediaStore.Images.Media.insertImage(getContentResolver(),
				bitmap, title, desp);
		if (!TextUtils.isEmpty(url)) {
			// A null callback is allowed and simply skips the report.
			if (null != callback) {
				callback.onResult(true, url);
			}
		} else {
			if (null != callback) {
				callback.onResult(false, url);
			}
		}
	}
	
	public static void launch(Context context) {
		Intent intent = new Intent(context, CPShareActivity.class);
		// start activity
		context.startActivity(intent);
	}

}
