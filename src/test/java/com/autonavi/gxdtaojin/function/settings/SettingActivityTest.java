/*
 * Each test signs in, opens home and reaches SettingActivity through the me tab, then works one
 * row found by its label. They cover the Wi-Fi reminder switch written to the "checkpoi"
 * preferences, map-cache clearing once a road detail map has been opened, account cancellation
 * opening a web page, and logout ending the server session while leaving login select open with no
 * home started.
 */
package com.autonavi.gxdtaojin.function.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.autonavi.gxdtaojin.AppUnderTest;
import com.autonavi.gxdtaojin.HomeRootFragmentActivity;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.login.CPLoginSelectActivity;
import com.autonavi.gxdtaojin.function.map.poiroad.work.RoadDetailActivity;
import com.autonavi.gxdtaojin.function.map.poiroad.work.RoadDetailTest;
import com.autonavi.gxdtaojin.function.webview.WebViewActivity;
import com.autonavi.gxdtaojin.taskmap.TaskMapSearchData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.TaskRouter;
import unnamed.UserInfoManager;

/** Settings from the me tab: a switch, account cancellation and logout. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppUnderTest.AgreedApplication.class)
public class SettingActivityTest {

    /**
     * Builds a fresh signed-in home for the tests that need nothing shown before settings.
     */
    private Activity openSettings() {
        return openSettings(Robolectric.buildActivity(HomeRootFragmentActivity.class, AppUnderTest.signIn()).setup().get());
    }

    private Activity openSettings(HomeRootFragmentActivity home) {
        // The guide is passed first so the me tab can be tapped; idling the main looper lets the
        // me page lay out before its settings button is looked up.
        AppUnderTest.passGuide(home);
        AppUnderTest.tap(home.findViewById(R.id.my));
        shadowOf(Looper.getMainLooper()).idle();
        AppUnderTest.tap(home.findViewById(R.id.setting_img_layout));
        return AppUnderTest.next(home, SettingActivity.class);
    }

    @Test
    public void wifiReminderSwitchIsStored() {
        Activity settings = openSettings();
        assertTrue(AppUnderTest.click(settings.getWindow().getDecorView(), "非 Wi-Fi 下提醒"));
        // The getBoolean default here is true, so the check passes only if the first click
        // actually wrote false.
        assertFalse(settings.getSharedPreferences("checkpoi", Context.MODE_PRIVATE).getBoolean("wifi_flow_remind", true));
        assertTrue(AppUnderTest.click(settings.getWindow().getDecorView(), "非 Wi-Fi 下提醒"));
        // The default is flipped to false, so this passes only if the second click wrote true.
        assertTrue(settings.getSharedPreferences("checkpoi", Context.MODE_PRIVATE).getBoolean("wifi_flow_remind", false));
    }

    @Test
    public void mapCacheIsClearedOnceAMapWasShown() throws Exception {
        HomeRootFragmentActivity home = Robolectric.buildActivity(HomeRootFragmentActivity.class, AppUnderTest.signIn()).setup().get();
        // a road task opened from the home list shows the map whose cache the settings clear
        TaskMapSearchData road = new TaskMapSearchData();
        // Takes task_id from the first entry of the server's road search.
        road.setTaskId(RoadDetailTest.get("/gxd_task/search_all?productType=road").getJSONArray("data").getJSONObject(0).getString("task_id"));
        road.setProductType("road");
        // Routing a road task opens RoadDetailActivity; building it through next puts its map on
        // screen before the cache is cleared.
        TaskRouter.routeTask(home, road);
        AppUnderTest.next(home, RoadDetailActivity.class);
        // Reusing the same home opens settings on top of the road detail that was shown.
        Activity settings = openSettings(home);
        assertTrue(AppUnderTest.click(settings.getWindow().getDecorView(), "清除地图缓存"));
        // The success toast is awaited because clearing may finish after the click returns.
        assertTrue(AppUnderTest.await(() -> "清除地图缓存成功".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void cancelAccountOpensTheCancellationPage() {
        Activity settings = openSettings();
        assertTrue(AppUnderTest.click(settings.getWindow().getDecorView(), "注销账号"));
        Intent page = AppUnderTest.started(settings);
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The web page is identified by its path appearing anywhere in the intent's extras.
        assertTrue(page.getExtras().toString().contains("/account_cancellation/index.html"));
    }

    @Test
    public void logoutEndsTheSessionAndOpensLoginSelect() {
        Activity settings = openSettings();
        // The session id is saved before logout so the server can be asked about it afterwards.
        String session = UserInfoManager.getInstance().getSessionId();
        assertTrue(AppUnderTest.click(settings.getWindow().getDecorView(), "退出登录"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The logout dialog's right button confirms it.
        AppUnderTest.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_right));
        Intent next = AppUnderTest.started(settings);
        assertEquals(CPLoginSelectActivity.class.getName(), next.getComponent().getClassName());
        // Asking the server for user info with the old session must return -9999, showing that the
        // session was ended on the server and not only on the device.
        assertTrue(AppUnderTest.backend("/activity_get_user_info?session_id=" + session).contains("-9999"));
        // signed out: login select stays, and opens no home
        assertFalse(UserInfoManager.getInstance().hasUserId());
        // Login select is built from the intent logout started; it must neither finish nor start
        // another activity while no user id is stored.
        CPLoginSelectActivity select = Robolectric.buildActivity(CPLoginSelectActivity.class, next).setup().get();
        assertFalse(select.isFinishing());
        assertNull(shadowOf(select).getNextStartedActivity());
    }
}
