package unnamed;

import com.autonavi.gxdtaojin.function.mygold.CPGoldPreviewActivity;

/**
 * The title bar's back button of the gold distribution screen: does what the system back key does.
 */
public class TitleBarListener implements TitleBarHelper.OnBackListener {
    private final CPGoldPreviewActivity activity;

    public TitleBarListener(CPGoldPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBack() {
        activity.onBackPressed();
    }
}
