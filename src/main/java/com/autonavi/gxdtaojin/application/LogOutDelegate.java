/*
 * Handles the community module's logout request. When a user is logged in, it logs out through the
 * app-wide helper and, from the completion callback, opens the login selection screen over the
 * current activity.
 */
package com.autonavi.gxdtaojin.application;

import com.autonavi.floor.android.modules.kassadin.Kassadin;
import com.autonavi.gxdtaojin.function.login.CPLoginSelectActivity;
import com.autonavi.gxdtaojin.toolbox.userinfo.UserInfoManager;
import com.autonavi.gxdtaojin.toolbox.utils.CPLoginAndLogoutUtils;
import com.autonavi.gxdtaojin.toolbox.utils.KXLog;

import me.prinefen.log.annotation.LogThisMethod;

import lorvario.task.community.CommunityModule;

public class LogOutDelegate implements CommunityModule.LogOutDelegate {

    @LogThisMethod
    @Override
    public void logOut() {
        KXLog.i("ZHP_TEST", "LogOutDelegate # logOut() 执行了");
        // Without a logged-in user, only the log line above runs and nothing else happens.
        if (UserInfoManager.getInstance().checkLogin()) {
            CPLoginAndLogoutUtils.logOut(CPApplication.instance, () -> showLoginPage(), null);
        }
    }

    private void showLoginPage() {
        // 跳转至再次登录逻辑
        CPLoginSelectActivity.start(Kassadin.getInstance().getCurrentActivity(), true);
    }

}
