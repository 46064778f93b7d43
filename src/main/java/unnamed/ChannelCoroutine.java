/*
 * Channel-backed coroutine that passes its own cancellation on to its parent job and sends
 * uncaught job exceptions to the coroutine context's exception handler.
 */
package unnamed;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.CoroutineContext;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ChannelCoroutine<E> extends AbstractChannel<E> implements Channel<E> {
   public ChannelCoroutine(@NotNull CoroutineContext parentContext, @NotNull ChannelBuffer<E> buffer, boolean bufferRequired) {
      super(parentContext, buffer, bufferRequired);
   }

   @Override
   public void onCancelling(@Nullable Throwable cause) {
      ParentJob job = this.getParentJob();
      // A null cause stays null, so the parent is cancelled with no exception. A
      // CancellationException passes through unchanged. Any other cause is wrapped in a new
      // CancellationException whose message is the simple class name plus " was cancelled" and
      // whose cause is the original throwable.
      CancellationException exception = null;
      if (cause != null) {
         exception = cause instanceof CancellationException ? (CancellationException) cause : null;
         if (exception == null) {
            exception = CancellationFactory.create(DebugUtils.getClassSimpleName(this) + " was cancelled", cause);
         }
      }

      job.cancel(exception);
   }

   @Override
   public boolean handleJobException(@NotNull Throwable cause) {
      // The cause is reported through the context's handler, and the method then returns true in
      // every case.
      CoroutineExceptionHandlerKt.handleCoroutineException(this.getContext(), cause);
      return true;
   }
}
