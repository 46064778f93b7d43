package unnamed;

import android.view.View;

import com.autonavi.gxdtaojin.function.login.CPTaoLoginActivity;
import com.autonavi.gxdtaojin.function.login.CPAmapLoginActivity;

/**
 * The Taobao login screen's button to the account (map) login: opens that screen.
 */
public class MapLoginClickListener implements View.OnClickListener {

    private final CPTaoLoginActivity activity;

    public MapLoginClickListener(CPTaoLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CPAmapLoginActivity.start(activity);
    }
}
