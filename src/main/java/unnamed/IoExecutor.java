/*
 * Shared Executor that runs each task at once on a pooled thread named io-pool-N; idle threads die
 * after 60 seconds, so an idle pool holds none.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class IoExecutor implements Executor {
        public final ThreadPoolExecutor threadPool;

        public IoExecutor() {
            // A SynchronousQueue stores nothing, so each task needs a free or new thread; the cap
            // is Integer.MAX_VALUE.
            threadPool = new ThreadPoolExecutor(
                    0,
                    Integer.MAX_VALUE,
                    60L,
                    TimeUnit.SECONDS,
                    new SynchronousQueue<Runnable>(),
                    new NamedThreadFactoryBuilder()
                            .setNameFormat("io-pool-%d")
                            .build());
        }

        public static IoExecutor getInstance() {
            return InstanceHolder.getInstance();
        }

        @Override
        public void execute(@NonNull Runnable command) {
            threadPool.execute(command);
        }

        /**
         * Holder class: the JVM builds INSTANCE on first use, thread-safely.
         */
        public static class InstanceHolder {
            public static IoExecutor INSTANCE = new IoExecutor();

            public static IoExecutor getInstance() {
                return INSTANCE;
            }
        }
    }
