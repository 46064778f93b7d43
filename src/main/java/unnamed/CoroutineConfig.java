/*
 * Holds the system property key that kotlinx.coroutines reads to set how many threads its IO
 * dispatcher may use.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class CoroutineConfig {
    @NotNull
    public static final String parallelismProperty = "kotlinx.coroutines.io.parallelism";
}
