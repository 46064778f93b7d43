/*
 * Registers a fresh account straight through the backend with the password old12345, then walks
 * the app's forgot-password flow from the login select screen: mobile entry, SMS code, new
 * password. The reset lands back on the AMap login screen with the mobile filled in. There the old
 * password is refused and new12345 reaches home. Each screen is fetched with AppUnderTest.next
 * from the one before, so the taps must happen in this order.
 */
package com.autonavi.gxdtaojin.function.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.autonavi.gxdtaojin.AppUnderTest;
import com.autonavi.gxdtaojin.HomeRootFragmentActivity;
import com.autonavi.gxdtaojin.R;

import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** A user who forgot the password sets a new one with an SMS code, then signs in with it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppUnderTest.AgreedApplication.class)
public class ResetPasswordTest {

    @Test
    public void forgottenPasswordIsResetBySmsCodeAndTheNewOneSignsIn() throws Exception {
        // 10000000 plus nextInt(89999999) lies in 10000000..99999998, always eight digits, so the
        // mobile is eleven digits starting with 136, for example 13612345678.
        String mobile = "136" + (10000000 + new Random().nextInt(89999999));
        // A type=1 code request comes before registration, and the registration's code is read
        // back with RegisterTest.sms.
        RegisterTest.backend("/ws/auth/request-verifycode?type=1&relater=" + mobile);
        RegisterTest.backend("/ws/auth/user-register?mobile=" + mobile + "&password=old12345&code="
                + RegisterTest.sms(mobile));
        Activity select = Robolectric.buildActivity(CPLoginSelectActivity.class).setup().get();
        AppUnderTest.tap(select.findViewById(R.id.cb_agreement));
        AppUnderTest.tap(select.findViewById(R.id.btn_login_toamaplogin));
        Activity login = AppUnderTest.next(select, CPAmapLoginActivity.class);
        AppUnderTest.tap(login.findViewById(R.id.forgot_password_btn));
        Activity input = AppUnderTest.next(login, CPInputMobileActivity.class);
        ((EditText) input.findViewById(R.id.mobile_edit)).setText(mobile);
        AppUnderTest.tap(input.findViewById(R.id.get_vcode_btn));
        Activity vcode = AppUnderTest.next(input, CPVCodeActivity.class);
        // The code is read only after the success toast, that is once the app's own code request
        // has been answered.
        AppUnderTest.await(() -> "获取验证码成功".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) vcode.findViewById(R.id.vcode_edit)).setText(RegisterTest.sms(mobile));
        AppUnderTest.tap(vcode.findViewById(R.id.vcode_next_btn));
        Activity reset = AppUnderTest.next(vcode, CPSetNewPasswordActivity.class);
        ((EditText) reset.findViewById(R.id.password_edit)).setText("new12345");
        AppUnderTest.tap(reset.findViewById(R.id.register_btn));
        Activity relogin = AppUnderTest.next(reset, CPAmapLoginActivity.class);
        // The new-password screen hands back to login with the mobile already filled in.
        assertEquals(mobile, ((EditText) relogin.findViewById(R.id.userName_edit)).getText().toString());
        ((EditText) relogin.findViewById(R.id.password_edit)).setText("old12345");
        AppUnderTest.tap(relogin.findViewById(R.id.amap_login_btn));
        // The toast reports a wrong username or password.
        AppUnderTest.await(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused login starts no activity.
        assertNull("the old password still signs in", shadowOf(relogin).getNextStartedActivity());
        ((EditText) relogin.findViewById(R.id.password_edit)).setText("new12345");
        AppUnderTest.tap(relogin.findViewById(R.id.amap_login_btn));
        Intent home = AppUnderTest.started(relogin);
        // The latest toast goes into the failure message to show why home did not open.
        assertNotNull("no home: " + ShadowToast.getTextOfLatestToast(), home);
        assertEquals(HomeRootFragmentActivity.class.getName(), home.getComponent().getClassName());
    }
}
