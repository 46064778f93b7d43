package unnamed;

import android.view.View;

import com.autonavi.gxdtaojin.function.login.CPTaoLoginActivity;

/**
 * The delete icon of the Taobao login screen's account field: empties the field.
 */
public class UsernameDelClickListener implements View.OnClickListener {

    private final CPTaoLoginActivity activity;

    public UsernameDelClickListener(CPTaoLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.clearUsername();
    }
}
