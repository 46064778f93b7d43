/*
 * Creates two single-thread executors when the class loads. submit2 picks one by hash, so tasks
 * whose hashes give the same index run one after another in submission order. Threads are named
 * from a shared counter.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class RepeaterThreadPool {
  public static final int POOL_SIZE = 2;
  public static AtomicInteger threadCounter = new AtomicInteger(0);
  public static final ExecutorService[] executors = new ExecutorService[POOL_SIZE];

  public static AtomicInteger getThreadCounter() {
    return threadCounter;
  }

  static {
    for (int i = 0; i < POOL_SIZE; i++) {
      executors[i] = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override public Thread newThread(Runnable r) {
          return new Thread(r, String.format("RepeaterThread:%d", getThreadCounter().getAndIncrement()));
        }
      });
    }

  }

  public static void submit2(int hash, Runnable task) {
    // Math.abs folds negative remainders; for example, hash -3 gives -3 % 2 = -1, which becomes
    // index 1.
    int index = Math.abs(hash % POOL_SIZE);
    executors[index].submit(task);
  }
}
