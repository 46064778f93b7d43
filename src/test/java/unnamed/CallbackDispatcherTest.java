package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * A deferred call is replayed on its target when the queue is flushed.
 */
public class CallbackDispatcherTest {

    static class ProgressView {
        int progress = -1;

        private void showProgress(int progress) {
            this.progress = progress;
        }
    }

    @Test
    public void aCallWithAnIntParameterIsReplayed() {
        ProgressView view = new ProgressView();
        CallbackDispatcher dispatcher = new CallbackDispatcher();
        dispatcher.pending.add(new CallbackDispatcher.PendingCall(view, "showProgress", 42));
        dispatcher.flush();
        assertEquals(42, view.progress);
    }
}
