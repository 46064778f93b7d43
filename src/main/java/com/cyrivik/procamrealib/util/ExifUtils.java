package com.cyrivik.procamrealib.util;

public class ExifUtils {
    /**
     * 获取图片的旋转信息
     * @param data 需要解析的图片byte[]
     * @return 旋转信息，目前固定返回1
     */
    public static int getExifRotate(byte[] data) {
        // The data is never read, so null or empty input also yields 1.
        return 1;
    }
}
