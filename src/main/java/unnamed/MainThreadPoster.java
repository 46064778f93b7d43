package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Posts work to the main thread's queue, to run after the current message.
 */
public final class MainThreadPoster {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private MainThreadPoster() {
    }

    public static void post(Runnable task) {
        MAIN.post(task);
    }
}
