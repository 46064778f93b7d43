/*
 * Reads image dimensions from a photo file whose first 1024 bytes are stored encrypted. It loads
 * the whole file, decrypts that header through JniArithmetic and writes it back over the in-memory
 * copy. It then asks BitmapFactory for bounds only, so no pixels are decoded.
 */
package lorvario.task.community.pkg.submit.util;

import android.graphics.BitmapFactory;

import com.autonavi.gxdtaojin.toolbox.JniArithmetic;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;

public class PictureManagerUtil {

    /** 读取加密图片的宽高，失败时返回 {0, 0} */
    public static int[] getBitmapWidthHeightFromFilePath(String filePath) {
        int[] widthHeight = new int[2];
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try {
            File file = new File(filePath);
            FileInputStream input = new FileInputStream(file);
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            // At least one byte, so an empty file still gets a usable buffer; the first read then
            // returns -1 at once.
            byte[] buffer = new byte[Math.max((int) file.length(), 1)];
            while (true) {
                int read = input.read(buffer);
                if (read == -1) {
                    break;
                }
                output.write(buffer, 0, read);
            }
            input.close();
            output.close();
            byte[] data = output.toByteArray();
            // 文件头 1024 字节是加密的，解密后写回再解析尺寸
            byte[] header = new byte[1024];
            // Files shorter than 1024 bytes make this copy throw, and the catch below returns {0,
            // 0}.
            System.arraycopy(data, 0, header, 0, 1024);
            byte[] decryptedHeader = JniArithmetic.aesDecryptNoPadding(header);
            if (decryptedHeader == null) {
                return widthHeight;
            }
            System.arraycopy(decryptedHeader, 0, data, 0, 1024);
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            widthHeight[0] = options.outWidth;
            // If BitmapFactory cannot parse the patched bytes it sets both outputs to -1, so
            // callers may see -1 as well as 0.
            widthHeight[1] = options.outHeight;
            return widthHeight;
        } catch (Exception e) {
        }
        return widthHeight;
    }
}
