/*
 * Binds an EventProcessor and one EventRecord into a Runnable, so each run hands the pair to the
 * static EventProcessor.dispatch.
 */
package unnamed;

public class ActionRunnable implements Runnable{
    public final EventProcessor target;
    public final EventRecord argument;

    public ActionRunnable(EventProcessor target, EventRecord argument) {
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        EventProcessor.dispatch(this.target, this.argument);
    }
}
