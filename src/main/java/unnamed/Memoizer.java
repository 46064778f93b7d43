/*
 * Lazily caches the delegate's first result using double-checked locking on a volatile field, so
 * later calls return it without locking.
 */
package unnamed;

public final class Memoizer {

  public static <T> Supplier<T> memoize(Supplier<T> delegate) {

    return new Supplier<T>() {

      public volatile T value;

      @Override
      public T get() {
        if (value == null) {
          synchronized (this) {
            if (value == null) {
              value = NullSafe.checkNotNull(delegate.get());
            }
          }
        }
        return value;
      }
    };
  }

  public interface Supplier<T> {

    T get();
  }
}
