/*
 * Rotates an image file in place, decrypting it first and encrypting it again afterwards.
 */
package unnamed;

import android.mediautil.RotateImageUtils;

import java.io.File;
import java.io.IOException;

/**
 * 图片旋转工具类
 */
public class ImageRotator {
    /**
     * 把图片旋转到正确的方向上；
     */
    public static boolean rotateImageFile(String filePath, float degree) {
        // A missing file returns false before any decryption is attempted.
        File file = new File(filePath);
        if (!file.exists()) {
            return false;
        }
        try {
            // 文件解密；
            ImageFileCrypto.decryptFile(filePath);

            // The rotated image goes to a sibling temporary file. The swap then deletes the
            // original and renames the temp file over it, and only that full success returns true.
            File secondFile = new File(file.getAbsolutePath() + "_rotate_tmp");
            if (RotateImageUtils.rotateImage(file, secondFile, degree)) {
                if (file.delete()
                        && secondFile.renameTo(file)) {
                    ImageFileCrypto.encryptFile(filePath);
                    return true;
                }
                // If the original could not be deleted, the temp copy is removed. On this path and
                // when rotation fails, the file is re-encrypted and false is returned.
                if (file.exists()) {
                    secondFile.delete();
                }
            }
            // 文件加密；
            ImageFileCrypto.encryptFile(filePath);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }
}
