package unnamed;

import android.view.View;

import com.autonavi.gxdtaojin.function.login.CPTaoLoginActivity;

/**
 * The delete icon of the Taobao login screen's verify code field: empties the field.
 */
public class VcodeDelClickListener implements View.OnClickListener {

    private final CPTaoLoginActivity activity;

    public VcodeDelClickListener(CPTaoLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.clearVcode();
    }
}
