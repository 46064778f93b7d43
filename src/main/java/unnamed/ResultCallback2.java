/*
 * Callback that receives a non-null ApiResult wrapping a value of type T.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface ResultCallback2<T> {
    void onResult(@NonNull ApiResult<T> apiResult);
}
