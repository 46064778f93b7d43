package com.autonavi.gxdtaojin.function.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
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
import com.autonavi.gxdtaojin.widget.CPCommonDialog;
import com.autonavi.gxdtaojin.widget.LocationPermissionDialog;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The start against the backend stand-in (stubs/backend, started by .ci/run on BACKEND_PORT). */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppUnderTest.StandInHostApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    private int screens;
    private boolean usable;
    private final List<String> faults = new ArrayList<>();

    @Test
    public void launcherLeadsThroughGuideTermsAndLoginToHome() throws Exception {
        home();
    }

    /**
     * On a phone of 360 by 740 dp, each screen from the start to home's tabs, and the screens that their rows open,
     * can be read and used by touch: no control is 0 px, off the screen or covered where a person touches it.
     */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void eachScreenFromTheStartCanBeUsedOnAPhone() throws Exception {
        usable = true;
        Activity root = home();
        AppUnderTest.passGuide(root);
        for (int tab : new int[] {R.id.reward, R.id.find, R.id.my, R.id.tj}) {
            AppUnderTest.tap(root.findViewById(tab));
            show(root);
        }
        // the screens that a tab's row or button opens
        int[][] ways = {{R.id.tj, R.id.message_tv}, {R.id.reward, R.id.task_overview_item}, {R.id.find, R.id.find_entry_tv},
                {R.id.my, R.id.mLayoutIncome}, {R.id.my, R.id.mLayoutFeedback}, {R.id.my, R.id.setting_img_layout}};
        for (int[] way : ways) {
            AppUnderTest.tap(root.findViewById(way[0]));
            while (shadowOf(root).getNextStartedActivity() != null) ;
            unnamed.ClickUtil.lastClickTime = 0; // a moment after the tab's tap
            AppUnderTest.tap(root.findViewById(way[1]));
            Intent next = AppUnderTest.started(root);
            assertNotNull(next);
            show(Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get()).finish();
        }
        assertEquals(List.of(), faults);
    }

    private void check(String screen, View root) {
        for (String fault : AppUnderTest.unusable(root)) faults.add(screen + ": " + fault);
    }

    private Activity home() throws Exception {
        Activity main = show(Robolectric.buildActivity(CPMainActivity.class).setup().get());
        ViewGroup pager = main.findViewById(R.id.pager);
        AppUnderTest.tap(onScreen(pager, R.id.jump));
        // the pager slides to the last page; a person taps once it has come to rest
        android.support.v4.view.ViewPager slider = (android.support.v4.view.ViewPager) pager;
        for (int i = 0; i < 100 && slider.getScrollX() != slider.getCurrentItem() * slider.getWidth(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            slider.computeScroll();
        }
        AppUnderTest.tap(onScreen(pager, R.id.btnStart));
        Activity terms = next(main, GTServiceTermWebActivity.class);
        AppUnderTest.tap(terms.findViewById(R.id.agreed_btn));
        Activity security = next(main, CPSecurityTemsActivity.class);
        AppUnderTest.tap(security.findViewById(R.id.security_btn));
        Activity select = next(security, CPLoginSelectActivity.class);
        AppUnderTest.tap(select.findViewById(R.id.cb_agreement));
        assertTrue(((CheckBox) select.findViewById(R.id.cb_agreement)).isChecked());
        AppUnderTest.tap(select.findViewById(R.id.btn_login_toamaplogin));
        Activity login = next(select, CPAmapLoginActivity.class);
        ((EditText) login.findViewById(R.id.userName_edit)).setText("13900000001");
        ((EditText) login.findViewById(R.id.password_edit)).setText("test1234");
        AppUnderTest.tap(login.findViewById(R.id.amap_login_btn));
        Intent home = AppUnderTest.started(login);
        assertNotNull("login did not reach home: " + ShadowToast.getTextOfLatestToast(), home);
        assertEquals(HomeRootFragmentActivity.class.getName(), home.getComponent().getClassName());
        // the login's loading dialog is closed, so the dialogs queued after it can show
        assertFalse(CPCommonDialog.dialogQueue.contains(((CPAmapLoginActivity) login).loadingDialog));
        Activity root = show(Robolectric.buildActivity(HomeRootFragmentActivity.class, home).setup().get());
        // location is not yet allowed: home asks for it first, and a person can leave it for later
        LocationPermissionDialog ask = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof LocationPermissionDialog && d.isShowing()) ask = (LocationPermissionDialog) d;
        assertNotNull("home does not ask for location", ask);
        AppUnderTest.snap(ask.getWindow().getDecorView(), "start-" + (usable ? "phone-" : "") + ++screens + "-location");
        if (usable) check("location", ask.getWindow().getDecorView());
        assertTrue(AppUnderTest.click(ask.getWindow().getDecorView(), "暂不设置"));
        assertFalse(ask.isShowing());
        return show(root);
    }

    /** The page's view of that id that is on the screen now. */
    private static View onScreen(ViewGroup pager, int id) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View view = pager.getChildAt(i).findViewById(id);
            if (view != null && view.isShown() && view.getGlobalVisibleRect(new android.graphics.Rect())) return view;
        }
        throw new AssertionError("no page shows " + pager.getResources().getResourceEntryName(id));
    }

    private <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        return show(AppUnderTest.next(from, type));
    }

    /** Prints the texts that the screen shows and saves it to target/screens. */
    private <T extends Activity> T show(T activity) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName() + ": " + String.join(" | ", AppUnderTest.texts(activity)));
        AppUnderTest.snap(root, "start-" + (usable ? "phone-" : "") + ++screens + "-" + activity.getClass().getSimpleName());
        if (usable) check(activity.getClass().getSimpleName(), root);
        return activity;
    }
}
