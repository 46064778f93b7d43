package unnamed;

import com.autonavi.gxdtaojin.CPMapFragment;
import com.autonavi.gxdtaojin.application.ActivityStackUtils;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;

/**
 * The button of the home map's no-authority notice: closes the notice and every open screen.
 */
public class ExitDialogListener implements CPCommonDialog.DialogClickListener {
    private final CPMapFragment fragment;

    public ExitDialogListener(CPMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick2() {
        fragment.exitDialog.dismiss();
        ActivityStackUtils.clearStack();
    }
}
