package unnamed;

import android.system.Os;

import java.io.File;

/**
 * Returns the size in bytes of the file at the given path, or 0 if it is missing or cannot be read.
 */
public class FileSizeUtils {

    public static long getFileSize(String path) {
        long size = 0;
        try {
            final File file = new File(path);
            if (file.exists()) {
                // Os.stat throws on failure; the catch logs the error and size stays 0.
                size = Os.stat(path).st_size;
            }
        } catch (Exception e) {
            AppLog2.logException(e);
        }
        return size;
    }
}
