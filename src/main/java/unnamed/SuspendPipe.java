/*
 * Operations that each take a Kotlin suspend block, passed as a function whose last argument is a
 * Continuation of R. Each operation applies that block to a source, a flow, an input value, a
 * clause or a timeout.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.ExperimentalCoroutinesApi;

import org.jetbrains.annotations.NotNull;

public interface SuspendPipe<R> {
    public <P, Q> void transform(@NotNull Collectable<? super P, ? extends Q> source, @NotNull Function2<? super Q, ? super Continuation<? super R>, ?> transform);

    /**
     * Like transform, but with an explicit input; DefaultImpls.transform forwards here with null.
     */
    public <P, Q> void transformWith(@NotNull Collectable<? super P, ? extends Q> source, P input, final @NotNull Function2<? super Q, ? super Continuation<? super R>, ?> transform);

    /**
     * Callers must opt in to the experimental coroutines API to use this.
     */
    @ExperimentalCoroutinesApi
    public void withTimeout(long timeMillis, @NotNull Function1<? super Continuation<? super R>, ?> block);

    public <Q> void collectFrom(@NotNull SafeFlowCollector<? extends Q> flow,final @NotNull Function2<? super Q, ? super Continuation<? super R>, ?> collect);


    public void runWith(@NotNull ValuelessClause collector, @NotNull Function1<? super Continuation<? super R>, ? extends Object> block);

    final class DefaultImpls {
        /**
         * Calls transformWith without an input value.
         */
        public static <R, P, Q> void transform(@NotNull SuspendPipe<? super R> pipe, @NotNull Collectable<? super P, ? extends Q> source, @NotNull Function2<? super Q, ? super Continuation<? super R>, ?> transform) {
            // Forwards to transformWith on the given pipe, passing null as the input.
            pipe.transformWith(source, null, transform);
        }
    }
}
