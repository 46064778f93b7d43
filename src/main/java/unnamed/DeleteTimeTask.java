/*
 * Scheduled task that, if the cache manager has a store, deletes the manager's key from that store
 * and then removes its "delete_time" entry; otherwise it does nothing.
 */
package unnamed;

public class DeleteTimeTask extends JobScheduler.BaseTask {
    public final CacheManager2 cacheManager;

    public DeleteTimeTask(CacheManager2 cacheManager) {
        this.cacheManager = cacheManager;
    }

    @Override
    public String getCode() {
        return "10053";
    }

    @Override
    public void run() {
        if (CacheManager2.getStore(this.cacheManager) != null) {
            CacheManager2.getStore(this.cacheManager).delete(CacheManager2.getKey(this.cacheManager));
            CacheManager2.remove(this.cacheManager, "delete_time");
        }
    }
}
