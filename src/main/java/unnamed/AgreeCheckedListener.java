package unnamed;

import android.widget.CompoundButton;

import com.autonavi.gxdtaojin.function.login.CPTaoLoginActivity;

/**
 * The agreement check box of the Taobao login screen: login is possible only while it is checked.
 */
public class AgreeCheckedListener implements CompoundButton.OnCheckedChangeListener {

    private final CPTaoLoginActivity activity;

    public AgreeCheckedListener(CPTaoLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.onAgreeChanged(isChecked);
    }
}
