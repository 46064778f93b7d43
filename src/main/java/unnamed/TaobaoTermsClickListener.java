package unnamed;

import android.view.View;

import com.autonavi.gxdtaojin.function.login.CPTaoLoginActivity;
import com.autonavi.gxdtaojin.CPAgreeActivity;

/**
 * The Taobao user authorization terms link of the Taobao login screen: opens the terms page.
 */
public class TaobaoTermsClickListener implements View.OnClickListener {

    private final CPTaoLoginActivity activity;

    public TaobaoTermsClickListener(CPTaoLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CPAgreeActivity.startWithType(activity, CPAgreeActivity.TYPE_TAOBAO_SERVICE, ApiConstants.TAOBAO_SERVICE_TERMS);
    }
}
