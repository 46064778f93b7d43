/*
 * Drives the real-name screens against the local backend that AppUnderTest.backend reaches, whose
 * /_test/ routes both seed state (real-name fields, a required face check) and report it (the
 * latest SMS code, the real-name and signing status). Most tests register a user of their own with
 * a random mobile through signInNewUser, so the seeded account's real-name data stays as it is;
 * the others sign in that seeded account through AppUnderTest.signIn. Each next screen is built
 * from the intent the previous one started, through AppUnderTest.next or started. Background work
 * is waited out with AppUnderTest.await, which runs the main looper between checks.
 */
package com.autonavi.collection.realname.boot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import android.widget.TextView;

import com.autonavi.gxdtaojin.AppUnderTest;
import com.autonavi.gxdtaojin.HomeRootFragmentActivity;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.attachments.main.FaceCheckAndTimeLimitAttachment;
import com.autonavi.gxdtaojin.function.login.CPAmapLoginActivity;
import com.autonavi.gxdtaojin.function.login.CPLoginSelectActivity;
import com.autonavi.gxdtaojin.function.map.poiroad.detail.view.H5WebViewActivity;
import com.autonavi.gxdtaojin.function.profile.view.GTProfileInfoActivity;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import com.prinefen.router.logic.LogicResult;
import com.prinefen.router.logic.LogicRouter;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import unnamed.RealNameDialogs;
import unnamed.StringResources;
import unnamed.UserInfoManager;

/** Real-name information is unbound after an SMS check; binding goes through Alipay, which isn't signed in here. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppUnderTest.AgreedApplication.class)
public class RealNameTest {

    @Test
    public void realNameIsUnboundAfterTheSmsCheck() throws Exception {
        // a user of its own with real-name information, so that the seeded account keeps its own
        String mobile = "133" + (10000000 + new Random().nextInt(89999999));
        // The extra query is appended to the /_test/realname call and seeds status 1 with the
        // name, id card and Alipay fields; they match the RealNameModel passed below, so the
        // screen and the backend agree.
        Activity home = signInNewUser(mobile, "&status=1&name=%E6%9D%8E%E5%9B%9B&id_card_no=11010519491231002X&alipay=li4@example.com");

        // A model with status 1 opens the screen in its bound state, where the submit button reads
        // 解除绑定 and leads to the unbind page.
        RealNameActivity.start(home, new RealNameModel("李四", "11010519491231002X", "li4@example.com", 1, mobile));
        RealNameActivity realName = AppUnderTest.next(home, RealNameActivity.class);
        assertEquals("解除绑定", realName.submitButton.getText().toString());
        AppUnderTest.tap(realName.submitButton);
        UnbindRealnameActivity unbind = AppUnderTest.next(realName, UnbindRealnameActivity.class);
        AppUnderTest.tap(unbind.sendVerifyCodeButton);
        // Waiting for the send button to turn disabled gives the code request time to reach the
        // backend before sms(mobile) reads the latest code.
        AppUnderTest.await(() -> !unbind.sendVerifyCodeButton.isEnabled());
        // The SMS code goes into passwordView; the unbind button is enabled only once a code is
        // in, which the next line waits for.
        unbind.passwordView.setText(sms(mobile));
        AppUnderTest.await(unbind.unbindButton::isEnabled);
        Thread.sleep(1100); // the user reads the result, then taps (taps within a second are dropped)
        AppUnderTest.tap(unbind.unbindButton);
        // Success is read from the backend rather than the screen: real_name_status must fall to
        // 0, and the latest toast goes into the failure message to show why it did not.
        assertTrue("not unbound: " + ShadowToast.getTextOfLatestToast(), AppUnderTest.await(() -> realNameStatus(mobile) == 0));
    }

    @Test
    public void profileOfTheRealNamedUserOpensTheUnbindPage() {
        // This test uses the seeded account, whose real-name data the backend returns with the
        // profile.
        HomeRootFragmentActivity home = Robolectric.buildActivity(HomeRootFragmentActivity.class, AppUnderTest.signIn()).setup().get();
        AppUnderTest.tap(home.findViewById(R.id.my));
        shadowOf(Looper.getMainLooper()).idle();
        AppUnderTest.tap(home.findViewById(R.id.myprofile_rank));
        GTProfileInfoActivity profile = AppUnderTest.next(home, GTProfileInfoActivity.class);
        // the seeded user's real-name information comes with the profile
        assertTrue(AppUnderTest.await(() -> AppUnderTest.texts(profile).contains("已实名")));
        // click finds the view that shows this text and taps its nearest ancestor that has a click
        // listener; the screen's texts go into the failure message.
        assertTrue(AppUnderTest.texts(profile).toString(), AppUnderTest.click(profile.getWindow().getDecorView(), "已实名"));
        RealNameActivity realName = AppUnderTest.next(profile, RealNameActivity.class);
        // The Alipay field is filled from the seeded account's real-name data, not typed in.
        assertEquals("tester@example.com", realName.alipayEditText.getText().toString());
        assertEquals("解除绑定", realName.submitButton.getText().toString());
        AppUnderTest.tap(realName.submitButton);
        AppUnderTest.next(realName, UnbindRealnameActivity.class);
    }

    @Test
    public void bindingAsksAlipayWhichRefusesAndNothingIsBound() {
        AppUnderTest.signIn();
        // With Alipay resolvable but no one signed in to it, the bind ends with a common dialog
        // titled 绑定失败 in CPCommonDialog's queue.
        RealNameActivity realName = bindWithAlipay();
        assertTrue(AppUnderTest.await(() -> dialogQueued("绑定失败")));
        assertTrue(realName.verifyId.length() > 0); // the backend handed out the id for Alipay's page
    }

    @Test
    public void signingInOnAnotherDeviceLogsThisOneOut() throws Exception {
        // 10000000 plus nextInt(89999999) gives a suffix from 10000000 to 99999998, so the mobile
        // always has 11 digits; two runs rarely pick the same user.
        String mobile = "131" + (10000000 + new Random().nextInt(89999999));
        signInNewUser(mobile, "");
        // A login made straight against the backend, as from another device; the app's next
        // request, the bind, is then answered as a signed-out session.
        backend("/ws/auth/user-login?userid=" + mobile + "&password=pw123456");
        RealNameActivity realName = bindWithAlipay();
        // The app answers by starting the login selection screen, asking it to show its dialog,
        // and by clearing the stored user id.
        Intent select = AppUnderTest.started(realName);
        assertEquals(CPLoginSelectActivity.class.getName(), select.getComponent().getClassName());
        assertTrue(select.getBooleanExtra(CPLoginSelectActivity.NEED_SHOW_DIALOG_KEY, false));
        assertFalse(UserInfoManager.getInstance().hasUserId());
    }

    @Test
    public void faceCheckAskedOnHomeEndsWithoutAFaceServiceAndStaysRequired() throws Exception {
        String mobile = "130" + (10000000 + new Random().nextInt(89999999));
        HomeRootFragmentActivity home = (HomeRootFragmentActivity) signInNewUser(mobile, "");
        // Marks this user at the backend as needing a face check before the attachment asks.
        backend("/_test/face?required=1&mobile=" + mobile);
        FaceCheckAndTimeLimitAttachment attachment = new FaceCheckAndTimeLimitAttachment();
        attachment.onAdd(home);
        // The attachment is attached to home and fired directly, so its check runs now and its
        // dialog lands on home's fragment manager.
        attachment.onFire();
        FaceRecognizeDialog[] dialog = new FaceRecognizeDialog[1];
        // The await's result is not asserted here; the assertNotNull below fails with its own
        // message.
        AppUnderTest.await(() -> {
            for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                if (f instanceof FaceRecognizeDialog) dialog[0] = (FaceRecognizeDialog) f;
            }
            return dialog[0] != null;
        });
        assertNotNull("no face check shown", dialog[0]);
        AppUnderTest.tap(dialog[0].getDialog().findViewById(R.id.live_check_btn));
        // the face service stand-in (stubs/alipay-face) has no one to scan: the app says so and keeps asking
        assertTrue(AppUnderTest.await(() -> "系统错误".equals(ShadowToast.getTextOfLatestToast())));
        // The dialog is still up after the error, so the check is still pending for the user.
        assertTrue(dialog[0].getDialog().isShowing());
        JSONObject face = backend("/_test/face?mobile=" + mobile);
        // One certify id was issued for the attempt, and the backend still requires the face
        // check.
        assertEquals(1, face.getInt("certify_ids"));
        assertTrue(face.getBoolean("face_required"));
    }

    @Test
    public void agreementIsSignedOnThePageItsLinkOpens() throws Exception {
        String mobile = "129" + (10000000 + new Random().nextInt(89999999));
        Activity home = signInNewUser(mobile, "&status=1&name=%E6%9D%8E%E5%9B%9B&id_card_no=11010519491231002X&alipay=li4@example.com");
        // The agreement is signed on a page opened by a VIEW intent, not inside the app.
        RealNameDialogs.showSignAgreement(home);
        Intent page = AppUnderTest.started(home);
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // The page URL from /alipay/ on is requested from the backend directly, doing what signing
        // on that page does; a URL without /alipay/ makes indexOf return -1 and substring throw.
        backend(page.getData().toString().substring(page.getData().toString().indexOf("/alipay/"))); // the user signs there
        // A sign status of 1 shows the backend recorded the signature.
        assertEquals(1, backend("/_test/realname?mobile=" + mobile).getInt("alipay_sign_status"));
    }

    /** The bind screen as the real-name guide opens it (no model), on a device where Alipay is installed. */
    private static RealNameActivity bindWithAlipay() {
        // Alipay's scheme resolves, but no one is signed in to it (stubs/alipay-auth)
        ResolveInfo alipay = new ResolveInfo();
        alipay.activityInfo = new ActivityInfo();
        alipay.activityInfo.packageName = "com.eg.android.AlipayGphone";
        alipay.activityInfo.name = "AlipayLauncher";
        // A ResolveInfo registered for the alipays intent makes the package manager report Alipay
        // as installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp")), alipay);
        // Built from a plain intent that carries no RealNameModel.
        RealNameActivity realName = Robolectric.buildActivity(RealNameActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RealNameActivity.class)).setup().get();
        realName.alipayEditText.setText("li4@example.com");
        AppUnderTest.tap(realName.submitButton);
        // Returned right after the tap; each caller waits on its own for what the bind leads to.
        return realName;
    }

    @Test
    public void taskNeedsRealNameFirstAndTheNoticeLeadsToItsGuide() throws Exception {
        Activity home = signInNewUser("132" + (10000000 + new Random().nextInt(89999999)), "");
        Map<String, Object> params = new HashMap<>();
        params.put("activity", home);
        params.put("taskType", 0);
        LogicResult[] result = new LogicResult[1];
        // asynExecute runs the route off the calling path; the callback keeps its LogicResult in a
        // one-element array that the await below can read.
        LogicRouter.asynExecute("支付宝.实名认证&佩仁协议.判断", params, r -> result[0] = r);
        AppUnderTest.await(() -> result[0] != null);
        assertEquals(true, result[0].data); // not yet verified: the task may not be taken
        // The same check also started the real-name notice from home.
        RealNameNoticeActivity notice = AppUnderTest.next(home, RealNameNoticeActivity.class);
        AppUnderTest.tap(notice.agreeTextView);
        // Agreeing opens the guide as an H5 web page and finishes the notice.
        Intent guide = shadowOf(notice).getNextStartedActivity();
        assertEquals(H5WebViewActivity.class.getName(), guide.getComponent().getClassName());
        assertTrue(notice.isFinishing());
    }

    /** Registers a user at the backend (real-name fields as given) and signs in on the login screen. */
    private static Activity signInNewUser(String mobile, String realName) throws Exception {
        backend("/ws/auth/request-verifycode?type=1&relater=" + mobile);
        // Registration needs a fresh code: request-verifycode issues one for the mobile, and sms()
        // reads it back for user-register.
        backend("/ws/auth/user-register?mobile=" + mobile + "&password=pw123456&code=" + sms(mobile));
        // An empty realName skips the seeding, so the new user has no real-name data.
        if (!realName.isEmpty()) backend("/_test/realname?mobile=" + mobile + realName);
        CPAmapLoginActivity login = Robolectric.buildActivity(CPAmapLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.userName_edit)).setText(mobile);
        ((EditText) login.findViewById(R.id.password_edit)).setText("pw123456");
        AppUnderTest.tap(login.findViewById(R.id.amap_login_btn));
        Intent intent = AppUnderTest.started(login);
        assertNotNull("no home: " + ShadowToast.getTextOfLatestToast(), intent);
        // Home is built from the intent that login started, so it gets whatever extras login
        // passed; a missing intent fails with the latest toast.
        return Robolectric.buildActivity(HomeRootFragmentActivity.class, intent).setup().get();
    }

    private static boolean dialogQueued(String title) {
        // Scans CPCommonDialog's static queue for a dialog whose title view shows exactly this
        // text; a dialog without that view is passed over.
        for (Dialog d : CPCommonDialog.dialogQueue) {
            TextView t = d.findViewById(StringResources.id.tv_dialog_title);
            if (t != null && title.contentEquals(t.getText())) return true;
        }
        return false;
    }

    private static int realNameStatus(String mobile) {
        // Wraps backend()'s checked exception in AssertionError so that this can run inside an
        // await lambda, whose BooleanSupplier cannot throw.
        try {
            return backend("/_test/realname?mobile=" + mobile).getInt("real_name_status");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static String sms(String mobile) throws Exception {
        // The latest SMS code the backend issued for the mobile.
        return backend("/_test/last_sms?mobile=" + mobile).getString("code");
    }

    private static JSONObject backend(String path) throws Exception {
        // Every helper's backend call comes through here, so a route whose body is not one JSON
        // object cannot be read with it.
        return new JSONObject(AppUnderTest.backend(path));
    }
}
