/*
 * Abstract base for a gatherer that subclasses drive through start, stop and isRunning; it gives
 * each one a handler bound to the supplied looper and a callback to report to.
 */
package unnamed;

import com.amap.location.support.AmapContext;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapLooper;

public abstract class IceGatherer {
    public static String logTag = "ice_gather";
    public GatherCallback callback;
    public AmapHandler handler;
    public AmapLooper looper;
    public int lastTaskId;
    public int pendingTaskId;

    public abstract boolean isRunning();

    public abstract void start();

    public abstract void stop();

    public IceGatherer(AmapLooper looper, GatherCallback cb) {
        this.pendingTaskId = -1;
        this.lastTaskId = -1;
        // logTag is static, so each construction overwrites it for all instances with the
        // configured key.
        logTag = GatherConfigs.getFileKey();
        this.looper = looper;
        this.handler = AmapContext.getHandlerThreadManager().createHandler(looper, null);
        this.callback = cb;
    }
}
