package unnamed;

import io.reactivex.annotations.NonNull;

/**
 * Two-argument mapping that may throw checked exceptions. Inputs and output are annotated
 * non-null.
 */
public interface BiMapper<T1, T2, R> {

    /**
     * Apply some calculation to the input value and return some other value.
     * @param t1 the first input value
     * @param t2 the second input value
     * @return the output value
     * @throws Exception on error
     */
    @NonNull
    R apply(@NonNull T1 t1, @NonNull T2 t2) throws Exception;
}
