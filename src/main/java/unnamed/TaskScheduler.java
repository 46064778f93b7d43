/*
 * Scheduling contract: start with an AuthRequest, stop, or reschedule.
 */
package unnamed;

/**
 * 任务调度器
 */
public interface TaskScheduler {
    void reSchedule();

    void start(AuthRequest request);

    void stop();
}
