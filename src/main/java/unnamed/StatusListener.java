/*
 * Callback for an integer status change and a boolean flag change.
 */
package unnamed;

public interface StatusListener {
    public void onStatusChanged(int status);

    public void onFlagChanged(boolean flag);
}
