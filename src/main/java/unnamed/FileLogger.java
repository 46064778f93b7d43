/*
 * Fans log lifecycle calls (start, write, flush, stop) out to up to three LogAppender sinks. A
 * sink is used only when its flag is set and its appender is non-null. Each sink receives this
 * logger so it can read the logger's settings. Every method catches and drops exceptions around
 * all three sinks together, so a throw from an earlier sink skips the later ones for that call.
 * start runs once until stop clears the started flag.
 */
package unnamed;

import java.io.File;

public class FileLogger {
    public String fileName;
    public String folder;
    public String filePath;
    public String dateFormat = "yyyy-MM-dd HH:mm:ss:SSS";
    public boolean enabled = true;
    public boolean consoleEnabled;
    public boolean fileEnabled;
    public boolean dbEnabled;
    public boolean initialized;
    public String name;

    public LogAppender consoleAppender;
    public LogAppender fileAppender;
    public LogAppender dbAppender;

    public boolean started = false;

    public int fileCount;

    public void start() {
        if (started) {
            return;
        }
        try {
            // Set before any appender starts, so an appender that throws still leaves the logger
            // marked started, and a repeated start will not retry.
            started  = true;
            if (filePath == null) {
                // Derived only when no path was set explicitly; for example, folder /logs and
                // fileName app.log give /logs/app.log on a system whose separator is /.
                filePath = folder + File.separator + fileName;
            }
            if (isConsoleEnabled()) consoleAppender.start(this);
            if (isFileEnabled()) fileAppender.start(this);
            if (isDbEnabled()) dbAppender.start(this);
        } catch (Exception ex) {
        }
    }

    /**
     * Checks neither started nor enabled; it writes to whichever sinks are enabled at this moment.
     */
    public void write(String msg) {
        try {
            if (isConsoleEnabled()) consoleAppender.write(this, msg);
            if (isFileEnabled()) fileAppender.write(this, msg);
            if (isDbEnabled()) dbAppender.write(this, msg);
       } catch (Exception ex) {
        }
    }

    public void stop() {
        try {
            // Cleared before the appenders stop, so start can run again even if an appender's stop
            // throws.
            started = false;
            if (isConsoleEnabled()) consoleAppender.stop(this);
            if (isFileEnabled()) fileAppender.stop(this);
            if (isDbEnabled()) dbAppender.stop(this);
        } catch (Exception ex) {
        }
    }

    public void flush() {
        try {
            if (isConsoleEnabled()) consoleAppender.flush(this);
            if (isFileEnabled()) fileAppender.flush(this);
            if (isDbEnabled()) dbAppender.flush(this);
        } catch (Exception ex) {
        }
    }

    public String getFilePath() {
        return filePath;
    }

    public final boolean isConsoleEnabled() {
        try {
            // Both conditions are needed: a flag with no appender counts as disabled, which keeps
            // the calls above from dereferencing a null appender.
            if (consoleEnabled && consoleAppender != null) {
                return true;
            }
        } catch (Exception ex) {
        }
        return false;
    }

    public final boolean isFileEnabled() {
        try {
            if (fileEnabled && fileAppender != null) {
                return true;
            }
        } catch (Exception ex) {
        }
        return false;
    }

    public final boolean isDbEnabled() {
        if (dbEnabled && dbAppender != null) {
            return true;
        }
        return false;
    }
}
