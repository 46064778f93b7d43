/*
 * Location permission is granted before the home screen is built, and activities queued during
 * home's setup are drained so the next started activity is the one the jump opens. The click
 * debounce is cleared so the jump is not dropped as too soon after an earlier tap. The tab labels
 * are then checked. Each marker on the nearby map must carry a yard_package point whose id is in
 * the server's own search result.
 */
package com.autonavi.gxdtaojin.base.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.amap.api.maps.model.Marker;
import com.autonavi.gxdtaojin.AppUnderTest;
import com.autonavi.gxdtaojin.HomeRootFragmentActivity;
import com.autonavi.gxdtaojin.function.main.tasks.model.RequestModelYardPackagePoint;
import com.autonavi.gxdtaojin.toolbox.utils.GlobalJumpUtils;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.ClickUtil;

/** A skip link of type 5 (nearby, yard) opens the legacy task tabs, whose nearby map shows the yard packages. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppUnderTest.AgreedApplication.class)
public class AllTaskFragmentActivityTest {
    @Test
    public void nearbyTabShowsYardPackages() {
        // location allowed on an earlier launch
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // Setup may start activities of its own; the loop below pops every queued start so the
        // later lookup only sees what the jump opens.
        HomeRootFragmentActivity home = Robolectric.buildActivity(HomeRootFragmentActivity.class, AppUnderTest.signIn()).setup().get();
        while (shadowOf(home).getNextStartedActivity() != null) ;
        // Resets the shared click timestamp so the jump is not dropped as a repeat tap.
        ClickUtil.lastClickTime = 0;
        // as the vendor push click (MfrMessageActivity) follows a message's skipType/skipTarget
        GlobalJumpUtils.jump(home, GlobalJumpUtils.SKIP_TYPE_TASK_MAP_KERBSIDE, "yard");
        AllTaskFragmentActivity tabs = AppUnderTest.next(home, AllTaskFragmentActivity.class);
        assertTrue(AppUnderTest.texts(tabs).containsAll(Arrays.asList("绕楼", "附近", "室内")));

        // Raw JSON text of the test account's yard packages; marker ids are looked up in it as
        // plain substrings.
        String packages = AppUnderTest.backend("/gxd_task/search_all?productType=yard_package&login_name=13900000001");
        // Markers arrive asynchronously; without this wait the loop below could run over an empty
        // map and pass with nothing checked.
        assertTrue(AppUnderTest.await(() -> !SingleMapFragment.mapView.getMap().getMapScreenMarkers().isEmpty()));
        for (Marker marker : SingleMapFragment.mapView.getMap().getMapScreenMarkers()) {
            // The cast throws if any marker holds another kind of object, so every marker on the
            // map must be a yard point.
            RequestModelYardPackagePoint.YardPackagePointInfo yard = (RequestModelYardPackagePoint.YardPackagePointInfo) marker.getObject();
            assertEquals("yard_package", yard.productType);
            // Matches the server's formatting exactly, one space after the colon, e.g. "task_id":
            // "42".
            assertTrue(packages.contains("\"task_id\": \"" + yard.productID + "\""));
        }
    }
}
