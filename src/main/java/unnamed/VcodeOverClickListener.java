package unnamed;

import android.view.View;

import com.autonavi.gxdtaojin.function.login.CPTaoLoginActivity;

/**
 * The "another code" text of the Taobao login screen: asks for a new verify code image.
 */
public class VcodeOverClickListener implements View.OnClickListener {

    private final CPTaoLoginActivity activity;

    public VcodeOverClickListener(CPTaoLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.refreshVcode();
    }
}
