/*
 * Tests binding a new mobile number on the verify screen. Each test registers a fresh account
 * through the backend, using the SMS code read back from a test endpoint, then signs in through
 * the login screen and builds home from the intent that login starts. It then launches
 * VerifyMobileActivity, requests a code for a second number and types that code one digit per
 * cell. Finally it checks that the screen finishes and that UserProfilePrefs holds the new number.
 * The second test types the number in spaced groups and expects it shown and saved without spaces.
 */
package com.autonavi.gxdtaojin.function.verifymobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.autonavi.gxdtaojin.AppUnderTest;
import com.autonavi.gxdtaojin.HomeRootFragmentActivity;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.login.CPAmapLoginActivity;

import java.util.Random;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import unnamed.UserProfilePrefs;

/** A signed-in user binds a new mobile number with the SMS code sent to it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppUnderTest.AgreedApplication.class)
public class VerifyMobileTest {

    @Test
    public void newNumberIsBoundWithItsSmsCode() throws Exception {
        // a user of its own, so that the seeded account keeps its number for the other tests
        String account = "135" + (10000000 + new Random().nextInt(89999999));
        // The offset plus nextInt gives 10000000 to 99999998, always eight digits, so both numbers
        // have eleven. The new number keeps the account's last eight digits under 134, so
        // 13512345678 becomes 13412345678.
        String mobile = "134" + account.substring(3);
        // The code must be requested before registering, because sms() reads the last code sent to
        // that number.
        backend("/ws/auth/request-verifycode?type=1&relater=" + account);
        backend("/ws/auth/user-register?mobile=" + account + "&password=pw123456&code=" + sms(account));
        CPAmapLoginActivity login = Robolectric.buildActivity(CPAmapLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.userName_edit)).setText(account);
        ((EditText) login.findViewById(R.id.password_edit)).setText("pw123456");
        AppUnderTest.tap(login.findViewById(R.id.amap_login_btn));
        // started() gives the intent that the login screen started. Null means sign-in went
        // nowhere, and the toast text says why.
        Intent intent = AppUnderTest.started(login);
        assertNotNull("no home: " + ShadowToast.getTextOfLatestToast(), intent);
        Activity home = Robolectric.buildActivity(HomeRootFragmentActivity.class, intent).setup().get();

        VerifyMobileActivity.launch(home, "", false, 1003);
        VerifyMobileActivity verify = AppUnderTest.next(home, VerifyMobileActivity.class);
        ((EditText) verify.findViewById(R.id.input_mobile_num)).setText(mobile);
        AppUnderTest.tap(verify.findViewById(R.id.get_code_btn));
        // Waits until the screen shows the number the code went to, so the SMS exists before it is
        // read.
        AppUnderTest.await(() -> verify.mobileNumText.getText().toString().equals(mobile));
        // This read comes after the request, so it returns the code sent to the new number and not
        // the account's.
        String code = sms(mobile);
        // Tapping the first cell focuses it before the digits are typed.
        AppUnderTest.tap(verify.codeInputView.editTexts.get(0));
        for (int i = 0; i < code.length(); i++) {
            // A cell with zero width could not be touched, so the test fails there instead of
            // typing into a hidden field.
            assertTrue("code cell " + i + " can't be seen", verify.codeInputView.editTexts.get(i).getWidth() > 0);
            // Each cell gets one character, so code 4821 is entered as 4, 8, 2 and 1 in cells 0 to
            // 3.
            verify.codeInputView.editTexts.get(i).setText(code.substring(i, i + 1));
        }
        // Finishing is taken as the bind succeeding; otherwise the latest toast explains the
        // failure.
        assertTrue("not saved: " + ShadowToast.getTextOfLatestToast(), AppUnderTest.await(verify::isFinishing));
        assertEquals(mobile, UserProfilePrefs.getMobile());
    }

    @Test
    public void numberTypedInGroupsIsShownAndBoundWithoutSpaces() throws Exception {
        String account = "135" + (10000000 + new Random().nextInt(89999999));
        String mobile = "134" + account.substring(3);
        backend("/ws/auth/request-verifycode?type=1&relater=" + account);
        backend("/ws/auth/user-register?mobile=" + account + "&password=pw123456&code=" + sms(account));
        CPAmapLoginActivity login = Robolectric.buildActivity(CPAmapLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.userName_edit)).setText(account);
        ((EditText) login.findViewById(R.id.password_edit)).setText("pw123456");
        AppUnderTest.tap(login.findViewById(R.id.amap_login_btn));
        Intent intent = AppUnderTest.started(login);
        assertNotNull("no home: " + ShadowToast.getTextOfLatestToast(), intent);
        Activity home = Robolectric.buildActivity(HomeRootFragmentActivity.class, intent).setup().get();

        VerifyMobileActivity.launch(home, "", false, 1003);
        VerifyMobileActivity verify = AppUnderTest.next(home, VerifyMobileActivity.class);
        // typed as "134 1234 5678": the code goes to the number without spaces, and so does the rest
        ((EditText) verify.findViewById(R.id.input_mobile_num)).setText(
                mobile.substring(0, 3) + " " + mobile.substring(3, 7) + " " + mobile.substring(7));
        AppUnderTest.tap(verify.findViewById(R.id.get_code_btn));
        // The shown number is compared with the unspaced one, so the screen must strip the spaces.
        assertTrue("number not shown without spaces",
                AppUnderTest.await(() -> verify.mobileNumText.getText().toString().equals(mobile)));
        String code = sms(mobile);
        AppUnderTest.tap(verify.codeInputView.editTexts.get(0));
        for (int i = 0; i < code.length(); i++) {
            verify.codeInputView.editTexts.get(i).setText(code.substring(i, i + 1));
        }
        assertTrue("not saved: " + ShadowToast.getTextOfLatestToast(), AppUnderTest.await(verify::isFinishing));
        // Saving the plain number proves the spaces were removed before the bind request as well.
        assertEquals(mobile, UserProfilePrefs.getMobile());
    }

    private static String sms(String mobile) throws Exception {
        // Reads the code field of the test endpoint's last-SMS reply. A reply without that field
        // throws JSONException.
        return backend("/_test/last_sms?mobile=" + mobile).getString("code");
    }

    private static JSONObject backend(String path) throws Exception {
        // Wraps the backend's text reply in a JSONObject, so a reply that is not a JSON object
        // throws.
        return new JSONObject(AppUnderTest.backend(path));
    }
}
