/*
 * Runnable that decodes image bytes, rotates the bitmap, optionally crops it to a target aspect
 * ratio and scales it down to a maximum side, re-encodes it as WEBP or JPEG, optionally encrypts
 * the first 1024 bytes, and writes it to dirPath/fileName. Each failure stage reports through
 * DownloadCallback.onFailed with its own CallBackErrorNm, and success through onSuccess; both are
 * skipped when no listener is set. The task parameters supply the rotation angle (progress), the
 * ratio (rotation), the maximum side (fileSize) and quality, and error text is stored in
 * imagePath.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.util.Log;

import com.autonavi.gxdtaojin.picturemanager.CallBackErrorNm;
import com.autonavi.gxdtaojin.toolbox.JniArithmetic;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 对图片进行旋转、剪切、压缩（可选加密）后保存到本地的任务
 */
public class PictureSaveTask implements Runnable {
    public static final int BLOCK_SIZE = 1024;
    public byte[] picBytes;
    public ImageDownloadManager.TaskParams task;
    public String dirPath;
    public DownloadCallback listener;

    /**
     * 保存结果回调（ImageDownloadManager）
     */
    public interface DownloadCallback {
        void onFailed(String fileName, String httpUrl, String desc, CallBackErrorNm errorNum, PictureSaveTask task);

        void onSuccess(String fileName, String httpUrl, PictureSaveTask task);
    }

    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null)
                closeable.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * imagePath doubles as the error description: when set it is passed as desc, otherwise
     * "callBackFaild=null" is sent. The params' errorMessage field goes in the httpUrl position.
     */
    public final void notifyError(ImageDownloadManager.TaskParams params, CallBackErrorNm errNm) {
        if (listener == null)
            return;
        String faildMes = "callBackFaild";
        if (!TextUtils.isEmpty(params.imagePath))
            faildMes = params.imagePath;
        else
            faildMes += "=null";
        listener.onFailed(params.fileName, params.errorMessage, faildMes, errNm, this);
    }

    public final void notifySuccess(ImageDownloadManager.TaskParams params) {
        if (listener == null)
            return;
        listener.onSuccess(params.fileName, params.errorMessage, this);
    }

    public final byte[] toWebpBytes(Bitmap bitmap, ByteArrayOutputStream baos) {
        baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.WEBP, 75, baos);
        return baos.toByteArray();
    }

    /**
     * Keeps the full width and takes a centred band of height width/ratio, e.g. 1000x2000 with
     * ratio 0.75 gives height 1333 from offset 333. If fileSize is below the longer kept side, the
     * matrix also scales by fileSize divided by that side.
     */
    public final Bitmap cropWidth(float rotationValue, ImageDownloadManager.TaskParams task, Matrix matrix, Bitmap bitmap) {
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        int tempHei = (int) (bitmapWidth / rotationValue);
        int heiOffset = (bitmapHeight - tempHei) / 2;
        double compress = task.fileSize * 1.0 / Math.max(bitmapWidth, tempHei);
        if (compress < 1.0 && compress > 0) {
            matrix.postScale((float) compress, (float) compress);
        }
        return Bitmap.createBitmap(bitmap, 0, heiOffset, bitmapWidth, tempHei, matrix, true);
    }

    /**
     * Mirror case: keeps the full height and a centred width of height*ratio, e.g. 3000x1000 with
     * ratio 1.5 gives width 1500 from offset 750.
     */
    public final Bitmap cropHeight(float rotationValue, ImageDownloadManager.TaskParams task, Matrix matrix, Bitmap bitmap) {
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        int tempWid = (int) (bitmapHeight * rotationValue);
        int widOffset = (bitmapWidth - tempWid) / 2;
        double compress = task.fileSize * 1.0 / Math.max(tempWid, bitmapHeight);
        if (compress < 1.0 && compress > 0) {
            matrix.postScale((float) compress, (float) compress);
        }
        return Bitmap.createBitmap(bitmap, widOffset, 0, tempWid, bitmapHeight, matrix, true);
    }

    /**
     * The first 1024 bytes are encrypted through the native AES call and copied back over the
     * array in place, leaving the rest plain. Null or short input, or a null result, returns
     * false.
     */
    public final Boolean encryptFirstBlock(byte[] bytes) {
        try {
            if (bytes == null) {
                throw new IOException("bytes is empty");
            }
            if (bytes.length < BLOCK_SIZE) {
                throw new IOException("bytes length < 1024");
            }
            byte[] temp = new byte[BLOCK_SIZE];
            System.arraycopy(bytes, 0, temp, 0, BLOCK_SIZE);
            byte[] encryptBytes = JniArithmetic.aesEncryptNoPadding(temp);//加密
            if (encryptBytes == null)
                return false;
            System.arraycopy(encryptBytes, 0, bytes, 0, BLOCK_SIZE);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Returns null when cropping or scaling throws, after storing the error message in
     * params.imagePath, which run then reports as ResizeError. A null bitmap or null params
     * returns the bitmap unchanged.
     */
    public Bitmap resizeBitmap(ImageDownloadManager.TaskParams params, Bitmap bitmap) {
        Bitmap returnValue = null;
        if (bitmap == null) {
            return bitmap;
        }
        if (params == null) {
            return bitmap;
        }

        Matrix matrix = new Matrix();
        // The rotation goes into the matrix first, so every later postScale is applied after it.
        matrix.postRotate(params.progress);
        try {
            float rotationValue = params.rotation;
            if (rotationValue == 0f) {//不需要剪切
                returnValue = scaleOnly(params, matrix, bitmap);
            } else {//需要按比例剪切
                int bitmapWidth = bitmap.getWidth();
                int bitmapHeight = bitmap.getHeight();
                // Normalises the ratio to the bitmap's orientation: below 1 for portrait, at least
                // 1 for landscape or square, e.g. 4/3 becomes 0.75 for a 1000x2000 bitmap.
                if (bitmapWidth < bitmapHeight) {
                    if (rotationValue > 1f) {
                        rotationValue = 1f / rotationValue;
                    }
                } else {
                    if (rotationValue < 1f) {
                        rotationValue = 1f / rotationValue;
                    }
                }
                // Width and height are compared before rotation, so the ratio refers to the
                // decoded orientation, not the rotated one.
                if (bitmapWidth < bitmapHeight * rotationValue) {//上下剪切
                    returnValue = cropWidth(rotationValue, params, matrix, bitmap);
                } else if (bitmapWidth > bitmapHeight * rotationValue) { //左右剪切
                    returnValue = cropHeight(rotationValue, params, matrix, bitmap);
                } else {
                    returnValue = scaleOnly(params, matrix, bitmap);
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            params.imagePath = throwable.getMessage();
        }
        return returnValue;
    }

    /**
     * A new bitmap is created only for a downscale or a non-zero rotation; otherwise the decoded
     * bitmap itself is returned. E.g. 4000x3000 with fileSize 1600 scales by 0.4 to 1600x1200,
     * while fileSize 0 or at least 4000 means no scaling.
     */
    public final Bitmap scaleOnly(ImageDownloadManager.TaskParams params, Matrix matrix, Bitmap bitmap) {
        boolean needChange = false;
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        double compress = params.fileSize * 1.0 / Math.max(bitmapWidth, bitmapHeight);
        if (compress < 1.0 && compress > 0) {
            needChange = true;
            matrix.postScale((float) compress, (float) compress);
        }
        if (params.progress != 0) {//需要旋转
            needChange = true;
        }
        if (needChange) {
            return Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, true);
        } else {
            return bitmap;
        }
    }

    @Override
    public void run() {
        // A missing byte array is reported before any decoding, with imagePath set to describe it.
        if (picBytes == null) {
            ImageDownloadManager.TaskParams params = task;
            params.imagePath = "picBytes=null";
            notifyError(params, CallBackErrorNm.BitmapByteNull);
            return;
        }
        Bitmap bitmap = null;
        ByteArrayOutputStream baos = null;
        byte[] bytes = picBytes;
        String path;
        FileOutputStream fos = null;
        try {
            // decodeByteArray returns null for undecodable data; resizeBitmap passes that null
            // through, so it is reported as ResizeError too.
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            bitmap = resizeBitmap(task, bitmap);
            if (bitmap == null) {
                notifyError(task, CallBackErrorNm.ResizeError);
                return;
            }
            baos = new ByteArrayOutputStream();
            if (task.uploadFlag) {
                bitmap.compress(Bitmap.CompressFormat.WEBP, task.quality, baos);
            } else {
                bitmap.compress(Bitmap.CompressFormat.JPEG, task.quality, baos);
            }
            bytes = baos.toByteArray();
            if (bytes == null) {
                notifyError(task, CallBackErrorNm.QualityConvertError);
                return;
            }
            Log.d("lpftag","原始的byte数组长度" +bytes.length);
            // Encryption happens after compression, so the saved file starts with the encrypted
            // block; images under 1024 bytes fail with DecError.
            if (task.enabled) {
                boolean ehncryptFlage = encryptFirstBlock(bytes);
                if (!ehncryptFlage) {
                    notifyError(task, CallBackErrorNm.DecError);
                    return;
                }
            }
            if (task.fileName == null) {
                notifyError(task, CallBackErrorNm.FileNameNull);
                return;
            }
            File dir = new File(dirPath);
            if (!dir.exists()) {
                // create subroot
                if (!dir.mkdirs()) {
                    notifyError(task, CallBackErrorNm.FileDirCreateError);
                    return;
                }
            }

            path = dirPath + "/" + task.fileName;
            File pictureFile = new File(path);

            //返回false表示文件已存在，不做任何操作
            pictureFile.createNewFile();


            // Opening the stream truncates any existing file, so an image with the same name is
            // replaced.
            fos = new FileOutputStream(path);
            fos.write(bytes);
            notifySuccess(task);
        } catch (Throwable e) {
            e.printStackTrace();
            closeQuietly(fos);
            closeQuietly(baos);
            if (!TextUtils.isEmpty(e.getMessage())) {
                task.imagePath = e.getMessage();
            }
            notifyError(task, CallBackErrorNm.DecError);
        } finally {
            closeQuietly(fos);
            closeQuietly(baos);
        }
    }

}
