/*
 * A Glide decoder that turns a ParcelFileDescriptor into a Bitmap by handing the work to a
 * Downsampler. On devices whose manufacturer is HUAWEI or HONOR, in any case, it declines
 * descriptors larger than 512 MiB (536,870,912 bytes), and Glide then does not use this decoder
 * for that source.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.bumptech.glide.load.resource.bitmap.Downsampler;

import java.io.IOException;

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
public final class FileDescriptorBitmapDecoder implements ResourceDecoder<ParcelFileDescriptor, Bitmap> {

  // Largest descriptor size decoded on HUAWEI and HONOR devices.
  public static final int MAX_PFD_SIZE = 512 * 1024 * 1024;

  public final Downsampler downsampler;

  public FileDescriptorBitmapDecoder(Downsampler downsampler) {
    this.downsampler = downsampler;
  }

  @Override
  public boolean handles(@NonNull ParcelFileDescriptor source, @NonNull Options options) {
    // The size check comes first, so the downsampler is not asked about oversized descriptors.
    return isWithinSizeLimit(source) && downsampler.handles(source);
  }

  public final boolean isWithinSizeLimit(@NonNull ParcelFileDescriptor source) {
    String manufacturer = Build.MANUFACTURER;
    if ("HUAWEI".equalsIgnoreCase(manufacturer) || "HONOR".equalsIgnoreCase(manufacturer)) {
      // getStatSize returns -1 when the descriptor is not a regular file, so such sources pass the
      // check; on other manufacturers every size passes.
      return source.getStatSize() <= MAX_PFD_SIZE;
    }

    return true;
  }

  @Nullable
  @Override
  public CachedImage<Bitmap> decode(
      @NonNull ParcelFileDescriptor source, int width, int height, @NonNull Options options)
      throws IOException {
    // decode does not repeat the size check; it relies on handles having been consulted first.
    return downsampler.decode(source, width, height, options);
  }
}
