/*
 * Rotates an image file by a positive angle, writes the result to another file and reports success
 * as a boolean. rotateImage reads only the image header to find its MIME type. It sends JPEG files
 * to rotateJpegWithLLJTran, which rotates in 90-degree steps through LLJTran, and all other images
 * to rotateImageWithBitmap, which decodes the full bitmap, rotates it with a Matrix and re-encodes
 * it. Each public method repeats the same argument check, so the two helpers can also be called
 * directly.
 */
package android.mediautil;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.mediautil.image.jpeg.LLJTran;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class RotateImageUtils {

    private static final String TAG = "RotateImageUtils";

    /**
     * 根据旋转角度旋转原图片
     * @param rotateFile 需要旋转的图片文件
     * @param saveFile 保存图片的文件
     * @param rotateAngle 需要旋转的角度
     * @return true-旋转并保存成功，false-旋转或保存失败
     */
    public static boolean rotateImage(File rotateFile, File saveFile, float rotateAngle){
        // A null or missing source, a null target, or an angle of zero or less gives false before
        // any decoding.
        if(rotateFile == null || !rotateFile.exists() || saveFile == null || rotateAngle <= 0){
            return false;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With this flag decodeFile allocates no pixels; if the file cannot be decoded,
        // outMimeType stays null and the bitmap path is taken, where the full decode fails and
        // returns false.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(rotateFile.getAbsolutePath(), options);
        String outMimeType = options.outMimeType;
        boolean isJPEG = outMimeType != null && "image/jpeg".equalsIgnoreCase(outMimeType);
        if(isJPEG) {
            return rotateJpegWithLLJTran(rotateFile, saveFile, rotateAngle);
        } else {
            return rotateImageWithBitmap(rotateFile, saveFile, rotateAngle);
        }
    }

    public static boolean rotateImageWithBitmap(File rotateFile, File saveFile, float rotateAngle) {
        if(rotateFile == null || !rotateFile.exists() || saveFile == null || rotateAngle <= 0){
            return false;
        }
        Bitmap originalBitmap = null;
        Bitmap rotatedBitmap = null;
        ByteArrayOutputStream baos = null;
        FileOutputStream fos = null;
        try {
            // Angles are reduced modulo 360, so 450 becomes 90 and 720 becomes 0, which is
            // rejected below after decoding.
            float degree = rotateAngle % 360.0f;
            originalBitmap = BitmapFactory.decodeFile(rotateFile.getAbsolutePath());
            if(originalBitmap == null) {
                return false;
            }
            if(degree == 0) {
                return false;
            }
            Matrix matrix = new Matrix();
            matrix.postRotate(degree);
            rotatedBitmap = Bitmap.createBitmap(originalBitmap, 0, 0, originalBitmap.getWidth(), originalBitmap.getHeight(), matrix, true);
            if(rotatedBitmap == null) {
                return false;
            }
            baos = new ByteArrayOutputStream();
            // Output is always WEBP at quality 85, whatever the source format or target name. It
            // is encoded to memory first, so the target file is created only after encoding
            // succeeds.
            if(rotatedBitmap.compress(Bitmap.CompressFormat.WEBP, 85, baos)) {
                if(saveFile.getParentFile().exists()
                        || saveFile.getParentFile().mkdirs()) {
                    fos = new FileOutputStream(saveFile);
                    byte[] bytes = baos.toByteArray();
                    fos.write(bytes);
                    return true;
                }
            }
            return false;
        }catch(IOException e){
            e.printStackTrace();
        } finally {
            if(originalBitmap != null) {
                originalBitmap.recycle();
            }
            // createBitmap can return the source bitmap itself, so the identity check keeps one
            // bitmap from being recycled twice.
            if(rotatedBitmap != null && rotatedBitmap != originalBitmap) {
                rotatedBitmap.recycle();
            }
            try {
                if (baos != null) {
                    baos.close();
                }
                if(fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Reached only after an IOException has been caught and printed.
        return false;
    }

    /**
     * 根据旋转角度旋转原图片
     * @param rotateFile 需要旋转的图片文件
     * @param saveFile 保存图片的文件
     * @param rotateAngle 需要旋转的角度
     * @return true-旋转并保存成功，false-旋转或保存失败
     */
    public static boolean rotateJpegWithLLJTran(File rotateFile, File saveFile, float rotateAngle){
        if(rotateFile == null || !rotateFile.exists() || saveFile == null || rotateAngle <= 0){
            return false;
        }
        try{
            int tran = 0;
            // The cast happens before the division, so the angle is truncated down to a multiple
            // of 90: 100.5 gives 90, 359 gives 270, 89 gives 0 and 450 stays 450. Only 90, 180 and
            // 270 select a transform.
            int angle = (int) rotateAngle / 90 * 90;
            switch (angle){
                case 90:
                    tran = LLJTran.ROT_90;
                    break;
                case 180:
                    tran = LLJTran.ROT_180;
                    break;
                case 270:
                    tran = LLJTran.ROT_270;
                    break;
                default:
                    tran = 0;
            }
            if(tran == 0){
                return false;
            }
            LLJTran llj = null;
            OutputStream outs = null;
            try{
                llj = new LLJTran(rotateFile);
                // read flags, transform options and save options as raw LLJTran bit masks
                llj.read(3, false);
                llj.transform(tran, 793);
                // The target's parent directory is not created here, so a missing directory makes
                // this throw and the method return false.
                outs  = new BufferedOutputStream(new FileOutputStream(saveFile));
                llj.save(outs, 768);
                // The finally block still runs. If close throws there, that exception replaces
                // this true and the outer catch returns false.
                return true;
            }catch (Exception e){
                e.printStackTrace();
            }finally{
                if(outs != null){
                    outs.close();
                }
                if(llj != null){
                    llj.freeMemory();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }
}
