/*
 * Supplies an Observable of T through its single method source.
 */
package unnamed;

public interface SourceProvider<T> {
    Observable<T> source();
}
