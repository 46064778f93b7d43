package unnamed;

import com.autonavi.gxdtaojin.function.myprofile.CPMyProfileNotifyActivity;

/**
 * Title-bar back of the message list: closes the screen.
 */
public class NotifyBackListener implements TitleBarHelper.OnBackListener {

    private final CPMyProfileNotifyActivity activity;

    public NotifyBackListener(CPMyProfileNotifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBack() {
        activity.finish();
    }
}
