/*
 * Keeps the per-user "message_remind" setting in step with the global client config. When added,
 * it opens the user's "user_setting_file" preferences and registers for config updates, and each
 * update writes a reminder value built from the SMS and phone-verification flags. Removal
 * unregisters the observer and drops the preferences, so later updates are ignored.
 */
package com.autonavi.gxdtaojin.function.attachments.main;

import android.content.Context;
import android.content.SharedPreferences;

import com.autonavi.gxdtaojin.base.ConfigDataObserver;
import com.autonavi.gxdtaojin.function.Config.GTClientConfigModel;
import com.autonavi.gxdtaojin.function.attachments.AttachmentAdapter;
import com.autonavi.gxdtaojin.function.settings.messageremind.userpreference.GTSharedPreferenceByUser;

/**
 * 用户设置的附件
 */
public class UserSettingAttachment extends AttachmentAdapter implements ConfigDataObserver.IConfigDataObserver {
    /**
     * This is null before add and after remove, and config updates do nothing while it is null.
     */
    private SharedPreferences preferences;

    @Override
    public void notifyConfigUpdate(boolean configSign) {
        if (preferences != null) {
            int currentTel = 0;
            if(GTClientConfigModel.globalConfigModel().is_phone_verified == 1){
                currentTel = 1;
            }

            // With sms_inform at 1, a verified phone stores 1 and an unverified one stores 2. With
            // sms_inform at 0, it stores 0. Any other sms_inform value leaves the stored setting
            // unchanged.
            if(GTClientConfigModel.globalConfigModel().sms_inform == 1 && currentTel != 0){

                preferences.edit().putInt("message_remind", 1).apply();
            } else if(GTClientConfigModel.globalConfigModel().sms_inform == 1 && currentTel == 0){
                preferences.edit().putInt("message_remind", 2).apply();
            } else if(GTClientConfigModel.globalConfigModel().sms_inform == 0){
                preferences.edit().putInt("message_remind", 0).apply();
            }
            
        }
    }

    @Override
    public void onAdd(Context context) {
        super.onAdd(context);
        
        ConfigDataObserver.getInstance().registorObserver(this);

        preferences = GTSharedPreferenceByUser.sharedPreferences(context, "user_setting_file");
    }

    @Override
    public void onRemove(Context context) {
        super.onRemove(context);
        
        ConfigDataObserver.getInstance().unRegistorObserver(this);
        
        preferences = null;
    }
}
