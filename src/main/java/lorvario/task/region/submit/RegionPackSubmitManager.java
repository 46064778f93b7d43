/*
 * Holds one submit manager implementation, created once when the class loads; getInstance returns
 * that same object on every call.
 */
package lorvario.task.region.submit;

import lorvario.task.region.submit.impl.RegionPackSubmitManagerImpl;
import lorvario.task.region.submit.interfaces.IRegionPackSubmitManager;

public class RegionPackSubmitManager {
    private static IRegionPackSubmitManager instance;

    static {
        instance = new RegionPackSubmitManagerImpl();
    }

    public static IRegionPackSubmitManager getInstance() {
        return instance;
    }
}
