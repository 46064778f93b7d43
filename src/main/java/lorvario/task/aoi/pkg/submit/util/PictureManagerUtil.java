/*
 * Finds a stored image's pixel width and height. The whole file is read into memory, its first
 * 1024 bytes are replaced by the output of JniArithmetic.aesDecryptNoPadding, and BitmapFactory
 * decodes only the bounds from the result; any failure gives {0, 0}.
 */
package lorvario.task.aoi.pkg.submit.util;

import android.graphics.BitmapFactory;

import com.autonavi.gxdtaojin.toolbox.JniArithmetic;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;

public class PictureManagerUtil {
    public static int[] getBitmapWidthHeightFromFilePath(String filePath) {
        int[] nRet = new int[2];
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // Bounds-only decoding fills outWidth and outHeight without allocating pixels.
        opts.inJustDecodeBounds = true;

        try {
            File file = new File(filePath);
            FileInputStream fin = new FileInputStream(file);
            ByteArrayOutputStream bout = new ByteArrayOutputStream();

            // at least one byte, so that reading an empty file reaches end of stream
            byte[] buf = new byte[Math.max(1, (int) file.length())];
            int len = -1;
            while ((len= fin.read(buf)) != -1){
                bout.write(buf,0,len);
            }
            fin.close();
            bout.close();
            byte[] bitmap_content = bout.toByteArray();

            byte[] bitmap_content_tmp = new byte[1024];
            // A file shorter than 1024 bytes makes this copy throw, and the empty catch then
            // returns {0, 0}.
            System.arraycopy(bitmap_content, 0, bitmap_content_tmp, 0, 1024);

            byte[] decodeBytes = JniArithmetic.aesDecryptNoPadding(bitmap_content_tmp);
            // A null from decryption also leaves both sizes at 0.
            if(decodeBytes == null)
                return nRet;

            System.arraycopy(decodeBytes, 0, bitmap_content, 0, 1024);
            BitmapFactory.decodeByteArray(bitmap_content, 0, bitmap_content.length, opts);
            nRet[0] = opts.outWidth;
            nRet[1] = opts.outHeight;

        } catch (Exception e) {
        }

        return nRet;
    }
}
