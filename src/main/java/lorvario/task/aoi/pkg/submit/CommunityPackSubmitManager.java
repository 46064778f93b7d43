/*
 * Holds one process-wide ICommunityPackSubmitManager, built in the static initializer when the
 * class first loads; getInstance returns that same object on every call.
 */
package lorvario.task.aoi.pkg.submit;

import lorvario.task.aoi.pkg.submit.impl.CommunityPackSubmitManagerImpl;
import lorvario.task.aoi.pkg.submit.interfaces.ICommunityPackSubmitManager;

public class CommunityPackSubmitManager
{
    private static ICommunityPackSubmitManager instance;

    static {
        instance = new CommunityPackSubmitManagerImpl();
    }

    public static ICommunityPackSubmitManager getInstance() {
        return instance;
    }
}
