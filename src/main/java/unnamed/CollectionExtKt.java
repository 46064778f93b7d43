/*
 * Null-tolerant collection helpers: firstNonNull scans in iteration order and returns the first
 * non-null element, or null for a null, empty or all-null input, while sizeOrZero treats a null
 * collection as size 0.
 */
package unnamed;

import java.util.Collection;

import org.jetbrains.annotations.Nullable;

public final class CollectionExtKt {
    @Nullable
    public static final <T> T firstNonNull(@Nullable Iterable<? extends T> $this$firstNonNull) {
        if ($this$firstNonNull == null) {
            return null;
        }
        for (T value : $this$firstNonNull) {
            if (value != null) {
                return value;
            }
        }
        return null;
    }

    public static final <T> int sizeOrZero(@Nullable Collection<? extends T> $this$sizeOrZero) {
        if ($this$sizeOrZero != null) {
            return $this$sizeOrZero.size();
        }
        return 0;
    }
}
