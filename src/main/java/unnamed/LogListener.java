package unnamed;

/**
 * A listener GLogManager can be given; the app sets none.
 */
public interface LogListener {
}
