package unnamed;

import io.reactivex.annotations.NonNull;

/**
 * Functional interface to map an {@code Upstream} of {@code T} to a result type {@code R}.
 */
 public interface SingleMapper<T, R> {

    /**
     * Must not return null; the upstream argument is also declared non-null.
     */
    @NonNull
    R apply(@NonNull Upstream<T> t);

}
