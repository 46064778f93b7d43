/*
 * Glide data fetcher for a local file whose first 1024 bytes are encrypted. It decrypts that head
 * with JniArithmetic.aesDecryptNoPadding and hands the whole file to Glide as a ByteBuffer. The
 * constructor keeps only the path. loadData then decrypts synchronously on the calling thread and
 * reports success, failure, or a null result when the cancelled field is set.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.autonavi.gxdtaojin.toolbox.JniArithmetic;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

public class EncryptedImageFetcher implements DataFetcher<ByteBuffer> {
    public boolean cancelled;
    public String path;

    /**
     * Only the path string is kept here; the file is opened later, inside loadData.
     */
    public EncryptedImageFetcher(TextValue resolvedModel) {
        this.path = resolvedModel.value;
    }


    @Override
    public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super ByteBuffer> callback) {
        // A cancelled fetch reports ready with null rather than reporting a failure.
        if (cancelled) {
            callback.onDataReady(null);
        } else {
            ByteBuffer byteBuffer = decryptToBuffer(this.path);
            if (byteBuffer != null) {
                callback.onDataReady(byteBuffer);
            } else {
                callback.onLoadFailed(new RuntimeException("Decrypt image failed"));
            }
        }
    }

    /**
     * Reads the whole file, overwrites its first 1024 bytes in place with their decrypted form and
     * wraps the same array, leaving the tail unchanged. Returns null for files under 1024 bytes,
     * for a null decryption result or on an IOException.
     */
    @Nullable
    public final ByteBuffer decryptToBuffer(String path) {
        try {
            File file = new File(path);
            FileInputStream fis = new FileInputStream(file);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // The read buffer is sized to the file length. For an empty file it has length zero,
            // so read returns 0, the loop ends at once and the length check then returns null.
            byte[] b = new byte[(int) file.length()];
            int n;
            while ((n = fis.read(b)) > 0) {
                bos.write(b, 0, n);
            }
            fis.close();
            bos.close();
            byte[] input = bos.toByteArray();
            if (input.length < 1024) {
                return null;
            }
            byte[] oriPart = new byte[1024];
            System.arraycopy(input, 0, oriPart, 0, 1024);
            byte[] decPart = JniArithmetic.aesDecryptNoPadding(oriPart);
            if (decPart == null) {
                return null;
            } else {
                // decPart must hold at least 1024 bytes. A shorter result throws an
                // IndexOutOfBoundsException, which the IOException handler does not catch.
                System.arraycopy(decPart, 0, input, 0, 1024);
                return ByteBuffer.wrap(input);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    @NonNull
    @Override
    public Class<ByteBuffer> getDataClass() {
        return ByteBuffer.class;
    }

    @NonNull
    @Override
    public DataSource getDataSource() {
        // Reported as LOCAL, so Glide treats the bytes as read from device storage.
        return DataSource.LOCAL;
    }

    @Override
    public void cleanup() {

    }

    @Override
    public void cancel() {

    }
}
