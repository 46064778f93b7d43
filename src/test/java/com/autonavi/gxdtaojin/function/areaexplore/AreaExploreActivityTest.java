package com.autonavi.gxdtaojin.function.areaexplore;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.autonavi.gxdtaojin.AppUnderTest;
import com.autonavi.gxdtaojin.HomeRootFragmentActivity;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.toolbox.location.LocationSourceManager;
import com.autonavi.gxdtaojin.toolbox.utils.GlobalJumpUtils;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** G5: a new user opens area explore from a skip link and lights the area they stand in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppUnderTest.AgreedApplication.class)
public class AreaExploreActivityTest {

    private static String area() {
        return AppUnderTest.backend("/localization/area/explore?login_name=13900000001");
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
        explore.getNewerDialog().unlockBtn.performClick();
        assertTrue(AppUnderTest.await(() -> area().contains("\"needShowLight\": false")));
        // lit: the page reloads the area (no longer new to it), whose price the user starts raising
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        RecyclerView list = explore.findViewById(R.id.recycler_view);
        assertTrue(AppUnderTest.await(() -> !((AreaExploreChoseAdapter) list.getAdapter()).items.get(0).isNewComer));
        View[] fire = new View[1];
        assertTrue(AppUnderTest.await(() -> (fire[0] = AppUnderTest.withText(list, "开始爆涨")) != null));
        Thread.sleep(600); // a tap within 500 ms of the last is dropped
        fire[0].performClick();
        assertTrue(AppUnderTest.await(() -> area().contains("\"currentRatio\": \"1.5\"")));
        assertTrue(AppUnderTest.await(() -> AppUnderTest.withText(explore.getWindow().getDecorView(), "继续爆涨") != null));
    }
}
