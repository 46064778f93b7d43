package unnamed;

import android.app.Activity;

import com.autonavi.gxdtaojin.application.CPApplication;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * The QQ Connect client of the app, made once, and the QQ login that the QQ login screen starts.
 */
public class QQLoginManager {

    /** The app's QQ Connect id; the tree does not give it. */
    private static final String QQ_APP_ID = "YOUR_QQ_APP_ID";

    private static final QQLoginManager INSTANCE = new QQLoginManager();

    private Tencent client;

    /** The open id of the QQ account that the last login without a listener granted; null when none. */
    private String openId;

    public static QQLoginManager getInstance() {
        return INSTANCE;
    }

    public synchronized Tencent getClient() {
        if (client == null) {
            client = Tencent.createInstance(QQ_APP_ID, CPApplication.mContext);
        }
        return client;
    }

    public void login(Activity activity, IUiListener listener) {
        getClient().login(activity, "all", listener);
    }

    /**
     * Starts a QQ login that nobody waits for: the open id that it grants is kept here (see
     * getOpenId) until logout.
     */
    public void login(Activity activity) {
        login(activity, new IUiListener() {
            @Override
            public void onComplete(Object response) {
                if (response instanceof JSONObject) {
                    openId = ((JSONObject) response).optString("openid", null);
                }
            }

            @Override
            public void onError(UiError error) {
                openId = null;
            }

            @Override
            public void onCancel() {
            }
        });
    }

    public String getOpenId() {
        return openId;
    }

    /** Ends the QQ session of the client and forgets the open id. */
    public void logout(Activity activity) {
        openId = null;
        getClient().logout(activity);
    }
}
