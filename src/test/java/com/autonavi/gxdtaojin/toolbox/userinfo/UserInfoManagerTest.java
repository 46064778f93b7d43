package com.autonavi.gxdtaojin.toolbox.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.autonavi.gxdtaojin.AppUnderTest;
import com.autonavi.gxdtaojin.data.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The signed-in user's state, as the login screen saves it and logging out clears it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppUnderTest.AgreedApplication.class)
public class UserInfoManagerTest {

    @Test
    public void signInSavesUserEmptyNameFallsBackAndClearSignsOutForTheNextStart() {
        UserInfoManager users = UserInfoManager.getInstance();
        assertFalse(users.checkLogin());
        AppUnderTest.signIn();
        assertTrue(users.checkLogin());
        assertEquals("13900000001", users.getLoginName());

        // a profile without a nickname shows the user name, and without either the login name
        UserInfo info = new UserInfo();
        info.mUserName = "tester";
        users.putUserInfo(info);
        assertEquals("tester", UserInfoManager.getShowUserWord());
        info.mUserName = "";
        users.putUserInfo(info);
        assertEquals("13900000001", UserInfoManager.getShowUserWord());

        users.clear();
        assertFalse(users.checkLogin());
        users.initUserInfo();
        assertFalse(users.checkLogin());
        assertEquals("", UserInfoManager.getShowUserWord());
    }
}
