/*
 * Shows a risk-warning dialog through a shared instance: the dialog cannot be cancelled, its only
 * button logs the user out through SkipRouter, and the shown flag makes repeat calls return early
 * until the dialog is dismissed.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * 风险用户警告弹窗
 *
 */

public class RiskWarningDialog {

    public static RiskWarningDialog instance;
    public boolean shown = false;

    /**
     * The second null check inside the lock keeps threads that both saw null from each creating an
     * instance.
     */
    public static RiskWarningDialog getInstance() {
        if (instance == null) {
            synchronized (RiskWarningDialog.class) {
                if (instance == null) {
                    instance = new RiskWarningDialog();
                }
            }
        }
        return instance;
    }

    /**
     * 显示风险用户警告弹窗，无取消，确认退出登录
     */
    public void showRiskWarning(final Context context, String errorInfo) {
        if (shown) {
            return;
        }
        shown = true;
        DialogBuilder.Companion.create(context)
                .setTitle("风险用户警告")
                .setMessage(errorInfo)
                .setCancelable(false)
                .setPositiveButton("退出登录", view -> logout(context, view))
                .setOnDismissListener(di -> onDialogDismissed(di))
                .show();
    }


    public static void logout(Context context, View view) {
        SkipRouter.logout(context);
    }


    /**
     * Clearing shown is what lets the next showRiskWarning call display a new dialog; until
     * dismissal fires, further calls are ignored.
     */
    private void onDialogDismissed(DialogInterface dialog) {
        shown = false;
    }
}
