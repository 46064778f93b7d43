package com.autonavi.gxdtaojin.function.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.autonavi.gxdtaojin.AppUnderTest;
import com.autonavi.gxdtaojin.HomeRootFragmentActivity;
import com.autonavi.gxdtaojin.R;

import java.io.InputStream;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Feedback from the me tab (job M4). */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppUnderTest.AgreedApplication.class)
public class CPFeedBackDetailsActivityTest {

    private CPFeedBackDetailsActivity openFeedback() {
        HomeRootFragmentActivity home = Robolectric.buildActivity(HomeRootFragmentActivity.class, AppUnderTest.signIn()).setup().get();
        home.findViewById(R.id.my).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.mLayoutFeedback).performClick();
        return AppUnderTest.next(home, CPFeedBackDetailsActivity.class);
    }

    /** Clicks the nearest clickable view that holds the given text. */
    private static boolean click(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.hasOnClickListeners()) return v.performClick();
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (click(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    @Test
    public void feedbackIsReported() throws Exception {
        CPFeedBackDetailsActivity feedback = openFeedback();
        assertTrue(click(feedback.getWindow().getDecorView(), "账号问题"));
        ((EditText) feedback.findViewById(R.id.suggest_editText)).setText("提现一直在处理中");
        ((EditText) feedback.findViewById(R.id.contract_method)).setText("13900000001");
        feedback.findViewById(R.id.submit_button).performClick();
        assertTrue(AppUnderTest.await(feedback::isFinishing));
        assertEquals("已收到你的反馈，我们将尽快处理", ShadowToast.getTextOfLatestToast());
        try (InputStream in = new URL("http://127.0.0.1:" + System.getenv().getOrDefault("BACKEND_PORT", "8765")
                + "/_test/feedback").openStream()) {
            assertTrue(new String(in.readAllBytes(), "UTF-8").contains("提现一直在处理中"));
        }
    }

    @Test
    public void missingContactIsAskedFor() {
        CPFeedBackDetailsActivity feedback = openFeedback();
        assertTrue(click(feedback.getWindow().getDecorView(), "账号问题"));
        ((EditText) feedback.findViewById(R.id.suggest_editText)).setText("提现一直在处理中");
        feedback.findViewById(R.id.submit_button).performClick();
        assertEquals("请留下你的联系方式", ShadowToast.getTextOfLatestToast());
    }
}
