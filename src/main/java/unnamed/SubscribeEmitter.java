/*
 * A callback that pushes values into an Emitter and may throw any Exception.
 */
package unnamed;

import io.reactivex.annotations.NonNull;

public interface SubscribeEmitter<T> {

    void subscribe(@NonNull Emitter<T> emitter) throws Exception;
}
