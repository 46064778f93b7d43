/*
 * Keeps one process-wide ICommunityPackSubmitManager, created as a CommunityPackSubmitManagerImpl
 * when the class loads, and returns it from getInstance.
 */
package lorvario.task.community.pkg.submit;

import lorvario.task.community.pkg.submit.impl.CommunityPackSubmitManagerImpl;
import lorvario.task.community.pkg.submit.interfaces.ICommunityPackSubmitManager;

public class CommunityPackSubmitManager {
    private static ICommunityPackSubmitManager instance = new CommunityPackSubmitManagerImpl();

    public static ICommunityPackSubmitManager getInstance() {
        return instance;
    }
}
