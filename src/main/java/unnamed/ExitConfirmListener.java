package unnamed;

import com.autonavi.gxdtaojin.function.userinfo.UserInfoActivity;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;

/**
 * The "unsaved, leave anyway?" dialog of the profile screen: confirm leaves without saving.
 */
public class ExitConfirmListener implements CPCommonDialog.OnDialogButtonsPressedListener {

    private final UserInfoActivity activity;

    public ExitConfirmListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositiveButtonPressed() {
        activity.finish();
    }

    @Override
    public void onNegativeButtonPressed() {
    }
}
