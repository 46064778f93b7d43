/*
 * Callback with a start hook and an event hook that receives an AuthRequest.
 */
package unnamed;

public interface TaskListener {
    public void onStart();
    public void onEvent(AuthRequest event);
}
