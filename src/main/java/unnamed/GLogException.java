package unnamed;

/**
 * Thrown when GLogManager cannot take a configuration.
 */
public class GLogException extends Exception {
    public GLogException(String message) {
        super(message);
    }
}
