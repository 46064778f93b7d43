/*
 * Channel coroutine whose producer block is created without starting in the constructor and is
 * resumed by launchCoroutine. Send, offer, close and select-send registration each call start()
 * around delegating to the parent channel, so the producer's launch is tied to the first
 * interaction with the channel.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SuppressWarnings("Convert2Diamond")
public final class ProducerChannel<E> extends ChannelCoroutine<E> implements Collectable<E, ChannelKt<? super E>> {

    public Continuation<? super Unit> continuation;

    public ProducerChannel(@NotNull CoroutineContext parentContext, @NotNull ChannelBuffer<E> channel, @NotNull Function2<? super RxChannel<E>, ? super Continuation<? super Unit>, ?> block) {

        super(parentContext, channel, false);

        // Creates the coroutine without dispatching it, with this object as both its receiver and
        // its completion.
        Continuation<?> create = IntrinsicsKt.createCoroutineUnintercepted(block, this, this);

        this.continuation = (Continuation<? super Unit>) create;
    }

    @Override
    public boolean closeWithCause(@Nullable Throwable cause) {

        // Closing happens before start, and the method returns close's own success flag.
        boolean result = super.closeWithCause(cause);

        start();
        return result;
    }

    @Nullable
    @Override
    public Object sendSuspend(E e, @NotNull Continuation<? super Unit> continuation) {

        start();
        Object result = super.sendSuspend(e, continuation);

        // The suspension marker is passed through so that the caller suspends; any completed
        // result is reported as Unit.
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }

        return Unit.INSTANCE;
    }

    @NotNull
    @Override
    public Collectable<E, ChannelKt<E>> getChannel() {
        // The cast through the raw type only changes the generic argument and returns this same
        // object.
        return (Collectable<E, ChannelKt<E>>) (Collectable) this;
    }

    @Override
    public boolean offer(E e) {

        start();
        return super.offer(e);
    }

    @Override
    public void launchCoroutine() {
        CoroutineUtils.dispatchResumeSafely(continuation, this);
    }

    @Override
    public <R> void registerSelectSend(@NotNull CancellableContinuationHandle<? super R> handle, E element, @NotNull Function2<? super ChannelKt<? super E>, ? super Continuation<? super R>, ?> block) {

        start();
        Collectable<E, ChannelKt<E>> channel = super.getChannel();

        channel.registerSelectSend(handle, element, block);
    }
}
