/*
 * Resolves the app's files directory as an absolute path, preferring the external app-specific
 * directory whenever external storage is mounted.
 */
package com.alsavio.basic.utils;

import android.content.Context;
import android.os.Environment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alsavio.basic.App;

public class PathUtil {

	/**
	 * 取得files目录（外部存储已挂载时优先外部存储）
	 */
	public static String getFilesDir() {
		return getFilesDir(App.getAppContext());
	}

	/**
	 * 取得files目录（外部存储已挂载时优先外部存储）
	 */
	@NonNull
	public static String getFilesDir(@Nullable Context context) {
		// A null context gives a fixed hard-coded path instead of one obtained from the system.
		if (context == null) {
			return "/storage/emulated/0/Android/data/com.example.fieldapp";
		}
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ?
				context.getExternalFilesDir("").getAbsolutePath() : //sd卡存储内容，随应用卸载而删除
				context.getFilesDir().getAbsolutePath();  //内部存储
	}
}
