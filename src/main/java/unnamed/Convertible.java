/*
 * Combines the Repository and Disposable2 contracts into one interface over T.
 */
package unnamed;

public interface Convertible<T> extends Repository<T>, Disposable2 {
}
