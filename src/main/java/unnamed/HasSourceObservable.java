package unnamed;

/**
 * Interface indicating that the implementing type has
 * an upstream {@link Observable} to consume.
 *
 */
public interface HasSourceObservable<T> {
    /**
     * Returns the source {@link Observable} instance.
     *
     * @return the source {@link Observable} instance.
     */
    Observable<T> getSource();
}
