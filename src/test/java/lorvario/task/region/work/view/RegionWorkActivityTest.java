package lorvario.task.region.work.view;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.autonavi.gxdtaojin.AppUnderTest;
import com.autonavi.gxdtaojin.HomeRootFragmentActivity;
import com.autonavi.gxdtaojin.R;

import com.autonavi.gxdtaojin.toolbox.camera2.RegionLorvarioCameraActivity;

import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import lorvario.task.region.detail.model.CPRegionTaskInfo;
import lorvario.task.region.detail.view.RegionDetailActivity;
import lorvario.taskdb.database.region.RegionDatabase;
import unnamed.LocationSourceManager;

/** G2: in a claimed region package, a building is opened for shooting. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppUnderTest.AgreedApplication.class)
public class RegionWorkActivityTest {

    /** Room refuses the main thread. */
    private static <T> T db(Callable<T> query) {
        try {
            return Executors.newSingleThreadExecutor().submit(query).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void shootingABuildingOfTheClaimedRegion() throws Exception {
        JSONObject first = new JSONObject(AppUnderTest.backend("/area/area_package_detail?task_id=100109"))
                .getJSONObject("area_info").getJSONArray("buildings").getJSONObject(0);
        String building = first.getString("building_id");
        System.setProperty("standin.location", first.getDouble("lat") + "," + first.getDouble("lng") + ",10");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA);
        Activity home = Robolectric.buildActivity(HomeRootFragmentActivity.class, AppUnderTest.signIn()).setup().get();
        assertTrue(AppUnderTest.await(() -> LocationSourceManager.getInstance().getBestLocation2() != null));
        RegionDetailActivity.start(home, "100109");
        RegionDetailActivity detail = AppUnderTest.next(home, RegionDetailActivity.class);
        TextView claim = detail.findViewById(R.id.right_button);
        assertTrue(AppUnderTest.await(() -> claim.getText().length() > 0));
        if ("完成任务".contentEquals(claim.getText())) { // claimed on an earlier run, on another device: release it
            detail.findViewById(R.id.left_button).performClick();
            assertTrue(AppUnderTest.await(() -> "领取任务".contentEquals(claim.getText())));
        }
        claim.performClick();
        assertTrue(AppUnderTest.await(() -> "完成任务".contentEquals(claim.getText())));
        CPRegionTaskInfo task = detail.overlayController.regionTask;
        // the building's marker opens the work screen so
        RegionWorkActivity.start(detail, task.task_id, building, task.taskType);
        RegionWorkActivity work = AppUnderTest.next(detail, RegionWorkActivity.class);
        assertTrue(AppUnderTest.await(() -> work.regionDrawer.getPolygon() != null));
        // the device stands at the building: with the next fix (a minute later) the shoot button takes pictures
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(AppUnderTest.await(() -> work.infoView.inRegion));
        work.findViewById(R.id.right_button).performClick();
        RegionLorvarioCameraActivity camera = AppUnderTest.next(work, RegionLorvarioCameraActivity.class);
        camera.findViewById(R.id.captureButton).performClick();
        assertTrue(AppUnderTest.await(() -> db(() -> RegionDatabase.getInstance().getPhotoDao()
                .queryWithSinglePoiOrderID(building).size()) == 1));
    }
}
