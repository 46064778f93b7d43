package unnamed;

import android.view.View;

import com.autonavi.gxdtaojin.function.login.CPTaoLoginActivity;
import com.autonavi.gxdtaojin.CPAgreeActivity;

/**
 * The map service terms link of the Taobao login screen: opens the terms page.
 */
public class MapTermsClickListener implements View.OnClickListener {

    private final CPTaoLoginActivity activity;

    public MapTermsClickListener(CPTaoLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CPAgreeActivity.startWithType(activity, CPAgreeActivity.TYPE_MAP_SERVICE, ApiConstants.MAP_SERVICE_TERMS);
    }
}
