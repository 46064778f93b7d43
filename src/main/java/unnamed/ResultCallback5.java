/*
 * Single-method callback that receives a ResultData2, which may be null.
 */
package unnamed;

import androidx.annotation.Nullable;

public interface ResultCallback5 {
    void onResult(@Nullable ResultData2 resultData);
}
