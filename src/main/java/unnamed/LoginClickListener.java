/*
 * Forwards a tap on the view it is set on to the activity's login method; the activity is fixed
 * when the listener is built.
 */
package unnamed;

import android.view.View;

import com.autonavi.gxdtaojin.function.login.CPTaoLoginActivity;

/**
 * The login button of the Taobao login screen.
 */
public class LoginClickListener implements View.OnClickListener {

    private final CPTaoLoginActivity activity;

    public LoginClickListener(CPTaoLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.login();
    }
}
