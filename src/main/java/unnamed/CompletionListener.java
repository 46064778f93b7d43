package unnamed;

/**
 * 表示监听可等待完成的动作。
 */
public interface CompletionListener<TResult> {
    /**
     * 检测到异步动作的执行已经完成
     * @param task 异步动作
     */
    void onComplete(Task2<TResult> task);

    /**
     * 等待异步动作时被取消
     */
    void cancel();
}
