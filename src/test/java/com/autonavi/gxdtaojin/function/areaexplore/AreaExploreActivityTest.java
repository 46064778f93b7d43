package com.autonavi.gxdtaojin.function.areaexplore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.autonavi.gxdtaojin.AppUnderTest;
import com.autonavi.gxdtaojin.function.areaexplore.view.OlderAreaExploreDialog;
import com.autonavi.gxdtaojin.HomeRootFragmentActivity;
import com.autonavi.gxdtaojin.R;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.Marker;
import com.autonavi.gxdtaojin.function.areaexplore.geted.GetedActivity;
import com.autonavi.gxdtaojin.function.areaexplore.holder.IncreasePriceTaskHolder;
import com.autonavi.gxdtaojin.function.areaexplore.holder.NearByHolder;
import com.autonavi.gxdtaojin.function.areaexplore.map.TaskMapActivity;
import com.autonavi.gxdtaojin.function.areaexplore.map.TaskMapMarkerData;
import com.autonavi.gxdtaojin.function.areaexplore.task.AreaExploreTaskActivity;
import com.autonavi.gxdtaojin.function.areaexplore.task.ExploreTaskData;
import com.autonavi.gxdtaojin.function.fineindoor.FineIndoorDetailActivity;
import com.autonavi.gxdtaojin.toolbox.location.LocationSourceManager;
import com.autonavi.gxdtaojin.toolbox.utils.GlobalJumpUtils;

import java.time.Duration;

import unnamed.LocationListenerHub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** A new user opens area explore from a skip link, lights the area they stand in, raises its price, takes
 * the lit area's reward, claims one of its indoor tasks from its task map, finds it among the tasks taken there, and sees the area lit on the task map. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppUnderTest.AgreedApplication.class)
public class AreaExploreActivityTest {

    private static String area() {
        return AppUnderTest.backend("/localization/area/explore?login_name=13900000001");
    }

    /** The areas on the task map, name=state in the server's order. */
    private static String states(TaskMapActivity map) {
        StringBuilder out = new StringBuilder();
        for (Marker marker : map.binding.exploreMapView.getMap().getMapScreenMarkers()) {
            if (marker.getObject() instanceof TaskMapMarkerData) {
                TaskMapMarkerData area = (TaskMapMarkerData) marker.getObject();
                out.append(out.length() > 0 ? "," : "").append(area.name).append('=').append(area.state);
            }
        }
        return out.toString();
    }

    /** The task page's marker of the task with this title. */
    private static Marker marker(AreaExploreTaskActivity tasks, String title) {
        for (Marker marker : tasks.binding.mapAreaExploreTask.getMap().getMapScreenMarkers()) {
            if (marker.getObject() instanceof ExploreTaskData.ExploreTaskItem
                    && title.equals(((ExploreTaskData.ExploreTaskItem) marker.getObject()).title)) {
                return marker;
            }
        }
        return null;
    }

    @Test
    public void lightingTheAreaTheUserStandsIn() throws Exception {
        // animations off (developer settings): the unlock button's endless pulse ends at once
        ValueAnimator.class.getMethod("setDurationScale", float.class).invoke(null, 0f);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity home = Robolectric.buildActivity(HomeRootFragmentActivity.class, AppUnderTest.signIn()).setup().get();
        assertTrue(AppUnderTest.await(() -> LocationSourceManager.getInstance().getBestLocation() != null));
        assertTrue(area().contains("\"needShowLight\": true"));
        GlobalJumpUtils.jump(home, GlobalJumpUtils.SKIP_TYPE_AREA_EXPLORE, null); // a banner's skip link
        AreaExploreActivity explore = AppUnderTest.next(home, AreaExploreActivity.class);
        // the page asks for its area 2 s later, so that its loading dialog shows
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(AppUnderTest.await(() -> explore.getNewerDialog() != null && explore.getNewerDialog().unlockBtn != null));
        AppUnderTest.tap(explore.getNewerDialog().unlockBtn);
        // the page has its answer (it says so) before its clock runs on to the reload it then asks for
        assertTrue(AppUnderTest.await(() -> ShadowToast.showedToast("解锁区域成功")));
        assertTrue(area().contains("\"needShowLight\": false"));
        // lit: the page reloads the area (no longer new to it), whose price the user starts raising
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        RecyclerView list = explore.findViewById(R.id.recycler_view);
        assertTrue(AppUnderTest.await(() -> !((AreaExploreChoseAdapter) list.getAdapter()).items.get(0).isNewComer));
        // the lighting's own dialog shows over the page; the user closes it before the list
        for (androidx.fragment.app.Fragment f : explore.getSupportFragmentManager().getFragments()) {
            android.app.Dialog shown = f instanceof OlderAreaExploreDialog ? ((OlderAreaExploreDialog) f).getDialog() : null;
            if (shown != null && shown.isShowing()) AppUnderTest.tap(shown.findViewById(R.id.close_iv));
        }
        View[] fire = new View[1];
        assertTrue(AppUnderTest.await(() -> (fire[0] = AppUnderTest.withText(list, "开始爆涨")) != null));
        AppUnderTest.snap(list, "area_explore");
        Thread.sleep(600); // a tap within 500 ms of the last is dropped
        AppUnderTest.tap(fire[0]);
        assertTrue(AppUnderTest.await(() -> area().contains("\"currentRatio\": \"1.5\"")));
        assertTrue(AppUnderTest.await(() -> AppUnderTest.withText(explore.getWindow().getDecorView(), "继续爆涨") != null));
        // the lit area's task earns one more raise today, taken once
        View[] reward = new View[1];
        assertTrue(AppUnderTest.await(() -> (reward[0] = AppUnderTest.withText(list, "领取奖励")) != null));
        list.scrollBy(0, list.getHeight() / 2); // the user scrolls down to the area's tasks
        IncreasePriceTaskHolder rewards = (IncreasePriceTaskHolder) list.findContainingViewHolder(reward[0]);
        AppUnderTest.tap(reward[0]);
        assertTrue(AppUnderTest.await(() -> area().contains("\"incPriceNum\": 3") && area().contains("\"status\": 2")));
        // the reward's dialog shows the one more raise; the user goes on to raise it, and the page reloads the area
        assertTrue(AppUnderTest.await(() -> rewards.rewardDialog != null && rewards.rewardDialog.isShowing()));
        AppUnderTest.snap(rewards.rewardDialog.getWindow().getDecorView(), "area_explore_reward");
        AppUnderTest.tap(rewards.rewardDialog.findViewById(R.id.action_btn));
        assertTrue(AppUnderTest.await(() -> AppUnderTest.withText(list, "今日剩余机会 3") != null));
        // the area's indoor tasks on their map; one claimed from there is listed among the user's tasks
        list.scrollToPosition(3);
        shadowOf(Looper.getMainLooper()).idle();
        AppUnderTest.tap(list.findViewById(R.id.all_task_btn));
        AreaExploreTaskActivity tasks = AppUnderTest.next(explore, AreaExploreTaskActivity.class);
        Marker[] shop = new Marker[1];
        assertTrue(AppUnderTest.await(() -> (shop[0] = marker(tasks, "商场室内验店")) != null));
        tasks.onMarkerClick(shop[0]);
        AppUnderTest.tap(tasks.findViewById(R.id.go_work_btn));
        TextView claim = AppUnderTest.next(tasks, FineIndoorDetailActivity.class).findViewById(R.id.right_button);
        assertTrue(AppUnderTest.await(() -> claim.getText().length() > 0));
        if ("领取任务".contentEquals(claim.getText())) AppUnderTest.tap(claim);
        assertTrue(AppUnderTest.await(() -> "做任务".contentEquals(claim.getText())));
        AppUnderTest.tap(tasks.findViewById(R.id.geted_iv));
        GetedActivity geted = AppUnderTest.next(tasks, GetedActivity.class);
        assertTrue(AppUnderTest.await(() -> AppUnderTest.texts(geted).contains("商场室内验店")));
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        // more areas: the task map shows the lit area and the one the user has yet to reach
        AppUnderTest.tap(list.findViewById(R.id.more_area_btn));
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); // ARouter starts it from the application
        TaskMapActivity map = Robolectric.buildActivity(TaskMapActivity.class, open).setup().get();
        assertTrue(AppUnderTest.await(() -> states(map).equals("天安门片区=goCheckIn,西单片区=goUnlock")));
        // the user leaves the area page: its nearby areas no longer follow the fixes
        NearByHolder nearby = (NearByHolder) list.findContainingViewHolder(list.findViewById(R.id.more_area_btn));
        Instrumentation screens = InstrumentationRegistry.getInstrumentation();
        screens.callActivityOnPause(explore);
        screens.callActivityOnStop(explore);
        screens.callActivityOnDestroy(explore);
        nearby.operationBtn.setText("");
        LocationListenerHub.getInstance().onLocationChanged(new AMapLocation("gps"));
        assertEquals("", nearby.operationBtn.getText().toString());
    }

    /** The area's task page opens before any location fix: its loading dialog doesn't stay up. */
    @Test
    public void areaTasksOpenBeforeAnyFix() {
        Robolectric.buildActivity(HomeRootFragmentActivity.class, AppUnderTest.signIn()).setup();
        try {
            assertNull(unnamed.LocationManager.getInstance().getLastLocation());
            AreaExploreTaskActivity tasks = Robolectric.buildActivity(AreaExploreTaskActivity.class, new Intent().putExtra("area_id", "1")).setup().get();
            assertTrue(AppUnderTest.await(() -> !tasks.loadingDialog.isShowing()));
        } finally { // the clients started without permission stop, so the next test's start finds its fix
            LocationSourceManager.getInstance().stopLocation();
            unnamed.LocationSourceManager.getInstance().stopLocation();
        }
    }

    /** The tasks taken in an area open while location is off (the area's task page turns it off as it pauses): the page's loading dialog goes away. */
    @Test
    public void takenTasksOpenWhileLocationIsOff() {
        Robolectric.buildActivity(HomeRootFragmentActivity.class, AppUnderTest.signIn()).setup();
        unnamed.LocationManager.getInstance().setLocationEnabled(false);
        try {
            GetedActivity geted = Robolectric.buildActivity(GetedActivity.class, new Intent().putExtra("area_id", "1")).setup().get();
            assertTrue(AppUnderTest.await(() -> !geted.loadingDialog.isShowing()));
        } finally {
            unnamed.LocationManager.getInstance().setLocationEnabled(true);
        }
    }
}
