package com.autonavi.gxdtaojin.taskmap;

import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.amap.api.maps.model.Marker;
import com.autonavi.gxdtaojin.AppUnderTest;
import com.autonavi.gxdtaojin.HomeRootFragmentActivity;
import com.autonavi.gxdtaojin.R;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.ApiClient;

/** A claimed task shows on the map of tasks to finish, opened from the reward tab. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppUnderTest.AgreedApplication.class)
public class GetedTaskMapTest {
    @Test
    public void claimedTaskIsOnTheMap() throws Exception {
        Intent signedIn = AppUnderTest.signIn();
        // the user claimed the charging station earlier (or does it now)
        String taskId;
        try {
            taskId = new JSONObject(AppUnderTest.backend("/gxd_task/search_all?productType=charge_station"))
                    .getJSONArray("data").getJSONObject(0).getString("task_id");
        } catch (org.json.JSONException e) {
            taskId = null; // claimed already by this user: the list for no user leaves it out
        }
        if (taskId != null) ApiClient.getInstance().getService().takeTask(taskId, "charge_station").execute();

        HomeRootFragmentActivity home = Robolectric.buildActivity(HomeRootFragmentActivity.class, signedIn).setup().get();
        AppUnderTest.tap(home.findViewById(R.id.reward));
        // a device's clock has run for a while: the entry drops taps within 500 ms of the last one
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppUnderTest.tap(home.findViewById(R.id.task_overview_item));
        GetedTaskMapActivity map = AppUnderTest.next(home, GetedTaskMapActivity.class);
        assertTrue(AppUnderTest.await(() -> {
            for (Marker marker : map.getMap().getMapScreenMarkers()) {
                if (marker.getObject() instanceof TaskMapSearchData
                        && "充电站核实".equals(((TaskMapSearchData) marker.getObject()).getPositionName())) return true;
            }
            return false;
        }));
    }
}
