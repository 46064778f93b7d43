/*
 * Allocates byte arrays for a pool by length and measures each one by its length. The pool is
 * capped at a single item under a fixed tag.
 */
package unnamed;

public final class ByteArrayPool implements PoolAllocator<byte[]> {

    public static final String TAG = "ByteArrayPool";

    @Override
    public int getMaxItems() {
        return 1;
    }

    @Override
    public int sizeOf(byte[] v) {
        return v.length;
    }

    @Override
    public byte[] newArray(int length) {
        return new byte[length];
    }

    @Override
    public String getTag() {
        return TAG;
    }
}
