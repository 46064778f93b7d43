package unnamed;

import com.autonavi.gxdtaojin.function.login.CPQQLoginActivity;

/**
 * A QQ login request that failed: the error is shown and the screen stays.
 */
public class QQLoginErrorListener {

    private final CPQQLoginActivity activity;

    public QQLoginErrorListener(CPQQLoginActivity activity) {
        this.activity = activity;
    }

    public void onErrorResponse(Exception error) {
        activity.showToast(BaseResponseCallback.NETWORK_ERROR_MESSAGE);
    }
}
