/*
 * Declares one method that takes a cancellable continuation handle and a block which, in Kotlin
 * terms, is a suspend function from T to R. The method is marked internal to kotlinx.coroutines.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.InternalCoroutinesApi;

import org.jetbrains.annotations.NotNull;

public interface SafeFlowCollector<T> {
    @InternalCoroutinesApi
    <R> void collectInto(@NotNull CancellableContinuationHandle<? super R> cancellableContinuationHandle, @NotNull Function2<? super T, ? super Continuation<? super R>, ? extends Object> block);
}
