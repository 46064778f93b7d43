/*
 * Handles RegionCommunityModule's logout request. When the user is logged in, the shared logout
 * utility runs and its callback shows the login selection screen; otherwise only the log line is
 * written.
 */
package com.autonavi.gxdtaojin.application;

import android.app.Activity;

import com.autonavi.floor.android.modules.kassadin.Kassadin;
import com.autonavi.gxdtaojin.function.login.CPLoginSelectActivity;
import android.util.Log;
import com.autonavi.gxdtaojin.toolbox.userinfo.UserInfoManager;
import com.autonavi.gxdtaojin.toolbox.utils.CPLoginAndLogoutUtils;

import me.prinefen.log.annotation.LogThisMethod;

import lorvario.task.region.RegionCommunityModule;

/**
 * 登出实现类
 */
public class RegionLogOutDelegate implements RegionCommunityModule.LogOutDelegate {

    @Override
    @LogThisMethod
    public void logOut() {
        Log.i("LOGOUT_TEST", "LogOutDelegate # logOut() 执行了");
        // Without a logged-in user, neither logout nor the login screen happens.
        if(UserInfoManager.getInstance().checkLogin()){
            //登出
            CPLoginAndLogoutUtils.logOut(CPApplication.instance,
                    () -> {
                        showLoginSelect();
                    },
                    null
            );
        }

    }

    private void showLoginSelect() {
        Activity curActivity = Kassadin.getInstance().getCurrentActivity();
        CPLoginSelectActivity.start(curActivity, true);
    }
}
