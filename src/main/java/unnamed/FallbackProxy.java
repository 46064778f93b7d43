/*
 * Holds a required non-null default and an optional override. get returns the override whenever it
 * is set, and the default otherwise.
 */
package unnamed;

public class FallbackProxy<T> {

    public T defaultValue;
    public T overrideValue;

    public FallbackProxy(T valueWhenNoSet) {
        if (valueWhenNoSet == null) {
            throw new RuntimeException("proxy must be has a default implementation");
        } else {
            this.defaultValue = valueWhenNoSet;
        }
    }

    public T get() {
        return overrideValue != null ? overrideValue : defaultValue;
    }
}
