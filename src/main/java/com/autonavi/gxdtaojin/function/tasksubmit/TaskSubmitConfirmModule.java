/*
 * Asks the user to confirm steps of a task submission and reports each answer through
 * submitConfirmState(confirmed, type) on the state object given at construction. The mobile-data
 * check reports type 3, and the lost-picture deletion prompt reports type 2. The submit-all step
 * reports type 1 at once without showing anything. A new dialog is built on every call and shown
 * with showDelay. Each button dismisses its dialog before calling back, so the callback runs with
 * that dialog already closed.
 */
package com.autonavi.gxdtaojin.function.tasksubmit;

import android.content.Context;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;

/**
 * 处理提交前转审核界面
 *
*/
public class TaskSubmitConfirmModule {
    private Context context;
    private ITaskSubmitSingleProcessState processState;

    private CPCommonDialog wifiDialog;//流量确认dialog
    private CPCommonDialog lostPicDialog;//丢失提示dialog

    public TaskSubmitConfirmModule(Context context, ITaskSubmitSingleProcessState iState) {
        this.context = context;
        this.processState = iState;
    }

    /**
     * 流量检测：显示，点击事件代理
     */
    public void showCheckWifiDialog() {
        // A new dialog is built on each call, and the listener captures this final local so it
        // dismisses the same instance it belongs to.
        final CPCommonDialog finalCpCommonDialog = new CPCommonDialog(context);
        finalCpCommonDialog.prepareCustomTwoBtnDialog(null, context.getResources().getString(R.string.packdata_check_wifi_text),
                context.getResources().getString(R.string.reward_submit_ok), context.getResources().getString(R.string.reward_submit_cancel),
                new CPCommonDialog.OnDialogButtonsPressedListener() {
                    @Override
                    public void onPositiveButtonPressed() {
                        finalCpCommonDialog.dismiss();

                        //confirmType 1 all ; 2 swiftDel; 3 scan
                        processState.submitConfirmState(true, 3);
                    }

                    @Override
                    public void onNegativeButtonPressed() {
                        finalCpCommonDialog.dismiss();

                        //confirmType 1 all ; 2 swiftDel; 3 scan
                        processState.submitConfirmState(false, 3);
                    }
                }).showDelay();
    }

    /**
     * 图片丢失检测：显示 点击事件代理
     */
    public void showDelLostPicDialog(int lost) {
        lostPicDialog = new CPCommonDialog(context);
        // The lost count goes into the message; for example, lost = 3 gives 图片丢失3张. Both buttons
        // report type 2, with Cancel passing false.
        lostPicDialog.prepareCustomTwoBtnDialog(null, "图片丢失" + lost + "张,无法提交，是否删除相应拍摄记录后继续提交？",
                context.getResources().getString(R.string.reward_submit_ok), context.getResources().getString(R.string.reward_submit_cancel),
                new CPCommonDialog.OnDialogButtonsPressedListener() {
                    @Override
                    public void onPositiveButtonPressed() {
                        lostPicDialog.dismiss();

                        //confirmType 1 all ; 2 swiftDel; 3 scan
                        processState.submitConfirmState(true, 2);
                    }

                    @Override
                    public void onNegativeButtonPressed() {
                        lostPicDialog.dismiss();

                        //confirmType 1 all ; 2 swiftDel; 3 scan
                        processState.submitConfirmState(false, 2);
                    }
                }).showDelay();
    }

    /**
     * 提交confirm
     */
    public void showSubmitAllDialog() {
        // Calls back synchronously on the caller's thread, so the confirm callback fires before
        // this method returns.
        processState.submitConfirmState(true, 1);
    }
}
