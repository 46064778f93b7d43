/*
 * A reporting session whose running state can be checked, which reports optional tags, finishes,
 * and gives its uuid.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.util.Map;

public interface ReportSession {

    boolean isRunning();

    void report(@Nullable Map<String, String> tags);

    void finish();

    String uuid();
}
