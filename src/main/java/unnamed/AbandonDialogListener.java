package unnamed;

import com.autonavi.gxdtaojin.CPMapFragment;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;

/**
 * The button of the home map's abandon notice: closes the notice.
 */
public class AbandonDialogListener implements CPCommonDialog.DialogClickListener {
    private final CPMapFragment fragment;

    public AbandonDialogListener(CPMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick2() {
        fragment.abandonDialog.dismiss();
    }
}
