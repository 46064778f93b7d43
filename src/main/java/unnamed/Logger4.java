/*
 * Declares five logging levels; the debug, error and fatal calls also carry a Throwable.
 */
package unnamed;

public interface Logger4 {
    void logInfo(String message);
    void logDebug(String message, Throwable error);
    void logWarning(String message);
    void logError(String message, Throwable error);
    void logFatal(String message, Throwable error);
}
