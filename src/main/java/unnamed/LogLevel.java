package unnamed;

import java.util.Locale;

/**
 * Levels of the GLog loggers, from OFF (nothing written) to ALL. DEFAULT leaves a tag at the
 * root level.
 */
public enum LogLevel {
    OFF, FATAL, ERROR, WARN, INFO, DEBUG, TRACE, ALL, DEFAULT;

    /**
     * Reads a level name in any case; an unknown or missing name gives DEFAULT.
     */
    public static LogLevel parse(String name) {
        if (name == null) {
            return DEFAULT;
        }
        try {
            return valueOf(name.trim().toUpperCase(Locale.ENGLISH));
        } catch (IllegalArgumentException e) {
            return DEFAULT;
        }
    }
}
