/*
 * Turns an incoming push message into a stored push record. handleMessage marks it as received,
 * stamps it with the current time and saves it through the push database's shared instance.
 */
package unnamed;

import com.autonavi.gxdtaojin.push.GTPushInfo;
import com.autonavi.gxdtaojin.push.database.PushInfoDataManager;

/**
 * Keeps a push message for the message centre, as received now.
 */
public class PushMessageManager {
    private static final PushMessageManager INSTANCE = new PushMessageManager();

    public static PushMessageManager getInstance() {
        return INSTANCE;
    }

    public void handleMessage(IntentKeys message) {
        GTPushInfo pushInfo = new GTPushInfo();
        pushInfo.readStatus = GTPushInfo.PUSH_HAS_GET;
        pushInfo.pushTime = System.currentTimeMillis();
        // The id is the receive time in milliseconds as text, so a pushTime of 42 gives the pushId
        // "42", and two messages handled in the same millisecond get the same id.
        pushInfo.pushId = String.valueOf(pushInfo.pushTime);
        pushInfo.featureName = message.featureName;
        pushInfo.pushTitle = message.title;
        pushInfo.pushContent = message.content;
        PushInfoDataManager.getInstance().insertOrupdateOnePush(pushInfo);
    }
}
