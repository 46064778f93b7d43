/*
 * Runnable that turns encoded picture bytes into a saved file. It decodes the bytes, rotates,
 * scales and optionally crops the picture as SavePicConfig says, re-encodes it as WebP or JPEG at
 * picQuality, optionally encrypts the first 1024 bytes in place with native AES and writes the
 * result to filePath/fileName. Callers set callBack, filePath, savePicConfig and picBytes before
 * run. Outcomes go to the callback with an error kind, and savePicConfig.errorStr carries any
 * message. The do/while(false) loop lets each failing step break straight to the end.
 */
package com.autonavi.gxdtaojin.picturemanager;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.util.Log;

import com.autonavi.gxdtaojin.toolbox.JniArithmetic;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CameraPictureCacheTask implements Runnable {
    /**
     * Only this many leading bytes are encrypted; encoded output shorter than this cannot be
     * encrypted and fails.
     */
    private static final int ENCRYPT_BLOCK_SIZE = 1024;
    /**
     * Optional; when null, both notify methods return without reporting.
     */
    public CameraPictureCacheTastkCallBack callBack;
    public String filePath;
    public PictureManager.SavePicConfig savePicConfig;
    //如果decode Error 可以不给byte赋值
    public byte[] picBytes;

    /**
     * Falls back to a fixed message when errorStr is empty and passes this task along so the
     * receiver can tell which task failed.
     */
    private void notifyFail(PictureManager.SavePicConfig savePicConfig, CallBackErrorNm errorNm) {
        if (callBack == null) {
            return;
        }
        String errorMsg = "callBackFaild=null";
        if (!TextUtils.isEmpty(savePicConfig.errorStr)) {
            errorMsg = savePicConfig.errorStr;
        }
        callBack.preccssFail(savePicConfig.fileName, savePicConfig.pictureUuid, errorMsg, errorNm, this);
    }

    private void notifySuccess(PictureManager.SavePicConfig savePicConfig) {
        if (callBack == null) {
            return;
        }
        callBack.precessSuccess(savePicConfig.fileName, savePicConfig.pictureUuid, this);
    }

    /**
     * Close errors are only printed; run calls this in both catch and finally, so a stream may be
     * closed twice.
     */
    private static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private byte[] compressToWebP(Bitmap bitmap, ByteArrayOutputStream byteArrayOutputStream) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.WEBP, 75, outputStream);
        return outputStream.toByteArray();
    }

    /**
     * 高大于宽导入的图片需求
     */
    private Bitmap cropToWidthRatio(float restrictRatio, PictureManager.SavePicConfig savePicConfig, Matrix matrix, Bitmap sourceBitmap) {
        // Keeps the full width and cuts a centred band of height width/ratio. For example,
        // 1000x2000 at ratio 0.75 gives newH 1333 and startY 333.
        int oldW = sourceBitmap.getWidth();
        int oldH = sourceBitmap.getHeight();
        int newW = oldW;
        int newH = (int) (oldW / restrictRatio);
        int startX = 0;

        int startY = (oldH - newH) / 2;
        // Shrinks only: a factor of 1 or more, or of 0 or less, leaves the matrix unscaled. With
        // maxSize 1024 and newH 1333 the factor is about 0.768.
        float scaleW = (float) (savePicConfig.maxSize * 1.0 / Math.max(newW, newH));
        if (scaleW < 1 && scaleW > 0) {
            matrix.postScale(scaleW, scaleW);
        }
        // The crop rectangle is in source pixels; the matrix, which already holds the rotation, is
        // applied after cropping.
        Bitmap saveBitmap = Bitmap.createBitmap(sourceBitmap, startX, startY, newW, newH, matrix, true);
        return saveBitmap;
    }

    /**
     * 宽大于高导入的图片需求
     */
    private Bitmap cropToHeightRatio(float restrictRatio, PictureManager.SavePicConfig savePicConfig, Matrix matrix, Bitmap sourceBitmap) {
        // Keeps the full height and cuts a centred band of width height*ratio. For example,
        // 2000x1000 at ratio 1.5 gives newW 1500 and startX 250.
        int oldW = sourceBitmap.getWidth();
        int oldH = sourceBitmap.getHeight();
        int newW = (int) (oldH * restrictRatio);
        int newH = oldH;
        int startY = 0;

        int startX = (oldW - newW) / 2;
        float scaleW = (float) (savePicConfig.maxSize * 1.0 / Math.max(newW, oldH));

        if (scaleW < 1 && scaleW > 0) {
            matrix.postScale(scaleW, scaleW);
        }

        Bitmap saveBitmap = Bitmap.createBitmap(sourceBitmap, startX, startY, newW, newH, matrix, true);
        return saveBitmap;
    }


    @Override
    public void run() {
        // Fails early, before decoding, when no bytes were given.
        if (picBytes == null) {
            savePicConfig.errorStr = "picBytes=null";
            notifyFail(savePicConfig, CallBackErrorNm.BitmapByteNull);
            return;
        }
        FileOutputStream fileOutputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        do {
            try {
                //现在的byte[],是jpg->byte数组,需要在savePicConfig设置jpg,是否需要加密以及文件名,保存地址;
                //可能会发生OutOfMemory错误
                Bitmap resizeBitmap = BitmapFactory.decodeByteArray(picBytes, 0, picBytes.length);
                resizeBitmap = resizeAndRotateImage(savePicConfig, resizeBitmap);
                if (resizeBitmap == null) {
                    notifyFail(savePicConfig, CallBackErrorNm.ResizeError);
                    break;
                }
                byteArrayOutputStream = new ByteArrayOutputStream();
                // Both formats use the same picQuality setting.
                if (savePicConfig.isWebP) {
                    resizeBitmap.compress(Bitmap.CompressFormat.WEBP, savePicConfig.picQuality, byteArrayOutputStream);
                } else {
                    resizeBitmap.compress(Bitmap.CompressFormat.JPEG, savePicConfig.picQuality, byteArrayOutputStream);
                }
                byte[] writeByte = byteArrayOutputStream.toByteArray();
                if (writeByte == null) {
                    notifyFail(savePicConfig, CallBackErrorNm.QualityConvertError);
                    break;
                }
                Log.d("lpftag", "原始的byte数组长度" + writeByte.length);
                // Encryption rewrites writeByte in place, so the file receives the partly
                // encrypted bytes; any failure is reported as DecError.
                if (savePicConfig.isEncrypt) {
                    if (!encryptFirstBlock(writeByte)) {
                        notifyFail(savePicConfig, CallBackErrorNm.DecError);
                        break;
                    }
                }

                if (savePicConfig.fileName == null) {
                    notifyFail(savePicConfig, CallBackErrorNm.FileNameNull);
                    break;
                }
                // mkdirs also creates missing parent folders; failing to create them is its own
                // error kind.
                File filePathDir = new File(filePath);
                if(!filePathDir.exists()){
                    if(!filePathDir.mkdirs()){
                        notifyFail(savePicConfig, CallBackErrorNm.FileDirCreateError);
                        break;
                    }
                }
                String filePathName = filePath + "/" + savePicConfig.fileName;
                File saveFileCache = new File(filePathName);
                //尝试创建
                saveFileCache.createNewFile();
                fileOutputStream = new FileOutputStream(filePathName);
                fileOutputStream.write(writeByte);
                // Success is reported right after write returns, before finally closes the stream.
                notifySuccess(savePicConfig);
            } catch (Throwable e) {
                e.printStackTrace();
                closeQuietly(fileOutputStream);
                closeQuietly(byteArrayOutputStream);
                if (!TextUtils.isEmpty(e.getMessage())) {
                    savePicConfig.errorStr = e.getMessage();
                }
                notifyFail(savePicConfig, CallBackErrorNm.DecError);
                break;
            } finally {
                closeQuietly(fileOutputStream);
                closeQuietly(byteArrayOutputStream);
            }
        } while (false);
    }

    /**
     * Copies the first 1024 bytes, encrypts them natively without padding and copies 1024 bytes of
     * the result back over the same range; the rest is unchanged. A result shorter than 1024 makes
     * arraycopy throw, which run's catch then handles.
     */
    private Boolean encryptFirstBlock(byte[] writeByte) {
        do {
            try {
                if (writeByte == null) {
                    throw new IOException("bytes is empty");
                }
                // For example, a 900-byte encoded picture fails here, and run reports DecError.
                if (writeByte.length < ENCRYPT_BLOCK_SIZE) {
                    throw new IOException("bytes length < 1024");
                }
                byte[] tmpByte = new byte[ENCRYPT_BLOCK_SIZE];
                System.arraycopy(writeByte, 0, tmpByte, 0, tmpByte.length);
                byte[] encryptByte = JniArithmetic.aesEncryptNoPadding(tmpByte);
                if (encryptByte == null) {
                    return false;
                }
                System.arraycopy(encryptByte, 0, writeByte, 0, ENCRYPT_BLOCK_SIZE);
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        } while (false);
        return true;
    }


    //统一对bitmap进行统一操作
    private Bitmap scaleAndRotate(PictureManager.SavePicConfig savePicConfig, Matrix mat, Bitmap bitmap) {
        //否则对图片进行assign或者压缩
        boolean isMatrixChange = false;
        // The matrix arrives holding the rotation. For example, 4000x3000 with maxSize 1600 scales
        // by 0.4.
        int oldW = bitmap.getWidth();
        int oldH = bitmap.getHeight();
        //如果新的大于默认的，做缩放,否则不做缩放
        float newScale = (float) (savePicConfig.maxSize * 1.0 / Math.max(oldW, oldH));
        if (newScale < 1 && newScale > 0) {
            isMatrixChange = true;
            mat.postScale(newScale, newScale);
        }
        //进行旋转
        if (savePicConfig.rotateAngle != 0) {
            isMatrixChange = true;
        }

        // A new bitmap is made only when scaling or rotation applies; otherwise the same bitmap is
        // returned.
        if (isMatrixChange) {
            return Bitmap.createBitmap(bitmap, 0, 0, oldW, oldH, mat, true);
        } else {
            return bitmap;
        }
    }

    /**
     * 对图片进行处理,可在子线程使用
     */
    public Bitmap resizeAndRotateImage(PictureManager.SavePicConfig savePicConfig, Bitmap sourceBitmap) {
        // A null source comes back as null, which run treats as a resize failure.
        if (sourceBitmap == null || savePicConfig == null) {
            return sourceBitmap;
        }
        Bitmap saveBitmap = null;
        Matrix mat = new Matrix();
        // Rotation goes into the matrix first, so the scaling the helpers add later is applied
        // after it.
        mat.postRotate(savePicConfig.rotateAngle);
        try {
            //如果大小没有任何限制，通过最大值判断
            if (savePicConfig.restrictRatio == 0.0f) {
                saveBitmap = scaleAndRotate(savePicConfig, mat, sourceBitmap);
            } else {
                //大小约束过
                int oldW = sourceBitmap.getWidth();
                int oldH = sourceBitmap.getHeight();
                float newRestrictRatio = savePicConfig.restrictRatio;
                boolean shouldReversed = false;
                //翻转大小
                if ((oldW < oldH && newRestrictRatio > 1) || (oldW >= oldH && newRestrictRatio < 1)) {
                    shouldReversed = true;
                }

                //反数
                if (shouldReversed) {
                    newRestrictRatio = 1 / savePicConfig.restrictRatio;
                }

                //高大于宽导入的图片需求
                if (oldW < oldH * newRestrictRatio) {
                    saveBitmap = cropToWidthRatio(newRestrictRatio, savePicConfig, mat, sourceBitmap);
                } else if (oldW > oldH * newRestrictRatio) {
                    //宽大于高导入的图片需求
                    saveBitmap = cropToHeightRatio(newRestrictRatio, savePicConfig, mat, sourceBitmap);
                } else {
                    //直接掉方法,一定不能直接返回
                    saveBitmap = scaleAndRotate(savePicConfig, mat, sourceBitmap);
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            savePicConfig.errorStr = throwable.getMessage();
            saveBitmap = null;
        }
        return saveBitmap;
    }
}
