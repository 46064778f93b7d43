package unnamed;

/**
 * 任务完成回调接口
 */
public interface TaskCompleteListener<TResult> {

    /**
     * task完成回调
     */
    void onComplete(Task2<TResult> task);
}
