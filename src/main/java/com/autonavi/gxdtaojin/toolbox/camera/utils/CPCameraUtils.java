/*
 * Decodes photo bytes at a reduced size and rotates bitmaps. It also keeps in shared preferences
 * whether the user last switched to the manual camera.
 */
package com.autonavi.gxdtaojin.toolbox.camera.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.view.View;

import com.alsavio.basic.utils.SPUtils;

/**
 * 相机拍摄用的图片处理与拍摄模式记录
 */
public class CPCameraUtils {
    private static final String KEY_SWITCH_TO_NORMAL_CAMERA = "cp_camera_switch_to_normal_camera";

    /**
     * 解码照片，按预览画面的大小缩小采样
     */
    public static Bitmap loadBitmapFromBytes(byte[] data, View previewView) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode reads only the image size; the second decodes the pixels with the
        // chosen sample size.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        int target = previewView == null ? 0 : Math.max(previewView.getWidth(), previewView.getHeight());
        int sampleSize = 1;
        // Doubles the sample size while the halved long side still reaches the preview's long
        // side, so the image never decodes smaller than the preview. A 4000 px photo and a 1080 px
        // preview give 2, since 4000/4 = 1000 is below 1080. A null or unmeasured preview keeps
        // full size.
        while (target > 0 && Math.max(options.outWidth, options.outHeight) / (sampleSize * 2) >= target) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    public static Bitmap rotateImage(Bitmap bitmap, int degree) {
        // Null and multiples of 360 come back unchanged. Otherwise a new bitmap is made and the
        // input is left as it is.
        if (bitmap == null || degree % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 上次是否切换到了普通（手动）拍摄
     */
    public static boolean switchToNormalCamera() {
        return SPUtils.getBoolean(KEY_SWITCH_TO_NORMAL_CAMERA, false);
    }

    public static void setSwitchToNormalCamera(boolean normal) {
        SPUtils.putBoolean(KEY_SWITCH_TO_NORMAL_CAMERA, normal);
    }
}
