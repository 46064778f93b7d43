package unnamed;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 取消回调：取消发生时通知绑定的续体。
 */
public final class RemoveOnCancel extends CancelHandler {

    /**
     * 取消时需要通知的续体。
     */
    public final JobContinuation continuation;

    public RemoveOnCancel(@NotNull JobContinuation continuation) {
        this.continuation = continuation;
    }

    /**
     * @param cause 导致取消的异常，可能为 {@code null}
     */
    @Override
    public void onCancel(@Nullable Throwable cause) {
        // The cause is ignored; the continuation is cancelled whatever it is.
        continuation.cancel();
    }

    /**
     * 以函数形式调用，转发给 {@link #onCancel(Throwable)}。
     *
     * @param cause 导致取消的异常，可能为 {@code null}
     * @return {@link Unit#INSTANCE}
     */
    @Override
    public Object invoke(Object cause) {
        // The argument must be a Throwable or null; anything else throws ClassCastException.
        onCancel((Throwable) cause);
        return Unit.INSTANCE;
    }

    @NotNull
    @Override
    public String toString() {
        return "RemoveOnCancel[" + continuation + "]";
    }
}
