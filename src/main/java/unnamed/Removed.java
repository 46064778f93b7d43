/*
 * Immutable holder for one non-null JobContinuation, printed as Removed[value] and exposed to
 * Kotlin as a plain field.
 */
package unnamed;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;

public final class Removed {
    @JvmField
    @NotNull
    public final JobContinuation value;

    public Removed(@NotNull JobContinuation value) {
        this.value = value;
    }

    @Override
    @NotNull
    public String toString() {
        return "Removed[" + this.value + ']';
    }
}
