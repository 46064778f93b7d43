package unnamed;

import com.autonavi.gxdtaojin.function.login.CPQQLoginActivity;

/**
 * Title-bar back of the QQ login screen: closes the screen.
 */
public class QQLoginBackListener implements TitleBarHelper.OnBackListener {

    private final CPQQLoginActivity activity;

    public QQLoginBackListener(CPQQLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBack() {
        activity.finish();
    }
}
