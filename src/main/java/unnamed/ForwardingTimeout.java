package unnamed;

import java.util.concurrent.TimeUnit;

/**
 * Applies its own timeout and deadline to a delegate and can later restore the delegate's original values.
 */
public final class ForwardingTimeout extends Timeout {
    public Timeout delegate;
    public boolean hasDeadlineSet;
    public long originalDeadlineNanoTime;
    public long originalTimeoutNanos;

    /**
     * Restores the values saved by setDelegate, once the forwarded work is done.
     */
    public void pushToDelegate() {
        delegate.timeout(originalTimeoutNanos, TimeUnit.NANOSECONDS);
        if (hasDeadlineSet) {
            delegate.deadlineNanoTime(originalDeadlineNanoTime);
        } else {
            delegate.clearDeadline();
        }
    }

    /**
     * Swaps out the delegate whose timeout which is being forwarded to.
     */
    public void setDelegate(Timeout delegate) {
        this.delegate = delegate;

        // remember the delegate's values, then push the changes down to the delegate
        this.hasDeadlineSet = delegate.hasDeadline();
        // -1 only fills the field when the delegate has no deadline. hasDeadlineSet is what
        // decides.
        this.originalDeadlineNanoTime = hasDeadlineSet ? delegate.deadlineNanoTime() : -1;
        this.originalTimeoutNanos = delegate.timeoutNanos();
        // The delegate gets the tighter of the two timeouts, for example 3 s when the two are 5 s
        // and 3 s. It also gets the earlier of the two deadlines.
        delegate.timeout(Timeout.minTimeout(originalTimeoutNanos, timeoutNanos()), TimeUnit.NANOSECONDS);
        if (hasDeadlineSet && hasDeadline()) {
            delegate.deadlineNanoTime(Math.min(deadlineNanoTime(), originalDeadlineNanoTime));
        } else if (hasDeadline()) {
            delegate.deadlineNanoTime(deadlineNanoTime());
        }
    }
}
