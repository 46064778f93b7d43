package com.autonavi.gxdtaojin.utils;

import android.media.ExifInterface;
import android.text.TextUtils;

import java.io.File;

/**
 * Checks on the photo files a screen holds paths to.
 */
public class PathUtils {

	public static boolean isFileExists(String path) {
		return !TextUtils.isEmpty(path) && new File(path).exists();
	}

	/**
	 * A file that exists and is not empty.
	 */
	public static boolean isValidFile(String path) {
		return isFileExists(path) && new File(path).length() > 0;
	}

	public static boolean isValidPhoto(String path) {
		return isValidFile(path);
	}

	/**
	 * Which of two photos are there: 0 none, 1 only the first, 2 both, 3 only the second.
	 */
	public static int getPhotoState(String first, String second) {
		return getPhotoState(first, second, null);
	}

	/**
	 * Which of three photos are there: 0 none, 1 only the first, 2 the first and second, 3 only
	 * the second, 4 all three, 5 only the third, 6 the second and third, 7 the first and third.
	 */
	public static int getPhotoState(String first, String second, String third) {
		boolean a = isValidPhoto(first);
		boolean b = isValidPhoto(second);
		boolean c = isValidPhoto(third);
		if (a) {
			if (b) {
				return c ? 4 : 2;
			}
			return c ? 7 : 1;
		}
		if (b) {
			return c ? 6 : 3;
		}
		return c ? 5 : 0;
	}

	/**
	 * Records the sensor rotation in the photo's EXIF orientation tag.
	 */
	public static void writeRotation(String path, int rotation) {
		int orientation;
		switch ((rotation % 360 + 360) % 360) {
			case 90:
				orientation = ExifInterface.ORIENTATION_ROTATE_90;
				break;
			case 180:
				orientation = ExifInterface.ORIENTATION_ROTATE_180;
				break;
			case 270:
				orientation = ExifInterface.ORIENTATION_ROTATE_270;
				break;
			default:
				orientation = ExifInterface.ORIENTATION_NORMAL;
				break;
		}
		try {
			ExifInterface exif = new ExifInterface(path);
			exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
			exif.saveAttributes();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
