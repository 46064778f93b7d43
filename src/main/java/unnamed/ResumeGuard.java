/*
 * Exception that carries the cause of a cancelled continuation, plus a one-shot flag that lets a
 * single caller claim the resume.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ResumeGuard extends HandledException {

    /**
     * The updater finds _resumed by name, so that field must remain a volatile int with exactly
     * this name.
     */
    public static final AtomicIntegerFieldUpdater RESUMED_UPDATER =
            AtomicIntegerFieldUpdater.newUpdater(ResumeGuard.class, "_resumed");

    private volatile int _resumed = 0;

    public ResumeGuard(@NotNull Continuation<?> continuation, @Nullable Throwable cause, boolean handled) {
        // A null cause is replaced by a CancellationException that names the continuation.
        super(cause == null
                ? new CancellationException("Continuation " + continuation + " was cancelled normally")
                : cause, handled);
    }

    public final boolean tryResume() {
        // Compare-and-set from 0 to 1: the first caller gets true and every later caller gets
        // false.
        return RESUMED_UPDATER.compareAndSet(this, 0, 1);
    }
}
