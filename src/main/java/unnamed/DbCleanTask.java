/*
 * Cleans the database behind a cache key when its file size exceeds CleanConfig.sizeThreshold, and
 * only logs otherwise. Three requests (delete, prune, then the one from TaskQueryBuilder) are
 * chained through setNext. Only the head is passed to DbManager.clean. Nothing runs if the weak
 * reference or its Context is gone.
 */
package unnamed;

import android.content.Context;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public class DbCleanTask implements Runnable{

    public String cacheKey;
    public WeakReference<Context> contextRef;
    public DbCleanTask(String cacheKey, WeakReference<Context> contextRef){
        this.cacheKey = cacheKey;
        this.contextRef = contextRef;
    }

    @Override
    public void run() {
        Reference<Context> ref = contextRef;
        if(ref == null){
            return;
        }
        Context context = ref.get();
        if(context == null){
            return;
        }
        if(FileSizeUtils.getFileSize(cacheKey) > CleanConfig.sizeThreshold ){
            DbManager.DbCleanRequest deleteRequest = DeleteJobBuild.forDeleteJob(cacheKey);
            DbManager.DbCleanRequest pruneRequest = DbPruneRequests.create(cacheKey);
            // The links must be set before clean is called, since the manager receives only the
            // first request.
            deleteRequest.setNext(pruneRequest);
            DbManager.DbCleanRequest defragmentRequest = TaskQueryBuilder.build(context, cacheKey,1000);
            pruneRequest.setNext(defragmentRequest);
            DbManager.getInstance(context).clean(deleteRequest);
        } else {
            AppLog2.debug("=====> do not need clean db");
        }
    }
}
