package lorvario.task.aoi.pkg.work.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.alsavio.basic.widget.drawerlayout.GTDrawerLayout;
import com.autonavi.gxdtaojin.AppUnderTest;
import com.autonavi.gxdtaojin.HomeRootFragmentActivity;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.toolbox.camera2.AoiLorvarioCameraActivity;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import lorvario.task.aoi.pkg.obtain.view.AoiObtainTaskActivity;
import lorvario.task.aoi.pkg.overview.view.PackOverviewActivity;
import lorvario.task.aoi.pkg.overview.view.recyclerview.OverviewItemView;
import lorvario.taskdb.database.CommunityDatabase;
import unnamed.UserInfoManager;

/** H3: a point of the claimed yard package is shot, then detected against the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppUnderTest.AgreedApplication.class)
public class CommunityPackageWorkActivityTest {

    private static OverviewItemView item(View view) {
        if (view instanceof OverviewItemView) return (OverviewItemView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                OverviewItemView found = item(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Room refuses the main thread. */
    private static <T> T db(Callable<T> query) {
        try {
            return Executors.newSingleThreadExecutor().submit(query).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Stands the device at the package's middle point, as the server places it (the points lie within 30 m of it). */
    private static void standAtThePackage() throws Exception {
        JSONObject point = new JSONObject(AppUnderTest.backend("/search/detail?product_id=100108"))
                .getJSONObject("data").getJSONArray("subtasks").getJSONObject(1);
        System.setProperty("standin.location", point.getDouble("lat") + "," + point.getDouble("lng") + ",10");
    }

    @Test
    public void shootingAPointStoresThePhotoAndDetectionPassesIt() throws Exception {
        standAtThePackage();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity home = Robolectric.buildActivity(HomeRootFragmentActivity.class, AppUnderTest.signIn()).setup().get();
        while (shadowOf(home).getNextStartedActivity() != null) ; // the home page's permission request
        AoiObtainTaskActivity.Companion.launch(home, UserInfoManager.getInstance().getUserInfoId(), "100108", "区域包");
        AoiObtainTaskActivity obtain = AppUnderTest.next(home, AoiObtainTaskActivity.class);
        assertTrue(AppUnderTest.await(() -> obtain.findViewById(R.id.obtainButton).isEnabled()));
        obtain.findViewById(R.id.obtainButton).performClick();
        PackOverviewActivity overview = AppUnderTest.next(obtain, PackOverviewActivity.class);
        View list = overview.findViewById(R.id.taskRecyclerView);
        assertTrue(AppUnderTest.await(() -> overview.getShootDistances() != null));
        // the user drags the drawer up over the map to see the points
        ((GTDrawerLayout) overview.findViewById(R.id.drawerLayout)).settleToState(GTDrawerLayout.STATE_TOP);
        assertTrue(AppUnderTest.await(() -> item(list) != null));
        item(list).performClick();

        CommunityPackageWorkActivity work = AppUnderTest.next(overview, CommunityPackageWorkActivity.class);
        String point = work.poiOrderId;
        // the user lets the app use the camera
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        work.findViewById(R.id.takePictureBtn).performClick();
        AoiLorvarioCameraActivity camera = AppUnderTest.next(work, AoiLorvarioCameraActivity.class);
        camera.findViewById(R.id.captureButton).performClick();
        assertTrue(AppUnderTest.await(() -> db(() -> CommunityDatabase.getInstance().getPhotoDao()
                .queryWithSinglePoiOrderID(point).size()) == 1));
        camera.finish();

        work.findViewById(R.id.detectView).performClick();
        assertTrue(AppUnderTest.await(() -> db(() -> CommunityDatabase.getInstance().getSinglePoiDao()
                .querySinglePoiWithOrderID(point).getStatus()) != 0));
        assertEquals(4, (int) db(() -> CommunityDatabase.getInstance().getSinglePoiDao()
                .querySinglePoiWithOrderID(point).getStatus()));
    }
}
