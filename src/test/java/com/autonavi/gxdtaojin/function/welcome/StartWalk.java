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

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The way from the launcher through the guide, terms and login to home, as a person taps it; saves each screen to target/screens. */
final class StartWalk {
    private int screens;
    /** Whether each screen's controls are checked (AppUnderTest.unusable) and what was found kept in faults. */
    final boolean usable;
    final List<String> faults = new ArrayList<>();

    StartWalk(boolean usable) {
        this.usable = usable;
    }

    private void check(String screen, View root) {
        for (String fault : AppUnderTest.unusable(root)) faults.add(screen + ": " + fault);
    }

    Activity home() throws Exception {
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
    <T extends Activity> T show(T activity) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName() + ": " + String.join(" | ", AppUnderTest.texts(activity)));
        AppUnderTest.snap(root, "start-" + (usable ? "phone-" : "") + ++screens + "-" + activity.getClass().getSimpleName());
        if (usable) check(activity.getClass().getSimpleName(), root);
        return activity;
    }
}
