package com.autonavi.gxdtaojin.function.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import com.autonavi.gxdtaojin.AppUnderTest;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.login.CPAmapLoginActivity;
import com.autonavi.gxdtaojin.function.login.CPLoginSelectActivity;
import com.autonavi.gxdtaojin.HomeRootFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The start against the backend stand-in (stubs/backend, started by .ci/run on BACKEND_PORT). */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppUnderTest.StandInHostApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    private int screens;

    @Test
    public void launcherLeadsThroughGuideTermsAndLoginToHome() throws Exception {
        Activity main = show(Robolectric.buildActivity(CPMainActivity.class).setup().get());
        ViewGroup pager = main.findViewById(R.id.pager);
        pager.getChildAt(0).findViewById(R.id.jump).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View start = pager.getChildAt(i).findViewById(R.id.btnStart);
            if (start.getVisibility() == View.VISIBLE) start.performClick();
        }
        Activity terms = next(main, GTServiceTermWebActivity.class);
        terms.findViewById(R.id.agreed_btn).performClick();
        Activity security = next(main, CPSecurityTemsActivity.class);
        security.findViewById(R.id.security_btn).performClick();
        Activity select = next(security, CPLoginSelectActivity.class);
        ((CheckBox) select.findViewById(R.id.cb_agreement)).setChecked(true);
        select.findViewById(R.id.btn_login_toamaplogin).performClick();
        Activity login = next(select, CPAmapLoginActivity.class);
        ((EditText) login.findViewById(R.id.userName_edit)).setText("13900000001");
        ((EditText) login.findViewById(R.id.password_edit)).setText("test1234");
        login.findViewById(R.id.amap_login_btn).performClick();
        Intent home = AppUnderTest.started(login);
        assertNotNull("login did not reach home: " + ShadowToast.getTextOfLatestToast(), home);
        assertEquals(HomeRootFragmentActivity.class.getName(), home.getComponent().getClassName());
        show(Robolectric.buildActivity(HomeRootFragmentActivity.class, home).setup().get());
    }

    private <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        return show(AppUnderTest.next(from, type));
    }

    /** Prints the texts that the screen shows and saves it to target/screens. */
    private <T extends Activity> T show(T activity) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName() + ": " + String.join(" | ", AppUnderTest.texts(activity)));
        AppUnderTest.snap(root, "start-" + ++screens + "-" + activity.getClass().getSimpleName());
        return activity;
    }
}
