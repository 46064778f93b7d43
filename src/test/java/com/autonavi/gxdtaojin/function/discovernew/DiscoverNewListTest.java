package com.autonavi.gxdtaojin.function.discovernew;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.autonavi.gxdtaojin.AppUnderTest;
import com.autonavi.gxdtaojin.HomeRootFragmentActivity;
import com.autonavi.gxdtaojin.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** With a location, the new-shop entry lists the nearby tasks with their distance and price; a task opens on the map. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppUnderTest.AgreedApplication.class)
public class DiscoverNewListTest {

    @Test
    public void nearbyNewShopTasksAreListed() throws Exception {
        // the nearest open task as the backend holds it (another test may have claimed some)
        Matcher m = Pattern.compile("\"name\": \"([^\"]+)\"").matcher(AppUnderTest.backend("/search/signal_task?lat=39.908692&lng=116.397477"));
        assertTrue(m.find());
        String name = m.group(1);
        Intent signedIn = AppUnderTest.signIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION");
        Activity home = Robolectric.buildActivity(HomeRootFragmentActivity.class, signedIn).setup().get();
        assertTrue(AppUnderTest.await(() -> unnamed.LocationManager.getInstance().getLastLocation() != null));
        DiscoverNewListActivity.openWithNearbyCheck(home, DiscoverNewListActivity.REST); // as the all-tasks page does
        Intent[] next = new Intent[1];
        assertTrue(AppUnderTest.await(() -> (next[0] = shadowOf(home).getNextStartedActivity()) != null
                && next[0].getComponent() != null
                && next[0].getComponent().getClassName().equals(DiscoverNewListActivity.class.getName())));
        Activity list = Robolectric.buildActivity(DiscoverNewListActivity.class, next[0]).setup().get();
        assertTrue(AppUnderTest.await(() -> AppUnderTest.texts(list).contains(name)));
        assertTrue(AppUnderTest.texts(list).stream().anyMatch(t -> t.matches("距你\\d+米")));
        // the user taps the task: its card on the map offers to go and work on it
        AppUnderTest.tap(AppUnderTest.withText(list.getWindow().getDecorView(), name));
        DiscoverNewListMapActivity map = AppUnderTest.next(list, DiscoverNewListMapActivity.class);
        assertTrue(AppUnderTest.texts(map).contains(name));
        AppUnderTest.tap(map.findViewById(R.id.go_work_btn));
        AppUnderTest.next(map, AddNewPoiActivity.class);
    }
}
