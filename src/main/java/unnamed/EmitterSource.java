package unnamed;

import io.reactivex.annotations.NonNull;

/**
 * Callback that produces events through an {@link Emitter}.
 * @param <T> the value type
 */
public interface EmitterSource<T>
{
  /**
   * Signal an event.
   * @param emitter the Emitter instance to use
   */
  void emit(@NonNull Emitter<T> emitter) throws Exception;
}
