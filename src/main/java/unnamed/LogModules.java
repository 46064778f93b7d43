package unnamed;

/**
 * Hands out the Logger of a GTags module tag. A tag that GLogManager has turned OFF gets no
 * logger, so callers skip the message.
 */
public class LogModules {
    private static final LogModules INSTANCE = new LogModules();

    public static LogModules getInstance() {
        return INSTANCE;
    }

    public Logger getLogger(String tag) {
        if (GLogManager.getInstance().getTagLogger(tag).getLevel() == LogLevel.OFF) {
            return null;
        }
        return new Logger(tag);
    }
}
