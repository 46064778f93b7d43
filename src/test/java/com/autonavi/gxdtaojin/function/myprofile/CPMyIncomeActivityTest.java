/*
 * Tests the income page and the withdrawal flow against the backend's account record. openWithdraw
 * signs in, goes from the me tab to income, checks the withdrawable amount against account() and
 * opens WithdrawActivity. withdraw types an amount, taps submit and returns the texts of the
 * newest dialog. Each test reads its baseline from the backend or the model before the tap and
 * compares afterwards. The last test logs in as a second account without a real name and expects
 * the draw button to start nothing.
 */
package com.autonavi.gxdtaojin.function.myprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.autonavi.collection.realname.boot.WithdrawActivity;
import com.autonavi.gxdtaojin.AppUnderTest;
import com.autonavi.gxdtaojin.HomeRootFragmentActivity;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.login.CPAmapLoginActivity;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.UserInfoManager;

/** Income from the me tab, then an Alipay withdrawal. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppUnderTest.AgreedApplication.class)
public class CPMyIncomeActivityTest {

    private WithdrawActivity openWithdraw() throws Exception {
        HomeRootFragmentActivity home = Robolectric.buildActivity(HomeRootFragmentActivity.class, AppUnderTest.signIn()).setup().get();
        AppUnderTest.tap(home.findViewById(R.id.my));
        shadowOf(Looper.getMainLooper()).idle();
        AppUnderTest.tap(home.findViewById(R.id.mLayoutIncome));
        CPMyIncomeActivity income = AppUnderTest.next(home, CPMyIncomeActivity.class);
        // Waits for the draw button to become clickable before the amount is read; the boolean
        // result is not asserted.
        AppUnderTest.await(() -> income.findViewById(R.id.income_draw_btn).isClickable());
        // what can be withdrawn is what was earned less what is withdrawn or on its way
        JSONObject account = account();
        // For example, total 20, withdraw 5 and cashouting 3 must show 12 on the page; the 0.001
        // delta absorbs double rounding.
        assertEquals(account.getDouble("total") - account.getDouble("withdraw") - account.getDouble("cashouting"),
                Double.parseDouble(((TextView) income.findViewById(R.id.income_could_draw_money)).getText().toString()), 0.001);
        AppUnderTest.tap(income.findViewById(R.id.income_draw_btn));
        return AppUnderTest.next(income, WithdrawActivity.class);
    }

    /** The user's account as the backend keeps it. */
    private static JSONObject account() throws Exception {
        // Uses the session id of whoever is signed in at call time.
        return new JSONObject(AppUnderTest.backend("/activity_get_user_account?session_id="
                + UserInfoManager.getInstance().getSessionId()));
    }

    /** Asks to withdraw the amount; returns the texts of the dialog that answers (queued behind any open one). */
    private static String withdraw(WithdrawActivity withdraw, String money) throws InterruptedException {
        // Keeps the newest queued dialog from before the tap, so the wait below can tell a new
        // dialog from one already open. peekLast gives null on an empty queue.
        Dialog last = CPCommonDialog.dialogQueue.peekLast();
        ((EditText) withdraw.findViewById(R.id.withdraw_money_et)).setText(money);
        Thread.sleep(1100); // the double-tap guard (ClickUtil) reads real time
        AppUnderTest.tap(withdraw.findViewById(R.id.withdraw_button));
        // Compares by identity, so any different last element ends the wait, including the first
        // dialog after an empty queue.
        assertTrue(AppUnderTest.await(() -> CPCommonDialog.dialogQueue.peekLast() != last));
        // getLast cannot meet an empty queue here, because the assertion above proved a new
        // element arrived.
        return texts(CPCommonDialog.dialogQueue.getLast().getWindow().getDecorView());
    }

    private static String texts(View view) {
        // Each TextView adds its text and a '|', and children are visited depth first in child
        // order. For example, a title A above a button B gives "A|B|".
        String s = view instanceof TextView ? ((TextView) view).getText() + "|" : "";
        // The instanceof check in the loop condition ends the loop at once for views that are not
        // groups.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            s += texts(((ViewGroup) view).getChildAt(i));
        }
        return s;
    }

    @Test
    public void withdrawalIsRequested() throws Exception {
        WithdrawActivity withdraw = openWithdraw();
        // Reads the pending withdrawal total before the request, so the poll below can look for a
        // rise of exactly 5.
        double before = account().getDouble("alipay_cashouting");
        ((EditText) withdraw.findViewById(R.id.withdraw_money_et)).setText("5");
        Thread.sleep(1100); // the double-tap guard (ClickUtil) reads real time
        AppUnderTest.tap(withdraw.findViewById(R.id.withdraw_button));
        // Any exception from the backend read counts as not yet done, so a failed poll makes await
        // try again instead of ending the test.
        assertTrue(AppUnderTest.await(() -> {
            try {
                return Math.abs(account().getDouble("alipay_cashouting") - before - 5) < 0.001;
            } catch (Exception e) {
                return false;
            }
        }));
    }

    @Test
    public void balanceDropsByTheAmountSentThoughTheFieldIsEditedMeanwhile() throws Exception {
        WithdrawActivity withdraw = openWithdraw();
        // The model keeps the balance in fen, so a 5 yuan request must lower it by 500.
        long before = withdraw.model.getAlipayNoneWithdrawFen();
        ((EditText) withdraw.findViewById(R.id.withdraw_money_et)).setText("5");
        Thread.sleep(1100); // the double-tap guard (ClickUtil) reads real time
        // performClick calls the button's listener directly, without going through the tap helper.
        withdraw.withdrawButton.performClick();
        // the user types on while the request is on its way
        ((EditText) withdraw.findViewById(R.id.withdraw_money_et)).setText("6");
        // Waits for any change first, so the exact comparison runs after the model has updated.
        assertTrue(AppUnderTest.await(() -> withdraw.model.getAlipayNoneWithdrawFen() != before));
        assertEquals(before - 500, withdraw.model.getAlipayNoneWithdrawFen());
    }

    @Test
    public void lessThanFiveYuanIsRefused() throws Exception {
        WithdrawActivity withdraw = openWithdraw();
        double before = account().getDouble("alipay_cashouting");
        // 4.99 is below the 5 yuan minimum, so the answering dialog must carry the refusal and the
        // backend's pending total must not move.
        assertTrue(withdraw(withdraw, "4.99").contains("提现金额不能小于5元"));
        assertEquals(before, account().getDouble("alipay_cashouting"), 0.001);
    }

    @Test
    public void withoutRealNameTheWithdrawalIsClosed() {
        // the second seeded account has 10 yuan and no real name yet
        CPAmapLoginActivity login = Robolectric.buildActivity(CPAmapLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.userName_edit)).setText("13900000002");
        ((EditText) login.findViewById(R.id.password_edit)).setText("test1234");
        // Logs in through the login screen instead of AppUnderTest.signIn, and the home activity
        // below is built from the intent the login page started, so it runs as the second account.
        AppUnderTest.tap(login.findViewById(R.id.amap_login_btn));
        HomeRootFragmentActivity home = Robolectric.buildActivity(HomeRootFragmentActivity.class, AppUnderTest.started(login)).setup().get();
        AppUnderTest.tap(home.findViewById(R.id.my));
        shadowOf(Looper.getMainLooper()).idle();
        AppUnderTest.tap(home.findViewById(R.id.mLayoutIncome));
        CPMyIncomeActivity income = AppUnderTest.next(home, CPMyIncomeActivity.class);
        // Waits until the income page shows that account's 10.00 yuan balance.
        assertTrue(AppUnderTest.await(() -> AppUnderTest.texts(income).contains("10.00元")));
        // The real-name prompt must be visible for this account.
        assertEquals(View.VISIBLE, income.findViewById(R.id.real_name_auth_rl).getVisibility());
        AppUnderTest.tap(income.findViewById(R.id.income_draw_btn));
        // Tapping draw must start no activity at all, not even the withdraw page.
        assertEquals(null, shadowOf(income).getNextStartedActivity());
    }
}
