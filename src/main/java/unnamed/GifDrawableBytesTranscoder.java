package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.nio.ByteBuffer;

/**
 * An {@link BitmapBytesTranscoder} that converts {@link GifDrawable} to bytes by obtaining the original bytes of the GIF.
 */
public class GifDrawableBytesTranscoder implements BitmapBytesTranscoder<GifDrawable, byte[]> {
    @Nullable
    @Override
    public CachedImage<byte[]> transcode(@NonNull CachedImage<GifDrawable> toTranscode, @NonNull Options options) {
        GifDrawable gifData = toTranscode.get();
        // The output is the GIF data the drawable already holds, so no re-encoding happens.
        ByteBuffer byteBuffer = gifData.getBuffer();
        return new ByteArrayResource(ByteBufferUtils.toBytes(byteBuffer));
    }
}
