/*
 * Reads the pixel width and height of a local image file whose first 1024 bytes are stored
 * encrypted. The whole file is loaded, its header is decrypted natively through JniArithmetic and
 * written back over the original bytes, and BitmapFactory then decodes bounds only. The result is
 * {width, height}, or {0, 0} when decryption returns null or any step throws.
 */
package unnamed;

import android.graphics.BitmapFactory;

import com.autonavi.gxdtaojin.toolbox.JniArithmetic;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;

public class ImageSizeReader {

    /**
     * @param imageIndex 本地图片路径
     */
    public static int[] getImageSize(String imageIndex) {
        int[] options = { 0, 0 };
        BitmapFactory.Options bitmapFactorOptions = new BitmapFactory.Options();
        // 只解码图片的大小，不把图片读入内存。
        bitmapFactorOptions.inJustDecodeBounds = true;

        try {
            File backgroundFile = new File(imageIndex);
            FileInputStream fileInputStream =
                    new FileInputStream(backgroundFile);
            ByteArrayOutputStream byteArrayOutputStream =
                    new ByteArrayOutputStream();
            byte[] leftBackgroundByte =
                    new byte[Math.max((int) backgroundFile.length(), 1)];
            int buf_size = 0;
            while ((buf_size = fileInputStream.read(leftBackgroundByte)) != -1) {
                byteArrayOutputStream.write(leftBackgroundByte, 0, buf_size);
            }

            fileInputStream.close();
            byteArrayOutputStream.close();
            byte[] backgroundByte = byteArrayOutputStream.toByteArray();
            byte[] outBackgroudByte = new byte[1024];

            // 读取图片头，解密后和原始图片合并成一张完整图片，再读取大小。
            System.arraycopy(backgroundByte, 0, outBackgroudByte, 0, 1024);
            byte[] sendToPipe = outBackgroudByte;

            outBackgroudByte = JniArithmetic.aesDecryptNoPadding(sendToPipe);
            if (outBackgroudByte == null) {
                // 若解密得到的内容是空，直接返回。
                return options;
            }
            System.arraycopy(outBackgroudByte, 0, backgroundByte, 0, 1024);
            BitmapFactory.decodeByteArray(backgroundByte, 0,
                    backgroundByte.length, bitmapFactorOptions);
            // If the patched bytes don't decode, BitmapFactory leaves -1 in outWidth and
            // outHeight.
            options[0] = bitmapFactorOptions.outWidth;
            options[1] = bitmapFactorOptions.outHeight;
        } catch (Exception e) {
        }

        return options;
    }

}
