package unnamed;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.function.map.CPMainMapFragment;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;
import com.autonavi.gxdtaojin.function.webview.WebViewActivity;

/**
 * The buttons of the old main map's core-user upgrade notice: the right one closes it, the left
 * one opens the core-user page.
 */
public class CoreUserDetailListener implements CPCommonDialog.ConfirmCallback {
    private final CPMainMapFragment fragment;
    private final CPCommonDialog dialog;

    public CoreUserDetailListener(CPMainMapFragment fragment, CPCommonDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onRightClick() {
        dialog.dismiss();
    }

    @Override
    public void onLeftClick() {
        dialog.dismiss();
        WebViewActivity.show(CPMainMapFragment.getContext(fragment), Urls.CORE_USER_H5,
                CPMainMapFragment.getContext(fragment).getString(R.string.reward_user_centified));
    }
}
