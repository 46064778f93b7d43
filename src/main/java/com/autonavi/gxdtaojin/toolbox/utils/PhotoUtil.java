/*
 * Camera photo helpers. takePhoto launches the system camera to write a timestamped file under the
 * image root and returns that path. compresImageByBitmap later decodes the file at that path to
 * screen size, rotates it upright and re-encodes it over the same file. COMPRESS_VALUE is shared
 * static state read by that compression step.
 */
package com.autonavi.gxdtaojin.toolbox.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.base.GlobalValue;
import com.alsavio.basic.utils.PathUtil;

import java.io.File;

public class PhotoUtil {
	/**
	 * Only 0, 1 and 2 are used; any other value is treated as 0 when compressing.
	 */
	public static int COMPRESS_VALUE;

	/**
	 * 对截取的图片重新压缩,已旋转
	 * @param isNavPic true 导航拍照
	 */
	public static void compresImageByBitmap(Activity context, String picturePath,
			boolean isNavPic) {
		int degree = ImageUtil.readPictureDegree(picturePath);
		// The longer screen side is the target size, so portrait and landscape give the same
		// value; 1080x2340 gives 2340.
		int width = SystemUtil.getScreenWidth(CPApplication.mContext) > SystemUtil
				.getScreenHeight(CPApplication.mContext) ? SystemUtil
				.getScreenWidth(CPApplication.mContext) : SystemUtil
				.getScreenHeight(CPApplication.mContext);
		int compressValue = COMPRESS_VALUE;
		if (compressValue > 2 || compressValue < 0) {
			compressValue = 0;
		}
		// 导航拍照压缩质量为100，其他为92
		int type = isNavPic ? 100 : 92;
		Bitmap bitmapOriginal = ImageUtil.rotaingImageView(degree,
				ImageUtil.image_Compression_ByCompressValue(picturePath,
						width, compressValue));
		// The source file is overwritten in place, at quality 100 for navigation photos and 92
		// otherwise. The bitmap is recycled right after and must not be used again.
		ImageUtil.compressBmpToFile(bitmapOriginal, picturePath, type);
		bitmapOriginal.recycle();
	}

	/**
	 * 判断该文件是否存在
	 */
	public static boolean isFileExist(String filepath) {
		boolean isExist = false;
		// Null or empty paths give false, and so do directories.
		if (TextUtils.isEmpty(filepath)) {
			return isExist;
		}
		File file = new File(filepath);
		if (!file.exists() || !file.isFile()) {
			isExist = false;
		} else {
			isExist = true;
		}
		return isExist;
	}

	/**
	 * Returns the planned path at once, before the camera has written anything. The caller should
	 * check the file when the result for request code 0 arrives. An empty files directory gives an
	 * empty string and no camera launch.
	 */
	public static String takePhoto(Activity context) {
		File imagePath; 
		String roadImageDir = "";
		if (PathUtil.getFilesDir().equals("")) {
			return roadImageDir;
		}
		String roadImagesPath = GlobalValue.getInstance()
				.getRootPathImage();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		imagePath = new File(roadImagesPath + String.valueOf(System.currentTimeMillis()) + ".jpg");
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imagePath));
		context.startActivityForResult(intent, 0);
		return imagePath.toString();
	}

}
