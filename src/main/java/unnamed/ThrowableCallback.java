/*
 * Kotlin Throwable-to-Unit function whose subclasses implement handle, which accepts a null
 * throwable.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.Nullable;

public abstract class ThrowableCallback implements Function1<Throwable, Unit> {

    public abstract void handle(@Nullable Throwable throwable);
}
