/*
 * Wraps a suspend block as a lazily started coroutine: the constructor only creates it, with this
 * object as both its scope and its completion, and onStart later resumes it through
 * dispatchResumeSafely.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ScopedCoroutine extends ExceptionLoggingScope {

   public final Continuation<Unit> continuation;

   public ScopedCoroutine(
         @NotNull CoroutineContext context,
         @NotNull Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ?> coroutine) {
      super(context, false);
      continuation =
            IntrinsicsKt.createCoroutineUnintercepted(coroutine, this, this);
   }

   @Override
   public void onStart() {
      CoroutineUtils.dispatchResumeSafely(continuation, this);
   }
}
