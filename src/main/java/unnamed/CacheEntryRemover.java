package unnamed;

/**
 * Removes its task from the scheduler's task map.
 */
public class CacheEntryRemover extends JobScheduler.TaskRemover {
  /**
   * The scheduler that owns the task
   */
  public final JobScheduler scheduler;

  /**
   * Constructs the remover
   * @param perent                        The scheduler that owns the task
   * @param t                             The task to remove
   */
  public CacheEntryRemover(
          JobScheduler perent, JobScheduler.BaseTask t) {
    super(t);
    scheduler = perent;
  }

  /**
   * Implements the cleanup
   */
  @Override
  public void remove() {
    // Takes the scheduler's lock so the map removal is serialised with other code holding that
    // lock.
    synchronized (JobScheduler.lock(scheduler)) {
      // Removes by task id, so any entry stored under that id goes, whichever task object it
      // holds.
      JobScheduler.tasks(scheduler).remove(task.getId());
    }
  }
}
