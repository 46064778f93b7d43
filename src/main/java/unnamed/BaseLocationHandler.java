/*
 * Abstract lifecycle base whose constructor creates an AmapHandler on the given looper. Start,
 * stop, pause and resume are left to subclasses, which also get the paused and started flags and a
 * read-write lock.
 */
package unnamed;

import com.amap.location.support.AmapContext;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapLooper;

import java.util.concurrent.locks.ReentrantReadWriteLock;

public abstract class BaseLocationHandler {
    public AmapHandler handler;
    public boolean paused;
    public boolean started;
    public ReentrantReadWriteLock lock=new ReentrantReadWriteLock();
	public static String moduleName="ice_gather";
	
    public BaseLocationHandler(AmapLooper looper) {
		// Each construction overwrites the static module name shared by all instances.
		moduleName=GatherConfigs.getFileKey();
		handler = AmapContext.getHandlerThreadManager().createHandler(looper, null);
    }
    
    public abstract void pause();
    
    public abstract void resume();
    
    public abstract void start();
    
    public abstract void stop();
}
