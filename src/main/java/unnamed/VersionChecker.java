package unnamed;

import android.app.Activity;
import android.content.Context;

import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.toolbox.utils.NetworkUtils;

/**
 * Checks for a newer app version when a page shows: while online and the upgrade info names a
 * newer version, the update dialog opens on the page's activity. The callback hears the check
 * start and finish.
 */
public class VersionChecker {

    public interface Callback {
        void onStart();

        void onFinish();
    }

    private static final VersionChecker INSTANCE = new VersionChecker();
    private Callback callback;

    public static VersionChecker getInstance() {
        return INSTANCE;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void check(Context context) {
        if (callback != null) {
            callback.onStart();
        }
        if (context instanceof Activity && NetworkUtils.isConnect(context)
                && CPApplication.getInstance().getUpgradeInfoManager().hasNewVersion()) {
            CPApplication.getInstance().getUpgradeInfoManager().showUpdateDialog((Activity) context);
        }
        if (callback != null) {
            callback.onFinish();
        }
    }
}
