package unnamed;

import com.autonavi.gxdtaojin.CPMapFragment;
import com.autonavi.gxdtaojin.function.map.CPMainMapFragment;
import com.autonavi.gxdtaojin.application.ActivityStackUtils;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;

/**
 * The button of the home map's (or the old main map's) no-authority notice: closes the notice and
 * every open screen.
 */
public class ExitDialogListener implements CPCommonDialog.DialogClickListener {
    private final CPMapFragment fragment;
    private CPMainMapFragment mainMapFragment;

    public ExitDialogListener(CPMapFragment fragment) {
        this.fragment = fragment;
    }

    public ExitDialogListener(CPMainMapFragment fragment) {
        this.fragment = null;
        this.mainMapFragment = fragment;
    }

    @Override
    public void onClick() {
        if (mainMapFragment != null) {
            mainMapFragment.exitDialog.dismiss();
        } else {
            fragment.exitDialog.dismiss();
        }
        ActivityStackUtils.clearStack();
    }
}
