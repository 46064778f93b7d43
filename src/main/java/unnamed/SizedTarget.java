package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.util.Util;

/**
 * A target that reports the width and height given in its constructor as its size.
 *
 * @param <Z> The type of the resource that will be loaded into this target.
 */
@Deprecated
public abstract class SizedTarget<Z> extends DrawableTarget<Z> {
    public final int width;
    public final int height;

    /**
     * Uses Integer.MIN_VALUE for both dimensions; getSize throws unless Util.isValidDimensions
     * accepts that value.
     */
    public SizedTarget() {
        this(Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    public SizedTarget(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final void getSize(@NonNull SizeReadyCallback cb) {
        if (!Util.isValidDimensions(width, height)) {
            throw new IllegalArgumentException("Width and height must both be > 0"
                    + " or Target#SIZE_ORIGINAL, but given"
                    + " width: " + width + " and height: " + height
                    + ", either provide dimensions in the constructor"
                    + " or call override()");
        }
        cb.onSizeReady(width, height);
    }

    @Override
    public void removeCallback(@NonNull SizeReadyCallback cb) {
        // Do nothing, we never retain a reference to the callback.
    }
}
