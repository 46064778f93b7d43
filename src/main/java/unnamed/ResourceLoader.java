/*
 * Loader identified by getKey that loads a value, optionally with a preparation, and releases it.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ResourceLoader<E> {
    @NotNull
    Object getKey();

    @Nullable
    ResultToken load(E value, @Nullable JobContinuation.Preparation preparation);

    void release(E value);
}
