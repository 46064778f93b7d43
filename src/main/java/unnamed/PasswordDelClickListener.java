package unnamed;

import android.view.View;

import com.autonavi.gxdtaojin.function.login.CPTaoLoginActivity;

/**
 * The delete icon of the Taobao login screen's password field: empties the field.
 */
public class PasswordDelClickListener implements View.OnClickListener {

    private final CPTaoLoginActivity activity;

    public PasswordDelClickListener(CPTaoLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.clearPassword();
    }
}
