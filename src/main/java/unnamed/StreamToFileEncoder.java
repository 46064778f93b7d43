/*
 * Copies an input stream into a file, using the array from arrayPool.c as the buffer and passing
 * it to arrayPool.e in the finally block. It returns whether the copy and the close both finished.
 */
package unnamed;

import android.util.Log;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 一般情况下就将这个流 直接读取到文件中去。
 */
public class StreamToFileEncoder implements gz0<InputStream> {
    public static final String TAG = "StreamEncoder";

    public final ab arrayPool;

    public StreamToFileEncoder(ab arrayPool) {
        this.arrayPool = arrayPool;
    }

    @Override
    public boolean a(@NonNull InputStream data, @NonNull File file, @NonNull ka3 options) {
        byte[] buffer = arrayPool.c(65536, byte[].class);
        boolean success = false;
        OutputStream os = null;
        try {
            os = new FileOutputStream(file);
            int read;
            // read returns -1 at end of stream; on a short read, only the bytes actually read are
            // written.
            while ((read = data.read(buffer)) != -1) {
                os.write(buffer, 0, read);
            }
            os.close();
            // Success is set only after the explicit close returns, so a failing close leaves the
            // result false. The second close in finally has no further effect on a stream that is
            // already closed.
            success = true;
        } catch (IOException e) {
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, "Failed to encode data onto the OutputStream", e);
            }
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    // Do nothing.
                }
            }
            arrayPool.e(buffer);
        }
        return success;
    }
}
