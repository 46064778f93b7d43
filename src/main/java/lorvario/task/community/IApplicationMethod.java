/*
 * Host-provided foreground check, registered through CommunityModule.setApplicationMethod.
 */
package lorvario.task.community;

import android.content.Context;

public interface IApplicationMethod {
    /**
     * 当前app是否位于前台
     */
    boolean isAppOnForeground(Context context);

}
