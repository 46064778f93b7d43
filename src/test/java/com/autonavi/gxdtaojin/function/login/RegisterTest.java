/*
 * Covers phone registration against the backend, which also exposes the last SMS code through a
 * test route. One test walks the full path: agreement, login choice, number, code, password, then
 * the delayed sign-in that opens home. The other tests cover a wrong code, a pasted number longer
 * than eleven digits, and a password the backend refuses, which must not leave a loading dialog
 * behind. Random numbers keep runs from colliding with numbers already registered; sms polls the
 * backend until the app's code request has produced a code.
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
import android.os.Looper;
import android.widget.EditText;

import com.autonavi.gxdtaojin.AppUnderTest;
import com.autonavi.gxdtaojin.HomeRootFragmentActivity;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;

import java.time.Duration;
import java.util.Random;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** A new user registers with a phone number and the SMS code, and is signed in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppUnderTest.AgreedApplication.class)
public class RegisterTest {

    @Test
    public void newNumberRegistersWithSmsCodeAndReachesHome() throws Exception {
        // The eight-digit tail ranges from 10000000 to 99999998. For example, nextInt returning 5
        // gives 13710000005, always eleven digits.
        String mobile = "137" + (10000000 + new Random().nextInt(89999999));
        Activity select = Robolectric.buildActivity(CPLoginSelectActivity.class).setup().get();
        // The agreement is ticked before the login choice is tapped.
        AppUnderTest.tap(select.findViewById(R.id.cb_agreement));
        AppUnderTest.tap(select.findViewById(R.id.btn_login_toamaplogin));
        Activity login = AppUnderTest.next(select, CPAmapLoginActivity.class);
        AppUnderTest.tap(login.findViewById(R.id.register_amap_btn));
        Activity input = AppUnderTest.next(login, CPInputMobileActivity.class);
        ((EditText) input.findViewById(R.id.mobile_edit)).setText(mobile);
        AppUnderTest.tap(input.findViewById(R.id.get_vcode_btn));
        Activity vcode = AppUnderTest.next(input, CPVCodeActivity.class);
        // The code is read from the backend, not from the device, once the app's request has
        // reached it.
        String code = sms(mobile);
        ((EditText) vcode.findViewById(R.id.vcode_edit)).setText(code);
        AppUnderTest.tap(vcode.findViewById(R.id.vcode_next_btn));
        Activity password = AppUnderTest.next(vcode, CPSetPasswordActivity.class);
        ((EditText) password.findViewById(R.id.password_edit)).setText("abc"); // fewer than 4 characters: no register
        assertFalse(password.findViewById(R.id.register_btn).isEnabled());
        ((EditText) password.findViewById(R.id.password_edit)).setText("secret99");
        // A password of eight characters passes the length check that kept the button disabled.
        AppUnderTest.tap(password.findViewById(R.id.register_btn));
        AppUnderTest.await(() -> "注册成功".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // the login follows 3 s later
        Intent home = AppUnderTest.started(password);
        assertNotNull("no home: " + ShadowToast.getTextOfLatestToast(), home);
        assertEquals(HomeRootFragmentActivity.class.getName(), home.getComponent().getClassName());
    }

    @Test
    public void wrongSmsCodeKeepsTheUserOnTheCodeScreen() {
        // A different prefix keeps this test's number apart from the other tests' numbers.
        String mobile = "138" + (10000000 + new Random().nextInt(89999999));
        Activity input = Robolectric.buildActivity(CPInputMobileActivity.class).setup().get();
        ((EditText) input.findViewById(R.id.mobile_edit)).setText(mobile);
        AppUnderTest.tap(input.findViewById(R.id.get_vcode_btn));
        Activity vcode = AppUnderTest.next(input, CPVCodeActivity.class);
        // Reading the code also confirms that a code was sent to this number.
        String code = sms(mobile);
        // the send's own answer first, so that its toast can't come after the check's
        assertTrue(AppUnderTest.await(() -> "获取验证码成功".equals(ShadowToast.getTextOfLatestToast())));
        ((EditText) vcode.findViewById(R.id.vcode_edit)).setText(code.equals("0000") ? "1111" : "0000");
        AppUnderTest.tap(vcode.findViewById(R.id.vcode_next_btn));
        AppUnderTest.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // Asserting again after the wait makes a failure report the toast that was actually shown.
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(vcode).getNextStartedActivity());
    }

    @Test
    public void numberLongerThanElevenDigitsWithTheCursorAtTheStartIsCut() {
        Activity input = Robolectric.buildActivity(CPInputMobileActivity.class).setup().get();
        EditText edit = input.findViewById(R.id.mobile_edit);
        edit.setText("1380013800012"); // a pasted number: setText leaves the cursor at 0
        // The text is cut to its first eleven characters, and eleven digits are enough to enable
        // the code button.
        assertEquals("13800138000", edit.getText().toString());
        assertTrue(input.findViewById(R.id.get_vcode_btn).isEnabled());
    }

    @Test
    public void passwordThatTheBackendRefusesClosesTheLoadingDialog() {
        String mobile = "135" + (10000000 + new Random().nextInt(89999999));
        Activity input = Robolectric.buildActivity(CPInputMobileActivity.class).setup().get();
        ((EditText) input.findViewById(R.id.mobile_edit)).setText(mobile);
        AppUnderTest.tap(input.findViewById(R.id.get_vcode_btn));
        Activity vcode = AppUnderTest.next(input, CPVCodeActivity.class);
        ((EditText) vcode.findViewById(R.id.vcode_edit)).setText(sms(mobile));
        AppUnderTest.tap(vcode.findViewById(R.id.vcode_next_btn));
        CPSetPasswordActivity password = AppUnderTest.next(vcode, CPSetPasswordActivity.class);
        ((EditText) password.findViewById(R.id.password_edit)).setText("abcd"); // enough for the button, too short for the backend
        AppUnderTest.tap(password.findViewById(R.id.register_btn));
        assertTrue(AppUnderTest.await(() -> "密码无效".equals(ShadowToast.getTextOfLatestToast())));
        // the refusal leaves the screen usable: its loading dialog is neither shown nor waiting to be
        assertFalse(password.loadingDialog.isShowing() || CPCommonDialog.isQueued(password.loadingDialog));
    }

    /** The code that the backend stand-in sent to the number, waiting for the app's request. */
    static String sms(String mobile) {
        // The array lets the polling lambda hand the code back out.
        String[] code = new String[1];
        // Any failure, whether the route has no SMS yet or the answer lacks a code, counts as not
        // ready, and polling goes on.
        AppUnderTest.await(() -> {
            try {
                code[0] = backend("/_test/last_sms?mobile=" + mobile).getString("code");
                return true;
            } catch (Exception e) {
                return false;
            }
        });
        // If the wait timed out, the array is still empty and this check names the number.
        assertNotNull("no SMS sent to " + mobile, code[0]);
        return code[0];
    }

    /** GETs a route of the backend stand-in. */
    static JSONObject backend(String path) throws Exception {
        // Every answer from these routes is parsed as a JSON object.
        return new JSONObject(AppUnderTest.backend(path));
    }
}
