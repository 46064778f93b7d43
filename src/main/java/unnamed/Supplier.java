/*
 * Declares a generic supplier whose getValue method returns a value of type T.
 */
package unnamed;

public interface Supplier<T> {
    T getValue();
}
