/*
 * Static helpers that build an event loop bound to the calling thread and read the delay before
 * the current loop's next scheduled work.
 */
package unnamed;

import kotlinx.coroutines.InternalCoroutinesApi;

import org.jetbrains.annotations.NotNull;

public final class ThreadEventLoopKt {

    @NotNull
    public static final EventLoop createEventLoop() {
        Thread currentThread = Thread.currentThread();
        // The loop is bound to whichever thread makes the call.
        return new ThreadDispatcher(currentThread);
    }

    @InternalCoroutinesApi
    public static final long getNextDelayTime() {
        EventLoop currentEventLoop = CoroutineHolder.INSTANCE.current();
        if (currentEventLoop != null) {
            return currentEventLoop.nextDelay();
        }
        // Long.MAX_VALUE is returned when there is no current loop.
        return Long.MAX_VALUE;
    }

}
