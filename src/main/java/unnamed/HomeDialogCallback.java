/*
 * Receives the home-dialog network response for one HomeDialogManager: a non-null success result
 * goes to the manager for display, an error opens the risk warning dialog or logs and toasts the
 * message, and both paths then clear the manager's request lock.
 */
package unnamed;

import android.app.Activity;

public class HomeDialogCallback extends BaseResponseCallback<DialogInfoResult> {

    private final HomeDialogManager homeDialogManager;

    public HomeDialogCallback(final HomeDialogManager homeDialogManager) {
        this.homeDialogManager = homeDialogManager;
    }

    @Override
    public void onError(int code, String message) {
        // Error code -1005 shows the server message in the risk warning dialog on the current top
        // activity instead of a toast.
        if (code == -1005) {
            Activity activity = ActivityLifecycleLogger.getCurrentActivity();
            RiskWarningDialog.getInstance().showRiskWarning(activity, message);
        } else {
            Logger6.error("HomeDialogManager", message);
            ToastUtils.show(message);
        }
        //释放请求锁
        HomeDialogManager.setRequesting(homeDialogManager, false);
    }

    @Override
    public void onSuccess(DialogInfoResult dialogInfoResult) {
        //处理弹窗
        if (dialogInfoResult != null) {
            HomeDialogManager.handleResponse(homeDialogManager, dialogInfoResult);
        }
        //释放请求锁
        HomeDialogManager.setRequesting(homeDialogManager, false);
    }
}
