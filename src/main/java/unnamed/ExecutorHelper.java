/*
 * Runs background Runnables on one shared ThreadPoolExecutor.
 */
package unnamed;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ExecutorHelper {
    /**
     * The LinkedBlockingQueue is unbounded, so extra tasks queue behind the single core thread and
     * the pool never grows toward its maximum of five.
     */
    public static ThreadPoolExecutor EXECUTOR = new ThreadPoolExecutor(1, 5, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<>());

    public static void execute(Runnable r) {
        EXECUTOR.execute(r);
    }

}
