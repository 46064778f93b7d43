/*
 * Each fire marks the user-info prompt state as resumed. It then shows the home tab dialog when
 * the config hint flag is 1 and the helper flags say data exists, notification is on and nothing
 * was shown yet.
 */
package com.autonavi.gxdtaojin.function.attachments.main;

import android.app.Activity;

import com.autonavi.gxdtaojin.CPHomeTabFragment;
import com.autonavi.gxdtaojin.function.Config.GTClientConfigModel;
import com.autonavi.gxdtaojin.function.attachments.AttachmentAdapter;
import com.autonavi.gxdtaojin.toolbox.userinfo.UserInfoPrefHelper;

public class UserInfoPrefAttachment extends AttachmentAdapter {
    @Override
    public void onFire() {
        super.onFire();
        UserInfoPrefHelper.sOnResumed = true;
        if(GTClientConfigModel.globalConfigModel().info_hint_flag == 1 && !UserInfoPrefHelper.sHasShown && UserInfoPrefHelper.sHasData && UserInfoPrefHelper.sConfigNotify){
            CPHomeTabFragment.tryShowDialog((Activity) mContext);
            // Setting this after showing stops later fires from opening the dialog again.
            UserInfoPrefHelper.sHasShown = true;
        }
    }
}
