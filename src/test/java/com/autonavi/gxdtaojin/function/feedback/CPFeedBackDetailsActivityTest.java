/*
 * Opens the feedback screen from the me tab of a fresh signed-in home and fills in its form
 * through the views. One test sends a complete form, which closes the screen with a toast and
 * lands in the backend's test record. The other leaves out the contact and is refused with a
 * toast.
 */
package com.autonavi.gxdtaojin.function.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.autonavi.gxdtaojin.AppUnderTest;
import com.autonavi.gxdtaojin.HomeRootFragmentActivity;
import com.autonavi.gxdtaojin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Feedback from the me tab. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppUnderTest.AgreedApplication.class)
public class CPFeedBackDetailsActivityTest {

    /**
     * Both tests start from here, each with a newly built home activity.
     */
    private CPFeedBackDetailsActivity openFeedback() {
        HomeRootFragmentActivity home = Robolectric.buildActivity(HomeRootFragmentActivity.class, AppUnderTest.signIn()).setup().get();
        AppUnderTest.tap(home.findViewById(R.id.my));
        // Idling the main looper lets the me tab lay out its views before mLayoutFeedback is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        AppUnderTest.tap(home.findViewById(R.id.mLayoutFeedback));
        return AppUnderTest.next(home, CPFeedBackDetailsActivity.class);
    }

    @Test
    public void feedbackIsReported() throws Exception {
        CPFeedBackDetailsActivity feedback = openFeedback();
        // The category is chosen by its visible text.
        assertTrue(AppUnderTest.click(feedback.getWindow().getDecorView(), "账号问题"));
        ((EditText) feedback.findViewById(R.id.suggest_editText)).setText("提现一直在处理中");
        ((EditText) feedback.findViewById(R.id.contract_method)).setText("13900000001");
        AppUnderTest.tap(feedback.findViewById(R.id.submit_button));
        // Sending runs asynchronously, so closing is awaited before the toast is checked.
        assertTrue(AppUnderTest.await(feedback::isFinishing));
        assertEquals("已收到你的反馈，我们将尽快处理", ShadowToast.getTextOfLatestToast());
        // The test endpoint must hold the entered text, proving it reached the backend.
        assertTrue(AppUnderTest.backend("/_test/feedback").contains("提现一直在处理中"));
    }

    @Test
    public void missingContactIsAskedFor() {
        CPFeedBackDetailsActivity feedback = openFeedback();
        assertTrue(AppUnderTest.click(feedback.getWindow().getDecorView(), "账号问题"));
        ((EditText) feedback.findViewById(R.id.suggest_editText)).setText("提现一直在处理中");
        // The contact field is left empty.
        AppUnderTest.tap(feedback.findViewById(R.id.submit_button));
        // The toast is read straight after the tap with no await, so the test expects the contact
        // check to run within the tap itself.
        assertEquals("请留下你的联系方式", ShadowToast.getTextOfLatestToast());
    }
}
