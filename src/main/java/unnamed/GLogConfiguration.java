package unnamed;

/**
 * Where and how GLog writes: its file, size limit, pattern and per-tag levels, and where the
 * changed values are kept.
 */
public interface GLogConfiguration {
    long getEndChangeTime();

    LogLevel getLogLevel(String tag);

    String getLogFilePath();

    long getMaxLogFileSize();

    boolean isImmediateFlush();

    String getFilePattern();

    void saveEndChangeTime(long endChangeTime);

    void saveEndLogLevel(LogLevel logLevel);

    void saveLogLevel(String identify, LogLevel level);

    void saveLogFilePath(String logFilePath);

    void saveMaxLogFileSize(long maxLogFileSize);

    void saveImmediateFlush(boolean isImmediateFlush);

    void saveFilePattern(String filePattern);
}
