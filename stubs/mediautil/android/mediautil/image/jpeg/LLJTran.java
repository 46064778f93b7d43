// Stand-in for mediautil's LLJTran (lossless JPEG transform), which no registry serves: not the real thing. It decodes the
// JPEG, turns the bitmap and re-encodes it, so the rotation is not lossless and EXIF data is not kept.
package android.mediautil.image.jpeg;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

public class LLJTran {
    public static final int ROT_90 = 90;
    public static final int ROT_180 = 180;
    public static final int ROT_270 = 270;

    private final File file;
    private Bitmap bitmap;

    public LLJTran(File file) {
        this.file = file;
    }

    public void read(int readUpto, boolean keep) throws IOException {
        bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        if (bitmap == null) {
            throw new IOException("cannot decode " + file);
        }
    }

    public void transform(int op, int options) {
        Matrix matrix = new Matrix();
        matrix.postRotate(op);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public void save(OutputStream out, int options) throws IOException {
        if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
            throw new IOException("cannot encode " + file);
        }
    }

    public void freeMemory() {
        bitmap = null;
    }
}
