package com.autonavi.gxdtaojin.function.roadpack.common_submit;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.autonavi.gxdtaojin.AppUnderTest;
import com.autonavi.gxdtaojin.HomeRootFragmentActivity;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.data.PoiRoadTaskInfo;
import com.autonavi.gxdtaojin.function.map.poiroad.work.CPPOIRoadWorkingFragment;
import com.autonavi.gxdtaojin.function.map.poiroad.work.RoadDetailTest;
import com.autonavi.gxdtaojin.function.record.roadrecord.RoadRecordTest;
import com.autonavi.gxdtaojin.function.record.roadrecord.RoadWorkTest;
import com.autonavi.gxdtaojin.function.roadpack.gettask.RoadpackGetTaskTest;
import com.autonavi.gxdtaojin.toolbox.database.PoiRoadTaskManager;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A claimed road package, each road shot and checked on the work page, then the package submitted. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppUnderTest.AgreedApplication.class)
public class RoadpackSubmitTest {

    @Test
    public void shotPackageIsSubmitted() throws Exception {
        // location allowed on an earlier launch
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        HomeRootFragmentActivity home = Robolectric.buildActivity(HomeRootFragmentActivity.class, AppUnderTest.signIn()).setup().get();
        FragmentActivity host = RoadpackGetTaskTest.host(home);
        CPPOIRoadWorkingFragment work = RoadpackGetTaskTest.claim(host);
        AppUnderTest.tap(host.findViewById(R.id.imgBtnCheck)); // a check before any photo: refused, nothing passes
        assertTrue(RoadDetailTest.awaitLong(() -> "没有拍摄照片".equals(ShadowToast.getTextOfLatestToast())));
        String packageId = submit(host, work);
        assertTrue(RoadDetailTest.awaitLong(() -> AppUnderTest.backend(
                "/daolu/package/record_detail?audit_type=1&login_name=13900000001").contains(packageId)));
    }

    /** Claims the package, shoots and checks each of its roads, submits it from the work page; returns its id. */
    public static String submit(FragmentActivity host) throws InterruptedException {
        return submit(host, RoadpackGetTaskTest.claim(host));
    }

    /** Shoots and checks each road of the claimed package on its work page, submits it; returns its id. */
    public static String submit(FragmentActivity host, CPPOIRoadWorkingFragment work) throws InterruptedException {
        String first = work.getArguments().getString("PoiRoadTaskDataInfo");
        String packageId = PoiRoadTaskManager.getInstance().getDataByTaskId(first).getRoadpackId();
        List<PoiRoadTaskInfo> roads = PoiRoadTaskManager.getInstance().getDataByRoadpackID(packageId);
        shadowOf(host.getApplication()).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
        roads.sort((a, b) -> a.getmTaskId().equals(first) ? -1 : b.getmTaskId().equals(first) ? 1 : 0);
        for (PoiRoadTaskInfo road : roads) {
            if (road != roads.get(0)) {
                AppUnderTest.tap(host.findViewById(R.id.iv_road_list)); // the package's road list: pick the next road
                Dialog[] list = new Dialog[1];
                assertTrue(RoadDetailTest.awaitLong(() -> (list[0] = ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing()
                        && d.findViewById(R.id.rv_road_package_content) != null).findFirst().orElse(null)) != null));
                View item = AppUnderTest.withText(list[0].getWindow().getDecorView(), road.getmRoadId());
                while (!item.hasOnClickListeners()) item = (View) item.getParent();
                AppUnderTest.tap(item);
                assertTrue(RoadDetailTest.awaitLong(() -> AppUnderTest.texts(host).contains(road.getmRoadId())));
                Thread.sleep(1100); // the camera button ignores a tap within 1 s of the last one
            }
            RoadWorkTest.shootOne(host, road.getmTaskId());
            // the package is submitted only once every road passed its check
            assertFalse(host.findViewById(R.id.working_submit_road_package).isEnabled());
            AppUnderTest.tap(host.findViewById(R.id.imgBtnCheck));
            assertTrue(RoadDetailTest.awaitLong(() -> PoiRoadTaskManager.getInstance().getDataByTaskId(road.getmTaskId()).isCheckedPass()));
        }
        assertTrue(host.findViewById(R.id.working_submit_road_package).isEnabled());
        AppUnderTest.tap(host.findViewById(R.id.working_submit_road_package));
        RoadRecordTest.confirm(); // not on Wi-Fi: upload anyway
        return packageId;
    }
}
