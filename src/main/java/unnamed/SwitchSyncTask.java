/*
 * Config task that reads the aggregate push switch from ConfigManager, defaulting to true. Only
 * when that value differs from PushManager's current state does it store the new value and notify
 * PushHelper.
 */
package unnamed;

public class SwitchSyncTask extends ConfigManager.ConfigTask {
    public final PushManager service;

    public SwitchSyncTask(PushManager service, int i, String valueOf) {
        super(i, valueOf);
        this.service = service;
    }

    @Override
    public void execute() {
        boolean booleanValue = ConfigManager.getInstance(PushManager.getContext(service)).getBoolean(com.xiaomi.push.hk.AggregatePushSwitch.a(), true);
        if (PushManager.isAggregatePushEnabled(service) != booleanValue) {
            PushManager.setAggregatePushEnabled(service, booleanValue);
            PushHelper.onSwitchChanged(PushManager.getContext(service));
        }
    }
}
