/*
 * A TransformBase over Bitmaps whose transform returns its input unchanged; the DrawableSource
 * delegate goes straight to the superclass constructor.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

public class IdentityBitmapTransform extends TransformBase<Bitmap> {
    public IdentityBitmapTransform(@NonNull DrawableSource<Drawable> delegate) {
        super(delegate);
    }

    @NonNull
    @Override
    public Bitmap transform(@NonNull Bitmap input) {
        return input;
    }
}
