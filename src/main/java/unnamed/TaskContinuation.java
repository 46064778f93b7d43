package unnamed;

/**
 * A callback run with a completed task.
 *
 * @param <TResult> Result type of the completed task.
 * @param <TContinuationResult> Result type returned by this continuation.
 */
public interface TaskContinuation<TResult, TContinuationResult> {
    /**
     * Returns a result given the Task completed before this one.
     *
     * @param task The completed task.
     * @return A result determined from the given task.
     * @throws Exception if an error occurs while continuing with that task.
     */
    TContinuationResult continueWith(Task2<TResult> task) throws Exception;
}
