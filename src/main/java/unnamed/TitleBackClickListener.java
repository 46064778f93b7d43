package unnamed;

import android.app.Activity;

import com.autonavi.gxdtaojin.function.map.CPGoldPreviewFragment;

/**
 * The title bar's back button of the gold preview screen: does what the system back key does.
 */
public class TitleBackClickListener implements TitleBarHelper.OnBackClickListener {
    private final CPGoldPreviewFragment fragment;

    public TitleBackClickListener(CPGoldPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBackClick() {
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }
}
