package com.autonavi.gxdtaojin.toolbox.utils;

import android.mediautil.RotateImageUtils;

import com.autonavi.gxdtaojin.toolbox.ImageEncryptTool;

import java.io.File;
import java.io.IOException;

public class BitmapUtil {

    private BitmapUtil() {
    }

    /**
     * 旋转加密存储的图片，文件不存在时返回 false
     *
     * @param path   文件全路径
     * @param degree 旋转角度
     * @return 旋转成功返回 true
     */
    public static boolean rotateEncryptImageWithAngle(String path, float degree) {
        // The file is decrypted in place, rotated into a sibling temp file, then swapped back over
        // the original and re-encrypted.
        File file = new File(path);
        if (!file.exists()) {
            return false;
        }

        try {
            // 先解密文件
            ImageEncryptTool.decrypt(path);

            File rotaFile = new File(file.getAbsolutePath() + "_rotate_tmp");
            boolean isSuc = RotateImageUtils.rotateImage(file, rotaFile, degree);
            if (isSuc) {
                // If the swap fails while the original still exists, the temp file is deleted and
                // execution falls through to re-encrypt path and return false.
                if (file.delete() && rotaFile.renameTo(file)) {
                    ImageEncryptTool.encrypt(path);
                    return true;
                } else if (file.exists()) {
                    rotaFile.delete();
                }
            }

            // 再加密文件
            ImageEncryptTool.encrypt(path);

        } catch (IOException e) {
            e.printStackTrace();
        }

        return false;
    }
}
