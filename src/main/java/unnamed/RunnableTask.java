package unnamed;

/**
 * @des 可执行的任务回调
 */

public interface RunnableTask extends Runnable ,Lifecycle2 {

}
