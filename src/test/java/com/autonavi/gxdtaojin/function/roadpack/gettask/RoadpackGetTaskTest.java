package com.autonavi.gxdtaojin.function.roadpack.gettask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.amap.api.maps.model.Marker;
import com.autonavi.gxdtaojin.AppUnderTest;
import com.autonavi.gxdtaojin.base.fragment.AllTaskFragmentActivity;
import com.autonavi.gxdtaojin.base.fragment.SingleMapFragment;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.HomeRootFragmentActivity;
import com.autonavi.gxdtaojin.data.RoadpackTaskInfo;
import com.autonavi.gxdtaojin.function.main.tasks.GTMainTaskPresenter;
import com.autonavi.gxdtaojin.function.main.tasks.NearbyTaskFragment;
import com.autonavi.gxdtaojin.function.main.tasks.model.RequestModelRoadPackagePoint;
import com.autonavi.gxdtaojin.function.map.poiroad.work.CPPOIRoadWorkingFragment;
import com.autonavi.gxdtaojin.function.map.poiroad.work.RoadDetailTest;
import com.autonavi.gxdtaojin.toolbox.database.PoiRoadTaskManager;
import com.autonavi.gxdtaojin.toolbox.database.RoadpackTaskManager;
import com.autonavi.gxdtaojin.toolbox.utils.GlobalJumpUtils;

import java.net.URLEncoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.ClickUtil;

/** A road package opened from its marker on home's nearby road map, and claimed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppUnderTest.AgreedApplication.class)
public class RoadpackGetTaskTest {
    public static final String PACKAGE = "北区道路包";

    @Test
    public void claimOpensTheFirstRoadsWork() throws Exception {
        // location allowed on an earlier launch
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        HomeRootFragmentActivity home = Robolectric.buildActivity(HomeRootFragmentActivity.class, AppUnderTest.signIn()).setup().get();
        CPPOIRoadWorkingFragment work = claim(host(home));
        assertTrue(work.isAdded());
        // stored locally with its two roads, and no longer free for another user
        RoadpackTaskInfo stored = RoadpackTaskManager.getInstance().getDatas().stream()
                .filter(p -> PACKAGE.equals(p.getRoadpackName())).findFirst().get();
        assertEquals(2, PoiRoadTaskManager.getInstance().getDataByRoadpackID(stored.getTaskId()).size());
        assertTrue(AppUnderTest.backend("/daolu/package/search_by_id?login_name=13900000002&package_name="
                + URLEncoder.encode(PACKAGE, "UTF-8")).contains("\"can_bd_flag\": 0"));
    }

    @Test
    public void packageHeldByAnotherUserCantBeClaimed() throws Exception {
        String held = "南区道路包";
        AppUnderTest.backend("/daolu/package/take?login_name=13900000002&package_task_id=held&package_name="
                + URLEncoder.encode(held, "UTF-8"));
        // location allowed on an earlier launch
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        HomeRootFragmentActivity home = Robolectric.buildActivity(HomeRootFragmentActivity.class, AppUnderTest.signIn()).setup().get();
        RoadpackGetTaskFragment pack = open(host(home), held);
        assertTrue(RoadDetailTest.awaitLong(() -> "道路包已被领取".contentEquals(pack.bottomView.getText())));
        assertFalse(pack.bottomView.isEnabled());
    }

    /** Taps the package's marker on the nearby map, as a person would; returns the package page that opens. */
    private static RoadpackGetTaskFragment open(FragmentActivity host, String name) {
        Marker[] marker = new Marker[1];
        assertTrue(AppUnderTest.await(() -> (marker[0] = SingleMapFragment.mapView.getMap().getMapScreenMarkers().stream()
                .filter(m -> m.getObject() instanceof RequestModelRoadPackagePoint.PackagePointInfo
                        && name.equals(((RequestModelRoadPackagePoint.PackagePointInfo) m.getObject()).roadPackageId))
                .findFirst().orElse(null)) != null));
        NearbyTaskFragment nearby = null;
        for (Fragment f : host.getSupportFragmentManager().findFragmentById(R.id.fl_layer).getChildFragmentManager().getFragments()) {
            if (f instanceof NearbyTaskFragment) nearby = (NearbyTaskFragment) f;
        }
        GTMainTaskPresenter.getMapAssembler((GTMainTaskPresenter) nearby.currentPresent()).getMapCallback().onMarkerClick(marker[0]);
        shadowOf(Looper.getMainLooper()).idle();
        return (RoadpackGetTaskFragment) host.getSupportFragmentManager().findFragmentByTag(RoadpackGetTaskFragment.class.getName());
    }

    /** The nearby road map as home's skip link opens it: the app's AllTaskFragmentActivity, its map below, pages on top. */
    public static FragmentActivity host(HomeRootFragmentActivity home) {
        stopEmptyFlippers(home.getWindow().getDecorView());
        while (shadowOf(home).getNextStartedActivity() != null) ;
        ClickUtil.lastClickTime = 0; // the jump drops a second one within a second
        GlobalJumpUtils.jump(home, GlobalJumpUtils.SKIP_TYPE_TASK_MAP_KERBSIDE, "road");
        return AppUnderTest.next(home, AllTaskFragmentActivity.class);
    }

    /**
     * Home's notice ticker flips even with no notice in it (a device then shows nothing); Robolectric's ViewAnimator
     * shadow divides by the child count on each flip, so the empty ones are stopped for the long package flows.
     */
    private static void stopEmptyFlippers(View view) {
        if (view instanceof ViewFlipper && ((ViewFlipper) view).getChildCount() == 0) ((ViewFlipper) view).stopFlipping();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            stopEmptyFlippers(((ViewGroup) view).getChildAt(i));
        }
    }

    /** Opens the package from its marker on the nearby road map; claims it; returns the work page. */
    public static CPPOIRoadWorkingFragment claim(FragmentActivity home) {
        RoadpackGetTaskFragment pack = open(home, PACKAGE);
        // the bottom view is enabled and empty until the package's status arrives
        assertTrue(RoadDetailTest.awaitLong(() -> pack.bottomView.length() > 0));
        assertEquals("领取任务", pack.bottomView.getText().toString());
        assertTrue(pack.bottomView.isEnabled());
        AppUnderTest.tap(pack.bottomView);
        Object[] work = new Object[1];
        assertTrue(RoadDetailTest.awaitLong(() -> (work[0] = home.getSupportFragmentManager()
                .findFragmentByTag(CPPOIRoadWorkingFragment.class.getName())) != null));
        return (CPPOIRoadWorkingFragment) work[0];
    }
}
