/*
 * Static helpers that show the dialogs of the message-remind flow and pass the user's choice back
 * through UserSettingDialogResult. GTUserSettingProcessManager picks which dialog to show, and its
 * result object then asks an operator to open or close the reminder.
 */
package com.autonavi.gxdtaojin.function.settings.messageremind;

import android.content.Context;
import android.widget.Toast;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.settings.messageremind.dialogs.GTEditRemindWithMessageRemindDialog;
import com.autonavi.gxdtaojin.function.settings.messageremind.dialogs.GTUserSettingsPhoneVerifyDialog;
import com.autonavi.gxdtaojin.function.settings.module.EditTaskMessageRemindOperator;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;
import com.umeng.analytics.MobclickAgent;

public final class GTUserSettingDialogUtils {
    private GTUserSettingDialogUtils() {
    }

    public static void openEditRemidDialog(Context context) {

        // A one-button notice. The listener closes over the local dialog and only dismisses it,
        // with no result passed back.
        CPCommonDialog dialog = new CPCommonDialog(context);
        dialog.prepareCustomOneBtnDialog(null, "提交照片后，系统帮助编辑部分商铺。次日或第三日19:00返回剩余部分。按时完成编辑后可获得奖励", "我知道了", new CPCommonDialog.OnDialogButtonPressedListener() {
            @Override
            public void onPressed() {
                dialog.dismiss();
            }
        }).show();
    }

    public static void openEditRemindWithMessage(Context context,
                                                 UserSettingDialogResult userSettingDialogResult) {
        // When userSettingDialogResult is null, neither choice does anything. On false it shows a
        // toast and closes the reminder through a fresh operator with a null callback, without
        // calling onIgnore; on true it calls onOpen.
        new GTEditRemindWithMessageRemindDialog(context, b -> {
            if (userSettingDialogResult != null) {
                if (!b) {
                    Toast.makeText(context, context.getString(R.string.user_setting_not_open_message_remind_toast_word), Toast.LENGTH_LONG).show();
                    new EditTaskMessageRemindOperator(context, false).changeToClose(null);
                } else {
                    userSettingDialogResult.onOpen();
                }
            }
        }).show();
    }

    public static void openMessageRemindDialog(final Context context, final UserSettingDialogResult dialogResult) {
        final CPCommonDialog dialog = new CPCommonDialog(context);
        // An outside tap does not dismiss the dialog; each button handler calls dismiss() itself.
        dialog.setCanceledOnTouchOutside(false);
        dialog.prepareCustomTwoBtnDialog("编辑任务短信提醒", "编辑任务过期短信提醒将在过期前一天进行短信提醒，是否开启？", "下次再说", "开启提醒", new CPCommonDialog.OnDialogButtonsPressedListener() {
            @Override
            public void onNegativeButtonPressed() {
                // The negative-button handler calls onOpen and logs label 1, and the
                // positive-button handler calls onIgnore and logs label 2. Each dismisses before
                // logging.
                if (dialogResult != null) {
                    dialogResult.onOpen();
                }
                dialog.dismiss();
                MobclickAgent.onEvent(context, "TJ51_MINING_EDITTASKTIMEOUTMESSALERT_CHOOSE", "1");
            }

            @Override
            public void onPositiveButtonPressed() {
                if (dialogResult != null) {
                    dialogResult.onIgnore();
                }
                dialog.dismiss();
                MobclickAgent.onEvent(context, "TJ51_MINING_EDITTASKTIMEOUTMESSALERT_CHOOSE", "2");
            }
        }).showDelay();
    }

    /**
     * Callback for a dialog's outcome; each helper here calls at most one of the two methods per
     * choice.
     */
    public interface UserSettingDialogResult {
        void onOpen();

        void onIgnore();
    }

    public static void openPhoneVerifyDialog(Context context, boolean isJump) {
        GTUserSettingsPhoneVerifyDialog.start(context, isJump);
    }
}
