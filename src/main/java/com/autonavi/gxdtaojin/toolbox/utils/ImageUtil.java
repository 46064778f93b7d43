package com.autonavi.gxdtaojin.toolbox.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Photo file helpers: EXIF rotation, down-sampled decoding and JPEG writing.
 */
public class ImageUtil {

	/**
	 * Clockwise degrees from the EXIF orientation; 0 when absent or unreadable.
	 */
	public static int readPictureDegree(String path) {
		try {
			switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL)) {
				case ExifInterface.ORIENTATION_ROTATE_90:
					return 90;
				case ExifInterface.ORIENTATION_ROTATE_180:
					return 180;
				case ExifInterface.ORIENTATION_ROTATE_270:
					return 270;
				default:
					return 0;
			}
		} catch (IOException e) {
			return 0;
		}
	}

	/**
	 * The bitmap turned clockwise by degree; the input is recycled when a new bitmap is made.
	 */
	public static Bitmap rotaingImageView(int degree, Bitmap bitmap) {
		if (bitmap == null || degree % 360 == 0) {
			return bitmap;
		}
		Matrix matrix = new Matrix();
		matrix.postRotate(degree);
		Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		if (rotated != bitmap) {
			bitmap.recycle();
		}
		return rotated;
	}

	/**
	 * Decodes the file sampled down by powers of two until its longer side fits width, then
	 * halved compressValue more times (0 to 2).
	 */
	public static Bitmap image_Compression_ByCompressValue(String path, int width, int compressValue) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int longSide = Math.max(options.outWidth, options.outHeight);
		int sample = 1;
		while (width > 0 && longSide / sample > width) {
			sample *= 2;
		}
		options = new BitmapFactory.Options();
		options.inSampleSize = sample << compressValue;
		return BitmapFactory.decodeFile(path, options);
	}

	/**
	 * Writes the bitmap to path as a JPEG of the given quality.
	 */
	public static boolean compressBmpToFile(Bitmap bitmap, String path, int quality) {
		try (OutputStream out = new FileOutputStream(path)) {
			return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}
}
