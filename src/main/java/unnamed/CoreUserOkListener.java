package unnamed;

import com.autonavi.gxdtaojin.function.map.CPMainMapFragment;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;

/**
 * The button of the old main map's core-user downgrade notice: closes it.
 */
public class CoreUserOkListener implements CPCommonDialog.DialogClickListener {
    private final CPMainMapFragment fragment;
    private final CPCommonDialog dialog;

    public CoreUserOkListener(CPMainMapFragment fragment, CPCommonDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick() {
        dialog.dismiss();
    }
}
