package unnamed;

import java.util.Comparator;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class PriorityExecutor implements TaskDispatcher.TaskExecutor {

    public final ThreadPoolExecutor executor;

    /**
     * 创建一个按优先级执行任务的Executor,动态线程数
     *
     */
    public PriorityExecutor(String name,int threadNum) {
        Comparator<Runnable> comparator = new Comparator<Runnable>() {
            private int compareTasks(Runnable r1, Runnable r2) {
                if (r1 instanceof TaskDispatcher.PriorityTask && r2 instanceof TaskDispatcher.PriorityTask) {
                    TaskDispatcher.PriorityTask task1 = (TaskDispatcher.PriorityTask) r1;
                    TaskDispatcher.PriorityTask task2 = (TaskDispatcher.PriorityTask) r2;
                    // Higher priority sorts first. Pairs that are not both PriorityTask compare
                    // equal, so their relative order is not defined.
                    return task2.priority - task1.priority;
                } else {
                    return 0;
                }
            }
            @Override
            public int compare(Runnable r1, Runnable r2) {
                return compareTasks(r1, r2);
            }
        };
        // PriorityBlockingQueue requires an initial capacity of at least 1, so threadNum must be
        // at least 1.
        BlockingQueue<Runnable> priorityQueue =
                new PriorityBlockingQueue<Runnable>(threadNum, comparator);
        // 核心线程数约为最大线程数的三分之一，至少为1
        int corePoolSize = Math.max((int) (threadNum / 3.0d + 0.5d), 1);
        // The queue never rejects a task. ThreadPoolExecutor only starts threads beyond
        // corePoolSize on rejection. Idle threads above core expire after 60 ms.
        executor = new ThreadPoolExecutor(corePoolSize, threadNum, 60L,
                TimeUnit.MILLISECONDS, priorityQueue,
                new TaskDispatcher.NamedThreadFactory(name));

    }

    @Override
    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }


}
