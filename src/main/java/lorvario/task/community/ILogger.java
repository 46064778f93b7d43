/*
 * Debug logging hook supplied by the host through CommunityModule.setLogger.
 */
package lorvario.task.community;

public interface ILogger {
    void d(String tag, String msg);
}
