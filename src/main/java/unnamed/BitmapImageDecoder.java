/*
 * Decodes a Bitmap from an ImageDecoder.Source on Android P and later. The requested width, height
 * and options go to a ResizeListener, and the result is wrapped in a BitmapResource that shares
 * this decoder's own pool holder.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import java.io.IOException;

/**
 * An {@link ResourceDecoder} that decodes {@link Bitmap}s using
 * {@link ImageDecoder.Source} API introduced in Android P.
 *
 */
@RequiresApi(api = Build.VERSION_CODES.P)
public final class BitmapImageDecoder implements ResourceDecoder<ImageDecoder.Source, Bitmap> {
  public static final String TAG = "BitmapImageDecoder";
  public final BitmapPoolHolder bitmapPool = new DefaultBitmapPoolHolder();

  @Override
  public boolean handles(@NonNull ImageDecoder.Source source, @NonNull Options options)
      throws IOException {
    // Accepts every source; nothing in the source or options is checked before decoding.
    return true;
  }

  @Override
  public CachedImage<Bitmap> decode(
      @NonNull ImageDecoder.Source source, int width, int height, @NonNull Options options)
      throws IOException {
    Bitmap bitmap = ImageDecoder.decodeBitmap(source, new ResizeListener(width, height, options));
    // Logs the actual size next to the requested size only when verbose logging is on for the tag,
    // so the message is not built otherwise.
    if (Log.isLoggable(TAG, Log.VERBOSE)) {
      Log.v(
          TAG,
          "Decoded ["
              + bitmap.getWidth()
              + "x"
              + bitmap.getHeight()
              + "] for ["
              + width
              + "x"
              + height
              + "]");
    }
    return new BitmapResource(bitmap, bitmapPool);
  }
}
