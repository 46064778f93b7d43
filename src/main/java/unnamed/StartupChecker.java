package unnamed;

import android.app.Activity;

import com.autonavi.gxdtaojin.application.CPApplication;

/**
 * The main map's first-start check: on the first start after install (CPApplication
 * mShowNewbieGuidMain) it shows the newbie guide, and clears the flag once the guide is closed.
 */
public class StartupChecker {

    private Activity activity;

    public StartupChecker(Activity activity) {
        this.activity = activity;
    }

    public void start() {
        if (activity == null || activity.isFinishing() || !CPApplication.mShowNewbieGuidMain) {
            return;
        }
        GuideManager.getInstance().show(activity, new GuideManager.Listener() {
            @Override
            public void onGuideClosed() {
                CPApplication.mShowNewbieGuidMain = false;
            }
        });
    }

    public void release() {
        GuideManager.getInstance().hide();
        activity = null;
    }
}
