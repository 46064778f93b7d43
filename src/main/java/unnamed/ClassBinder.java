/*
 * Callback that binds a raw Class to a Constants value.
 */
package unnamed;

public interface ClassBinder {
    void bind(Class rawType, Constants constant);
}
