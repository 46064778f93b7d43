package unnamed;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

/**
 * A singleton empty signature which adds nothing to the cache key or image.
 */
public final class EmptySignature implements ImageKey {
    /**
     * The class has no state, so this one shared instance can be reused by every caller.
     */
    public static final EmptySignature INSTANCE = new EmptySignature();

    @NonNull
    public static EmptySignature getInstance() {
        return INSTANCE;
    }

    /**
     * Contributes no bytes to the digest, so it never changes a cache key.
     */
    @Override
    public void updateDigest(@NonNull MessageDigest messageDigest) {
        // Do nothing.
    }

    @Override
    public String toString() {
        return "EmptySignature";
    }
}
