/*
 * Turns the three QQ login outcomes into actions on the login screen. A token starts the server
 * login. An error shows a message and closes the screen. A cancel only closes it.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.autonavi.gxdtaojin.function.login.CPQQLoginActivity;

/**
 * The QQ login screen's handler: a token goes to the app's server, an error or a cancel closes the
 * screen.
 */
public class QQLoginHandler extends Handler {
    public static final int MSG_TOKEN = 1;
    public static final int MSG_ERROR = 2;
    public static final int MSG_CANCEL = 3;

    private final CPQQLoginActivity activity;

    public QQLoginHandler(CPQQLoginActivity activity) {
        // Bound to the main looper, so the activity's methods run on the UI thread whichever
        // thread sent the message.
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // A message whose what matches no case is dropped without effect.
        switch (msg.what) {
            case MSG_TOKEN:
                activity.requestQqLogin((String) msg.obj);
                break;
            case MSG_ERROR:
                String message = (String) msg.obj;
                // A null or empty error text falls back to a fixed failure message.
                activity.showToast(TextUtils.isEmpty(message) ? "QQ登录失败" : message);
                activity.finish();
                break;
            case MSG_CANCEL:
                activity.finish();
                break;
        }
    }
}
