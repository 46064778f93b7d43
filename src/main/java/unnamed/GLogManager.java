package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the GLog levels: one root level and a level per tag. A tag without its own level, or
 * with DEFAULT, follows the root.
 */
public class GLogManager {
    private static final GLogManager INSTANCE = new GLogManager();

    private GLogConfiguration configuration;
    private LogCompressor compressor;
    private LogListener listener;
    private LogLevel rootLevel = LogLevel.DEFAULT;
    private final Map<String, TagLogger> tagLoggers = new HashMap<>();

    public static GLogManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setConfiguration(GLogConfiguration configuration) throws GLogException {
        if (configuration == null) {
            throw new GLogException("no configuration");
        }
        this.configuration = configuration;
    }

    public synchronized void setCompressor(LogCompressor compressor) {
        this.compressor = compressor;
    }

    public synchronized void setLogListener(LogListener listener) {
        this.listener = listener;
    }

    /**
     * Drops every tag's own level, so all tags follow the root again.
     */
    public synchronized void resetLevels() {
        tagLoggers.clear();
    }

    public synchronized void setRootLevel(LogLevel level) {
        rootLevel = level;
    }

    public synchronized LogLevel getRootLevel() {
        return rootLevel;
    }

    public synchronized void setTagLevel(String tag, LogLevel level) {
        getTagLogger(tag).level = level;
    }

    public synchronized TagLogger getTagLogger(String tag) {
        TagLogger logger = tagLoggers.get(tag);
        if (logger == null) {
            logger = new TagLogger();
            tagLoggers.put(tag, logger);
        }
        return logger;
    }

    public class TagLogger {
        LogLevel level;

        public LogLevel getLevel() {
            return level == null || level == LogLevel.DEFAULT ? getRootLevel() : level;
        }

        /**
         * "on" while the tag writes at some level, "off" once it is OFF.
         */
        public String getState() {
            return getLevel() == LogLevel.OFF ? "off" : "on";
        }
    }
}
