package unnamed;

import android.content.Context;

import com.autonavi.gxdtaojin.push.CPPushStartActivity;
import com.autonavi.gxdtaojin.push.GTPushInfo;
import com.autonavi.gxdtaojin.push.PushUtil;
import com.autonavi.gxdtaojin.push.database.PushInfoDataManager;

/**
 * Hands a received or clicked push to the home screen: the push is stored and becomes the current
 * push that the main map shows once it resumes (or, after a cold start, once the map has loaded).
 */
public class PushDispatcher {

    public static void handle(GTPushInfo pushInfo, Context context, boolean fromDead) {
        PushInfoDataManager.getInstance().insertOrupdateOnePush(pushInfo);
        PushUtil.setCurrentPushId2Sharepreference(pushInfo.pushId, context, fromDead);
    }

    /**
     * Drops the notification extras kept for the home screen, once the push has been handed over.
     */
    public static void clearPending() {
        CPPushStartActivity.pushHandled = false;
        CPPushStartActivity.pushExtras = null;
    }

    /**
     * The push was opened directly, so no current push is left for the main map.
     */
    public static void markHandled(Context context) {
        PushUtil.clearCurrentPushId(context);
    }
}
