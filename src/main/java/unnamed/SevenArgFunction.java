/*
 * Function of seven non-null arguments that returns a non-null result; apply may throw any
 * Exception.
 */
package unnamed;

import io.reactivex.annotations.NonNull;

public interface SevenArgFunction<T1, T2, T3, T4, T5, T6, T7, R> {

    @NonNull
    R apply(@NonNull T1 param1, @NonNull T2 param2, @NonNull T3 param3,
            @NonNull T4 param4, @NonNull T5 param5, @NonNull T6 param6, @NonNull T7 param7)
            throws Exception;
}
