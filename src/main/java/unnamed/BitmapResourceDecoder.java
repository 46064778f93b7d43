/*
 * Passes an already decoded Bitmap through as a resource: a accepts every source, and b wraps it
 * in BitmapResource without scaling, ignoring the requested width and height.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

public final class BitmapResourceDecoder implements ja4<Bitmap, Bitmap> {

    @Override
    public boolean a(@NonNull Bitmap source, @NonNull ka3 options) {
        return true;
    }

    @Override
    public ea4<Bitmap> b(@NonNull Bitmap source, int outWidth, int outHeight, @NonNull ka3 options) {
        return new BitmapResource(source);
    }

    public static final class BitmapResource implements ea4<Bitmap> {
        public final Bitmap bitmap;

        public BitmapResource(@NonNull Bitmap data) {
            this.bitmap = data;
        }

        @NonNull
        @Override
        public Class<Bitmap> a() {
            return Bitmap.class;
        }

        @NonNull
        @Override
        public Bitmap get() {
            return bitmap;
        }

        @Override
        public int getSize() {
            // The reported size is whatever lh5.h returns for the held bitmap.
            return lh5.h(bitmap);
        }

        /**
         * Nothing is freed here; this resource does not recycle its bitmap.
         */
        @Override
        public void recycle() {
        }
    }
}
