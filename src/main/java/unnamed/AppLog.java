/*
 * Static logging facade that hands every call to one shared Logger4. It is a DefaultLogger until
 * setLogger replaces it, and because the field is static, every caller sees the replacement at
 * once.
 */
package unnamed;

public class AppLog {

    public static Logger4 logger;

    static {
        logger = new DefaultLogger();
    }

    public static void verbose(String message, Throwable throwable) {
        logger.logError(message, throwable);
    }

    public static void debug(String message) {
        logger.logDebug(message, null);
    }

    /**
     * Joins tag and message as "tag: message" and sends it to the debug channel with no throwable.
     */
    public static void d(String tag, String message) {
        logger.logDebug(tag + ": " + message, null);
    }

    public static void info(String message) {
        logger.logInfo(message);
    }

    public static void warn(String message, Throwable throwable) {
        logger.logWarning(message);
    }

    public static void error(String message, Throwable throwable) {
        logger.logFatal(message, throwable);
    }

    /**
     * Swaps the sink for all later calls from anywhere in the app.
     */
    public static void setLogger(Logger4 logger) {
        AppLog.logger = logger;
    }
}
