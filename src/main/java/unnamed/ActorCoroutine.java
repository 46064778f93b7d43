package unnamed;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;

import org.jetbrains.annotations.NotNull;

public class ActorCoroutine<E> extends AbstractChannel<E> implements FlowEmitter<E> {
    public ActorCoroutine(@NotNull CoroutineContext parentContext, @NotNull ChannelBuffer<E> buffer) {
        super(parentContext, buffer, true);
    }

    @Override
    public boolean isActive() {
        return super.isActive();
    }

    // the exception is reported only if closing the channel did not take it and it was not handled
    @Override
    public void handleUnhandledException(@NotNull Throwable exception, boolean closed) {
        // close is attempted first, even when closed is already true.
        if (!getChannel().close(exception) && !closed) {
            CoroutineExceptionHandlerKt.handleCoroutineException(getContext(), exception);
        }
    }

    @Override
    public void cancelChannel(@NotNull Unit receiver) {
        ChannelKt.channelCancel.cancel(getChannel(), null, 1, null);
    }
}
