/*
 * Static entry points for creating, combining and waiting on Task2 objects, delegating to one
 * shared TaskExecutor instance and to TaskExecutors for the default and background executors. The
 * await methods block the calling thread and call checkNotMainThread first. They then wait on a
 * ResultWaiter registered for both success and failure before reading the result through
 * TaskExecutor.getResult.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class Tasks {
    public static TaskExecutor taskFactory = new TaskExecutor();

    public static <TResult> Task2<TResult> forResult(TResult result) {
        return TaskExecutor.resultOf(result);
    }

    /**
     * The completion source is completed before its task is returned, so callers get an
     * already-failed task.
     */
    public static <TResult> Task2<TResult> forException(Exception exception) {
        TaskCompletionSource<TResult> completionSource = new TaskCompletionSource<>();
        completionSource.setException(exception);
        return completionSource.getTask();
    }

    /**
     * Nothing here ever completes the returned task.
     */
    public static <TResult> Task2<TResult> createIncompleteTask() {
        PendingTask<TResult> pendingTask = new PendingTask<>();
        return pendingTask;
    }

    public static <TResult> Task2<TResult> callOn(Executor executor, Callable<TResult> callable) {
        return taskFactory.call(executor, callable);
    }

    public static <TResult> Task2<TResult> callOnDefaultExecutor(Callable<TResult> callable) {
        return taskFactory.call(TaskExecutors.defaultExecutor(), callable);
    }

    public static <TResult> Task2<TResult> callInBackground(Callable<TResult> callable) {
        return taskFactory.call(TaskExecutors.background(), callable);
    }

    /**
     * By their return types, the whenAll forms give a Void task, whenAllResultList a list of
     * results, and whenAllResults a list of tasks.
     */
    public static Task2<Void> whenAll(Task2<?>... taskArr) {
        return TaskExecutor.join(Arrays.asList(taskArr));
    }

    public static Task2<Void> whenAll(Collection<? extends Task2<?>> collection) {
        return TaskExecutor.join(collection);
    }

    public static <TResult> Task2<List<TResult>> whenAllResultList(Task2<?>... taskArr) {
        return TaskExecutor.successListOf(Arrays.asList(taskArr));
    }

    public static <TResult> Task2<List<TResult>> whenAllResultList(Collection<? extends Task2<TResult>> collection) {
        return TaskExecutor.successListOf(collection);
    }

    public static Task2<List<Task2<?>>> whenAllResults(Task2<?>... taskArr) {
        return TaskExecutor.allOf(Arrays.asList(taskArr));
    }

    public static Task2<List<Task2<?>>> whenAllResults(Collection<? extends Task2<?>> collection) {
        return TaskExecutor.allOf(collection);
    }

    public static <TResult> TResult awaitResult(Task2<TResult> task) throws ExecutionException, InterruptedException {
        TaskExecutor.checkNotMainThread("await must not be called on the UI thread");
        // A finished task is read at once, without registering listeners.
        if (task.isComplete()) {
            return TaskExecutor.getResult(task);
        }
        TaskExecutor.ResultWaiter<TResult> resultWaiter = new TaskExecutor.ResultWaiter<>();
        task.addOnSuccessListener(resultWaiter).addOnFailureListener(resultWaiter);
        // Blocks with no time limit until the waiter's latch is released by the success or failure
        // listener.
        resultWaiter.latch.await();
        return TaskExecutor.getResult(task);
    }

    public static <TResult> TResult awaitResultWithTimeout(Task2<TResult> task, long j, TimeUnit timeUnit) throws ExecutionException, InterruptedException, TimeoutException {
        TaskExecutor.checkNotMainThread("await must not be called on the UI thread");
        if (!task.isComplete()) {
            TaskExecutor.ResultWaiter<TResult> resultWaiter = new TaskExecutor.ResultWaiter<>();
            task.addOnSuccessListener(resultWaiter).addOnFailureListener(resultWaiter);
            // await returns false when the time runs out first, and that is turned into a
            // TimeoutException; a task that is already complete skips the wait entirely.
            if (!resultWaiter.latch.await(j, timeUnit)) {
                throw new TimeoutException("Timed out waiting for Task");
            }
        }
        return TaskExecutor.getResult(task);
    }
}
