package unnamed;

import android.app.Activity;

import com.autonavi.gxdtaojin.application.CPApplication;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

/**
 * The QQ Connect client of the app, made once, and the QQ login that the QQ login screen starts.
 */
public class QQLoginManager {

    /** The app's QQ Connect id; the tree does not give it. */
    private static final String QQ_APP_ID = "YOUR_QQ_APP_ID";

    private static final QQLoginManager INSTANCE = new QQLoginManager();

    private Tencent client;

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
}
