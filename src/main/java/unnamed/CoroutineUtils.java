/*
 * Helpers that start or resume coroutines through their continuation's interceptor. Any Throwable
 * thrown while doing so becomes a failed resumption of a given continuation, so the error reaches
 * the waiting code instead of the caller. Each method has the same shape: build or intercept the
 * continuation, dispatch a resume with Unit, and on an exception resume the completion with a
 * failure Result.
 */
package unnamed;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.InternalCoroutinesApi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CoroutineUtils {
   /**
    * Runs block on the current thread. If it throws, continuation is resumed with that failure
    * instead of the exception propagating; on success continuation is not touched.
    */
   public static final void invokeSafely(Continuation<?> continuation, Function0<Unit> block) {
      try {
         block.invoke();
      } catch (Throwable e) {
         Result.Companion companion = Result.Companion;
         continuation.resumeWith(Result.constructor_impl(ResultKt.createFailure(e)));
      }

   }

   /**
    * Resumes continuation with Unit through its dispatcher. If interception or dispatch throws,
    * the error goes to cont, not to continuation.
    */
   public static final void dispatchResumeSafely(@NotNull Continuation<? super Unit> continuation, @NotNull Continuation<?> cont) {
      try {
         Continuation intercepted = IntrinsicsKt.intercepted(continuation);
         Result.Companion companion = Result.Companion;
         DispatchedContinuations.dispatchResume$default(intercepted, Result.constructor_impl(Unit.INSTANCE), null, 2, null);
      } catch (Throwable e) {
         Result.Companion companion = Result.Companion;
         cont.resumeWith(Result.constructor_impl(ResultKt.createFailure(e)));
      }

   }

   @InternalCoroutinesApi
   public static final <T> void startCoroutineSafely(@NotNull Function1<? super Continuation<? super T>, ? extends Object> block,
         @NotNull Continuation<? super T> completion) {
      try {
         // The coroutine is created unintercepted and then intercepted, so its first step runs
         // through the dispatcher instead of inline.
         Continuation intercepted = IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(block, completion));
         Result.Companion companion = Result.Companion;
         DispatchedContinuations.dispatchResume$default(intercepted, Result.constructor_impl(Unit.INSTANCE), null, 2, null);
      } catch (Throwable e) {
         Result.Companion companion = Result.Companion;
         completion.resumeWith(Result.constructor_impl(ResultKt.createFailure(e)));
      }

   }

   public static final <R, T> void startCoroutineCancellable(@NotNull Function2<? super R, ? super Continuation<? super T>, ? extends Object> block,
         R receiver, @NotNull Continuation<? super T> completion, @Nullable Function1<? super Throwable, Unit> onCancellation) {
      try {
         Continuation intercepted = IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(block, receiver, completion));
         Result.Companion companion = Result.Companion;
         // Unlike the other starters, this uses cancellable dispatch and hands onCancellation
         // along, which may be null.
         DispatchedContinuations.dispatchCancellable(intercepted, Result.constructor_impl(Unit.INSTANCE), onCancellation);
      } catch (Throwable e) {
         Result.Companion companion = Result.Companion;
         completion.resumeWith(Result.constructor_impl(ResultKt.createFailure(e)));
      }

   }

   // Default-argument variant: bit 4 of the mask drops onCancellation
   public static void startCoroutineCancellable$default(Function2 block, Object receiver, Continuation completion, Function1 onCancellation, int mask, Object marker) {
      // For example, mask 4 passes null, while mask 0 keeps the caller's onCancellation.
      startCoroutineCancellable(block, receiver, completion, (mask & 4) != 0 ? null : onCancellation);
   }
}
