/*
 * Casts an object to ImageDecoder.OnHeaderDecodedListener; a non-listener throws
 * ClassCastException, and null passes through.
 */
package unnamed;

import android.graphics.ImageDecoder;

public final class HeaderListenerCaster {
    public static ImageDecoder.OnHeaderDecodedListener cast(Object obj) {
        return (ImageDecoder.OnHeaderDecodedListener) obj;
    }
}
