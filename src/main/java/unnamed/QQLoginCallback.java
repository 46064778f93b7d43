package unnamed;

import android.os.Handler;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * Hands the QQ login's outcome to the login screen's handler: the access token, or the message
 * of the error, or the cancel.
 */
public class QQLoginCallback implements IUiListener {

    private final Handler handler;

    public QQLoginCallback(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onComplete(Object response) {
        String token = response instanceof JSONObject ? ((JSONObject) response).optString("access_token") : "";
        handler.obtainMessage(QQLoginHandler.MSG_TOKEN, token).sendToTarget();
    }

    @Override
    public void onError(UiError error) {
        handler.obtainMessage(QQLoginHandler.MSG_ERROR, error.errorMessage).sendToTarget();
    }

    @Override
    public void onCancel() {
        handler.obtainMessage(QQLoginHandler.MSG_CANCEL).sendToTarget();
    }
}
