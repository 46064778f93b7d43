package unnamed;

import com.autonavi.gxdtaojin.function.login.CPTaoLoginActivity;

/**
 * The title bar's back of the Taobao login screen: closes the screen.
 */
public class TaoLoginBackListener implements TitleBarHelper.OnBackListener {

    private final CPTaoLoginActivity activity;

    public TaoLoginBackListener(CPTaoLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBack() {
        activity.finish();
    }
}
