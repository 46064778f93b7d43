/*
 * Drives the Taobao button on the login select screen, with the Taobao account set through the
 * system property standin.taobao.account before the tap. A bound account ends on home, signed in
 * as the user it is bound to. An unbound one toasts that it is not bound. With no property set,
 * once the agreement is ticked, the authorisation is reported as cancelled. In the last two cases
 * no activity starts and UserInfoManager holds no user id.
 */
package com.autonavi.gxdtaojin.function.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.autonavi.gxdtaojin.AppUnderTest;
import com.autonavi.gxdtaojin.HomeRootFragmentActivity;
import com.autonavi.gxdtaojin.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import unnamed.UserInfoManager;

/**
 * Taobao login waits for the agreement; the member-login stand-in grants the authorisation of the
 * Taobao account signed in on the device (standin.taobao.account), and the backend signs in the user
 * that account is bound to. Without a Taobao account the authorisation fails and the user stays signed out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppUnderTest.AgreedApplication.class)
public class TaobaoLoginTest {

    /**
     * Runs after each test so that an account set by one test does not reach the next; the third
     * test depends on none being set.
     */
    @After
    public void signOutOfTaobao() {
        System.clearProperty("standin.taobao.account");
    }

    /**
     * Ticks the agreement, then taps Taobao login, and returns the select screen so that a test
     * can read what it started.
     */
    private static Activity loginWithTaobao() {
        Activity select = Robolectric.buildActivity(CPLoginSelectActivity.class).setup().get();
        AppUnderTest.tap(select.findViewById(R.id.cb_agreement));
        AppUnderTest.tap(select.findViewById(R.id.tv_taobaologin));
        return select;
    }

    @Test
    public void boundTaobaoAccountEndsOnHomeSignedInAsItsUser() {
        System.setProperty("standin.taobao.account", "tb_tester2"); // bound to the seeded 13900000002
        Activity select = loginWithTaobao();
        Intent home = AppUnderTest.started(select);
        assertNotNull("no home: " + ShadowToast.getTextOfLatestToast(), home);
        assertEquals(HomeRootFragmentActivity.class.getName(), home.getComponent().getClassName());
        // The signed-in id is that of the bound user, and the backend's user info for the new
        // session names its mobile.
        assertEquals("100002", UserInfoManager.getInstance().getUserInfoId());
        assertTrue(AppUnderTest.backend("/activity_get_user_info?session_id="
                + UserInfoManager.getInstance().getSessionId()).contains("13900000002"));
    }

    @Test
    public void unboundTaobaoAccountStaysSignedOut() {
        System.setProperty("standin.taobao.account", "tb_stranger");
        Activity select = loginWithTaobao();
        // The toast says the Taobao account is not bound yet.
        assertTrue(AppUnderTest.await(() -> "该淘宝账号尚未绑定".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(shadowOf(select).getNextStartedActivity());
        assertFalse(UserInfoManager.getInstance().hasUserId());
    }

    @Test
    public void taobaoLoginNeedsTheAgreementAndEndsSignedOutWithoutTaobaoAuthorisation() {
        Activity select = Robolectric.buildActivity(CPLoginSelectActivity.class).setup().get();
        AppUnderTest.tap(select.findViewById(R.id.tv_taobaologin));
        // Without the ticked box, the tap only toasts a request to read and agree to the agreement
        // first.
        assertEquals("请先阅读并同意协议", ShadowToast.getTextOfLatestToast());
        AppUnderTest.tap(select.findViewById(R.id.cb_agreement));
        AppUnderTest.tap(select.findViewById(R.id.tv_taobaologin));
        // With no account property set, the authorisation comes back as cancelled. The result of
        // await is not checked here, so the next line asserts the toast itself.
        AppUnderTest.await(() -> "您已取消淘宝登录授权".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("您已取消淘宝登录授权", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(select).getNextStartedActivity());
        assertFalse(select.isFinishing());
        assertFalse(UserInfoManager.getInstance().hasUserId());
    }
}
