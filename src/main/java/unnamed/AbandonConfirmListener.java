package unnamed;

import com.autonavi.gxdtaojin.CPMapActivity;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;

/**
 * The button of the gold map's abandon notice: closes the notice.
 */
public class AbandonConfirmListener implements CPCommonDialog.DialogClickListener {
    private final CPMapActivity activity;

    public AbandonConfirmListener(CPMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.abandonDialog.dismiss();
    }
}
