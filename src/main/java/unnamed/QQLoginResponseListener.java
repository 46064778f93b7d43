package unnamed;

import com.autonavi.gxdtaojin.function.login.CPQQLoginActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The server's answer to a QQ login: its message is shown and the screen closes.
 */
public class QQLoginResponseListener {

    private final CPQQLoginActivity activity;

    public QQLoginResponseListener(CPQQLoginActivity activity) {
        this.activity = activity;
    }

    public void onResponse(String body) {
        try {
            activity.showToast(new JSONObject(body).optString("errinfo"));
        } catch (JSONException e) {
            activity.showToast(body);
        }
        activity.finish();
    }
}
