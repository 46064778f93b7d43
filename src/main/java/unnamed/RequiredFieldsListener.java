package unnamed;

import com.autonavi.gxdtaojin.function.userinfo.UserInfoActivity;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;

/**
 * The "required fields are empty" dialog of the profile screen: OK opens the fields for editing.
 */
public class RequiredFieldsListener implements CPCommonDialog.OnDialogButtonPressedListener {

    private final UserInfoActivity activity;

    public RequiredFieldsListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPressed() {
        activity.enterEditMode();
    }
}
