/*
 * Declares a logging target with info, warn and error-with-throwable calls.
 */
package unnamed;

/**
 * 日志记录器
 *
 */
public interface LogSink {

    void info(String msg);

    void warn(String msg);

    void error(String msg, Throwable t);

}
