/*
 * Debug logging hook that takes a non-null tag and message.
 */
package lorvario.task.region;

import androidx.annotation.NonNull;

/**
 * 日志打印
 */
public interface ILogger {

    void d(@NonNull String tag, @NonNull String msg);

}
