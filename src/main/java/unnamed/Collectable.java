/*
 * Declares collectWith, which takes a cancellable continuation handle, a P value and a Function2
 * shaped like a compiled Kotlin suspend lambda over Q.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.InternalCoroutinesApi;

import org.jetbrains.annotations.NotNull;

public interface Collectable<P, Q> {
  @InternalCoroutinesApi
  <R> void collectWith(@NotNull CancellableContinuationHandle<? super R> registerFunction, P param, @NotNull Function2<? super Q, ? super Continuation<? super R>, ? extends Object> processResFunction);
}
