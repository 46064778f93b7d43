package unnamed;

import io.reactivex.annotations.NonNull;

/**
 * A functional interface (callback) that returns a value or throws an Exception.
 * @param <T> the input value type
 * @param <R> the result value type
 */
public interface ThrowingFunction<T, R> {

    /**
     * Calculate a value based on the input value.
     * @param t the input value
     * @return the output value
     * @throws Exception if the method wishes to throw an Exception
     */
    R apply(@NonNull T t) throws Exception;
}
