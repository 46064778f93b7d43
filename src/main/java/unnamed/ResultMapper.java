/*
 * Converts a ReactiveSource of T into a non-null result of type R.
 */
package unnamed;

import io.reactivex.annotations.NonNull;

public interface ResultMapper<T, R> {
    @NonNull
    R map(@NonNull ReactiveSource<T> source);
}
