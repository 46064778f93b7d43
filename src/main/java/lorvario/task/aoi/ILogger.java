package lorvario.task.aoi;

/**
 * 采集 app 日志打印器
 *
 */
public interface ILogger {
    /**
     * 打印日志
     */
    void d(String tag, String info);
}
