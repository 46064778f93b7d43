package unnamed;

import android.view.View;

import com.autonavi.gxdtaojin.function.login.CPTaoLoginActivity;

/**
 * The eye icon of the Taobao login screen: shows or hides the password.
 */
public class ShowPasswordClickListener implements View.OnClickListener {

    private final CPTaoLoginActivity activity;

    public ShowPasswordClickListener(CPTaoLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.togglePasswordShown();
    }
}
