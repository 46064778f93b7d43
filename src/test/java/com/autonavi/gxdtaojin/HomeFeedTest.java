package com.autonavi.gxdtaojin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavio.basic.views.LightingAnimationView;
import com.autonavi.gxdtaojin.home.View.NewAreaExploreView;
import com.autonavi.gxdtaojin.home.bundle.AreaExploreBundle;
import com.autonavi.gxdtaojin.home.holder.ActivityBannerHolder;

import com.autonavi.gxdtaojin.taskconfig.check.TaskTakeCheckActivity;

import android.content.pm.PackageInfo;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import unnamed.BannerInfo;
import unnamed.HomeInfo;

/** The home feed shows the task entries, the notices and the nearest tasks; a task's buttons open it and navigate to it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppUnderTest.AgreedApplication.class)
public class HomeFeedTest {
    @Test
    public void homeShowsEntriesAndNearbyTasksAndOpensOne() {
        Intent signedIn = AppUnderTest.signIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION");
        HomeRootFragmentActivity home = Robolectric.buildActivity(HomeRootFragmentActivity.class, signedIn).setup().get();
        assertTrue(AppUnderTest.texts(home).toString(), AppUnderTest.await(() -> AppUnderTest.texts(home).contains("便利店核实")));
        assertTrue(AppUnderTest.texts(home).containsAll(java.util.Arrays.asList("任务地图", "道路", "营业金矿")));
        assertTrue(AppUnderTest.texts(home).toString(), AppUnderTest.texts(home).stream().anyMatch(t -> t.startsWith("通知 ")));

        // a first start: the new-user guide and, on the account's first home against this backend (an earlier test
        // may have had it), the welcome dialog come first, and a person answers them
        assertTrue(AppUnderTest.await(() -> home.getWindow().getDecorView().findViewById(R.id.btn_next_step) != null));
        for (Dialog welcome : ShadowDialog.getShownDialogs()) {
            if (welcome.isShowing() && AppUnderTest.withText(welcome.getWindow().getDecorView(), "知道了") != null) {
                assertTrue(AppUnderTest.click(welcome.getWindow().getDecorView(), "知道了"));
                assertFalse(welcome.isShowing());
            }
        }
        for (int step = 1; step <= 4; step++) {
            View next = home.getWindow().getDecorView().findViewById(R.id.btn_next_step);
            assertNotNull("the guide ends before step " + step, next);
            AppUnderTest.tap(next);
        }
        assertNull("the guide stays after its last step", home.getWindow().getDecorView().findViewById(R.id.btn_next_step));

        while (shadowOf(home).getNextStartedActivity() != null) ;
        unnamed.ClickUtil.lastClickTime = 0; // a moment after the guide's last tap
        AppUnderTest.tap(home.findViewById(R.id.btn_get_task));
        Intent task = AppUnderTest.started(home);
        assertEquals(TaskTakeCheckActivity.class.getName(), task.getComponent().getClassName());

        // the map app, once installed, is handed the route with the app's name
        shadowOf(home.getPackageManager()).installPackage(newPackage("com.autonavi.minimap"));
        unnamed.ClickUtil.lastClickTime = 0;
        AppUnderTest.tap(home.findViewById(R.id.btn_navigate));
        Intent route = AppUnderTest.started(home);
        assertTrue(route.getDataString(), route.getDataString().contains("sourceApplication=" + home.getString(R.string.app_name) + "&"));
    }

    /** A newcomer's area card lights its join button every 3 s, once however often the feed fills it, and only while it is on the screen. */
    @Test
    public void areaCardLightsItsJoinButtonOnceEveryThreeSeconds() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        NewAreaExploreView card = new NewAreaExploreView(screen);
        int[] lit = new int[1];
        card.joinLightingAnimationView = new LightingAnimationView(screen) {
            @Override
            public void startLighting() {
                lit[0]++;
            }
        };
        ViewGroup content = screen.findViewById(android.R.id.content);
        content.addView(card);
        AreaExploreBundle area = new AreaExploreBundle();
        area.areaName = "天安门片区";
        card.setDataShowViews(area);
        card.setDataShowViews(area); // the feed is refreshed
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, lit[0]);
        content.removeView(card);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(1, lit[0]);
        content.addView(card); // back on the screen
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(2, lit[0]);
    }

    /** Home's activity banners advance every 3 s, and go on doing so once the user has left home and come back. */
    @Test
    public void bannersAdvanceAgainAfterHomeResumes() throws InterruptedException {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        AppCompatActivity screen = controller.get();
        ViewGroup content = screen.findViewById(android.R.id.content);
        View item = LayoutInflater.from(screen).inflate(R.layout.layout_home_activity_banner, content, false);
        content.addView(item);
        HomeInfo info = new HomeInfo();
        info.banners = java.util.Arrays.asList(new BannerInfo(), new BannerInfo());
        new ActivityBannerHolder(item).bindData(screen, info);
        int[] scrolled = new int[1];
        ((RecyclerView) item.findViewById(R.id.rv_quick_start)).addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView list, int dx, int dy) {
                scrolled[0] += dx;
            }
        });
        controller.pause().resume(); // the user leaves home and comes back
        Thread.sleep(3500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(scrolled[0] > 0);
    }

    private static PackageInfo newPackage(String name) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        return info;
    }
}
