package com.autonavi.gxdtaojin.function.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.CheckBox;

import com.autonavi.gxdtaojin.AppUnderTest;
import com.autonavi.gxdtaojin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import unnamed.UserInfoManager;

/**
 * B1: Taobao login waits for the agreement; the member-login stand-in has no Taobao user signed in,
 * so the authorisation fails and the user stays signed out on the login screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppUnderTest.AgreedApplication.class)
public class TaobaoLoginTest {

    @Test
    public void taobaoLoginNeedsTheAgreementAndEndsSignedOutWithoutTaobaoAuthorisation() {
        Activity select = Robolectric.buildActivity(CPLoginSelectActivity.class).setup().get();
        select.findViewById(R.id.tv_taobaologin).performClick();
        assertEquals("请先阅读并同意协议", ShadowToast.getTextOfLatestToast());
        ((CheckBox) select.findViewById(R.id.cb_agreement)).setChecked(true);
        select.findViewById(R.id.tv_taobaologin).performClick();
        AppUnderTest.await(() -> "您已取消淘宝登录授权".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("您已取消淘宝登录授权", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(select).getNextStartedActivity());
        assertFalse(select.isFinishing());
        assertFalse(UserInfoManager.getInstance().hasUserId());
    }
}
