/*
 * Cancellation handler that, when run, asks the semaphore to cancel the acquisition waiting at its
 * slot; invoke adapts a one-argument function call to onCancel and returns Unit.
 */
package unnamed;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SemaphoreCancelHandler extends AbstractContainerBox {
    public final SemaphoreContinuation semaphore;
    public final int slot;

    public SemaphoreCancelHandler(@NotNull SemaphoreContinuation semaphore, int slot) {
        this.semaphore = semaphore;
        this.slot = slot;
    }

    @Override
    public void onCancel(@Nullable Throwable cause) {
        this.semaphore.cancel(this.slot);
    }

    @Override
    public Object invoke(Object cause) {
        // A non-null argument that is not a Throwable fails this cast.
        this.onCancel((Throwable)cause);
        return Unit.INSTANCE;
    }

    @NotNull
    @Override
    public String toString() {
        return "CancelSemaphoreAcquisitionHandler[" + this.semaphore + ", " + this.slot + ']';
    }
}
