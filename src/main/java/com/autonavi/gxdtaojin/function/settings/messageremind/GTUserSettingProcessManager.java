/*
 * Runs the first-time message-remind setup for the current user, guarded by a per-user counter in
 * SharedPreferences. When the caller passes a flag other than -1, that value goes straight to the
 * operator and a notice dialog may follow. With -1 the user is asked through a dialog, and the
 * open or close result ends in a toast.
 */
package com.autonavi.gxdtaojin.function.settings.messageremind;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.Config.GTClientConfigModel;
import com.autonavi.gxdtaojin.function.settings.messageremind.userpreference.GTSharedPreferenceByUser;
import com.autonavi.gxdtaojin.function.settings.module.EditTaskMessageRemindOperator;
import com.autonavi.gxdtaojin.function.settings.module.ISettingChange;

public final class GTUserSettingProcessManager {
    private GTUserSettingProcessManager() {
    }

    public static final String SHARED_PREFERENCE_FILE = "roadrocord_shared_preference_file";
    public static final String EDITTASKALERTKEY = "edit_task_alert_key_count";


    public static void startMessageRemindProcess(final Context context,int newer_bianji_user_flag) {

        final EditTaskMessageRemindOperator operator = new EditTaskMessageRemindOperator(context, false);
        SharedPreferences sharedPreferences = GTSharedPreferenceByUser.sharedPreferences(context,SHARED_PREFERENCE_FILE);
        // Any nonzero count ends the flow, so once the counter is written the process does not run
        // again for this user.
        int count = sharedPreferences.getInt(EDITTASKALERTKEY,0);
        if (count != 0) {
            return;
        }

        if (newer_bianji_user_flag != -1) {
            // The counter rises only when the notice dialog shows. For example, count 0, flag 3
            // and a global flag of 0 set the reminder to 3 and leave the count at 0, so the next
            // call runs again.
            operator.setMessageRemind(newer_bianji_user_flag);
            if (GTClientConfigModel.globalConfigModel().newer_bianji_user_flag == 1) {
                GTUserSettingDialogUtils.openEditRemidDialog(context);
                sharedPreferences.edit().putInt(EDITTASKALERTKEY,count + 1).apply();
            }
            return;
        }
        // Shared by open and close, so a successful close also shows the finish toast.
        ISettingChange.OnChangeResult result = new ISettingChange.OnChangeResult() {
            @Override
            public void onChange(boolean success) {
                if (success) {
                    Toast.makeText(context, context.getString(R.string.user_setting_open_finish_message_remind_toast_word), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(context, context.getString(R.string.user_setting_open_message_but_not_verify_phone), Toast.LENGTH_LONG).show();
                }
            }
        };
        GTUserSettingDialogUtils.UserSettingDialogResult userSettingDialogResult = new GTUserSettingDialogUtils.UserSettingDialogResult() {
            @Override
            public void onOpen() {
                operator.changeToOpen(result);
            }

            @Override
            public void onIgnore() {
                operator.changeToClose(result);
            }
        };
        if(GTClientConfigModel.globalConfigModel().newer_bianji_user_flag == 1) {
            GTUserSettingDialogUtils.openEditRemindWithMessage(context, userSettingDialogResult);
        } else {
            GTUserSettingDialogUtils.openMessageRemindDialog(context, userSettingDialogResult);
        }
        // Written as soon as a dialog is shown, before the user chooses.
        sharedPreferences.edit().putInt(EDITTASKALERTKEY,count + 1).apply();
    }


}
