/*
 * Produces a TaskResult for a given Context and RefreshHost.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

public interface TaskCreator {
    @NonNull
    TaskResult create(@NonNull Context context, @NonNull RefreshHost root);
}
