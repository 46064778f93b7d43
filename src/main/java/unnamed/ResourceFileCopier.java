package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ResourceFileCopier {
    public static final String PATH_SEPARATOR = File.separator;

    /**
     * Creates the directory path first if it is missing. The file name is appended after
     * File.separator.
     */
    public static void copyRawResource(Context context, int id, String fileName, String storagePath) {
        InputStream openRawResource = context.getResources().openRawResource(id);
        File file = new File(storagePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        writeStreamToFile(storagePath + PATH_SEPARATOR + fileName, openRawResource);
    }

    /**
     * An existing file is kept as is, and nothing is written. IOExceptions are printed, not
     * rethrown, so callers cannot tell whether the copy failed.
     */
    public static void writeStreamToFile(String filePath, InputStream inputStream) {
        File file = new File(filePath);
        try {
            if (!file.exists()) {
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                byte[] buffer = new byte[inputStream.available()];
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read != -1) {
                        fileOutputStream.write(buffer, 0, read);
                    } else {
                        fileOutputStream.flush();
                        fileOutputStream.close();
                        inputStream.close();
                        return;
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
