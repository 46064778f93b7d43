package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.login.CPTaoLoginActivity;

/**
 * The password login failed to reach the passport: the loading ends and the network failure is
 * shown.
 */
public class TaoTokenErrorListener implements Response.ErrorListener {

    private final CPTaoLoginActivity activity;

    public TaoTokenErrorListener(CPTaoLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.dismissLoading();
        activity.showToast(activity.getString(R.string.poi_network_failure));
    }
}
