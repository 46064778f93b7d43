/*
 * Runs tasks on a thread pool whose queue orders waiting tasks by priority. The comparator puts
 * TaskDispatcher.PriorityTask instances with higher priority first and treats any other pair as
 * equal. execute simply hands the runnable to the pool.
 */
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
                    // Subtracting task1 from task2 sorts the larger priority first: priorities 5
                    // and 1 give -4, so the task with 5 is taken before the other.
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
        // threadNum is only the queue's initial capacity; the queue still grows without bound, and
        // this value must be at least 1.
        BlockingQueue<Runnable> priorityQueue =
                new PriorityBlockingQueue<Runnable>(threadNum, comparator);
        // 核心线程数等于最大线程数，空闲的核心线程也会超时回收
        int corePoolSize = threadNum;
        // The queue never rejects a task. ThreadPoolExecutor only starts threads beyond
        // corePoolSize on rejection, so core equals max. Idle threads, core included, expire after 60 ms.
        executor = new ThreadPoolExecutor(corePoolSize, threadNum, 60L,
                TimeUnit.MILLISECONDS, priorityQueue,
                new TaskDispatcher.NamedThreadFactory(name));
        // Lets even core threads exit when idle, so the pool can shrink to zero threads.
        executor.allowCoreThreadTimeOut(true);

    }

    @Override
    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }


}
