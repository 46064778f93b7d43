/*
 * Callback for push command results and incoming messages.
 */
package unnamed;

public abstract interface PushCallback {
    public void onCommandResult(com.xiaomi.push.f result);

    public void onReceiveMessage(MapFeature message);
}
