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

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import lorvario.task.aoi.pkg.obtain.view.AoiObtainTaskActivity;
import lorvario.task.aoi.pkg.obtain.view.AoiObtainTaskActivityTest;
import lorvario.task.aoi.pkg.overview.view.PackOverviewActivity;
import lorvario.task.aoi.pkg.overview.view.recyclerview.OverviewItemView;
import lorvario.taskdb.database.CommunityDatabase;

/** A point of the claimed yard package is shot, then detected against the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppUnderTest.AgreedApplication.class)
public class CommunityPackageWorkActivityTest {

    public static OverviewItemView item(View view) {
        if (view instanceof OverviewItemView) return (OverviewItemView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                OverviewItemView found = item(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Home, signed in, on a device that stands at the package's middle point as the server places it (the points
     * lie within 30 m of it) and may use its location.
     */
    public static Activity homeAt(String packageId) throws Exception {
        JSONObject point = new JSONObject(AppUnderTest.backend("/search/detail?product_id=" + packageId))
                .getJSONObject("data").getJSONArray("subtasks").getJSONObject(1);
        System.setProperty("standin.location", point.getDouble("lat") + "," + point.getDouble("lng") + ",10");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity home = Robolectric.buildActivity(HomeRootFragmentActivity.class, AppUnderTest.signIn()).setup().get();
        while (shadowOf(home).getNextStartedActivity() != null) ; // the home page's permission request
        return home;
    }

    /** Claims the package and opens its overview, with the drawer of points dragged up over the map. */
    public static PackOverviewActivity claim(Activity home, String packageId) {
        AoiObtainTaskActivity obtain = AoiObtainTaskActivityTest.claim(home, packageId);
        PackOverviewActivity overview = AppUnderTest.next(obtain, PackOverviewActivity.class);
        assertTrue(AppUnderTest.await(() -> overview.getShootDistances() != null));
        ((GTDrawerLayout) overview.findViewById(R.id.drawerLayout)).settleToState(GTDrawerLayout.STATE_TOP);
        return overview;
    }

    /** Opens the first point of the overview and shoots one photo of it with the app's camera; its work screen. */
    public static CommunityPackageWorkActivity shootFirstPoint(PackOverviewActivity overview) {
        View list = overview.findViewById(R.id.taskRecyclerView);
        assertTrue(AppUnderTest.await(() -> item(list) != null));
        AppUnderTest.tap(item(list));
        CommunityPackageWorkActivity work = AppUnderTest.next(overview, CommunityPackageWorkActivity.class);
        // the user lets the app use the camera
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AppUnderTest.tap(work.findViewById(R.id.takePictureBtn));
        AoiLorvarioCameraActivity camera = AppUnderTest.next(work, AoiLorvarioCameraActivity.class);
        AppUnderTest.tap(camera.findViewById(R.id.captureButton));
        assertTrue(AppUnderTest.await(() -> AppUnderTest.db(() -> CommunityDatabase.getInstance().getPhotoDao()
                .queryWithSinglePoiOrderID(work.poiOrderId).size()) == 1));
        camera.finish();
        return work;
    }

    @Test
    public void shootingAPointStoresThePhotoAndDetectionPassesIt() throws Exception {
        CommunityPackageWorkActivity work = shootFirstPoint(claim(homeAt("100108"), "100108"));
        String point = work.poiOrderId;

        AppUnderTest.tap(work.findViewById(R.id.detectView));
        assertTrue(AppUnderTest.await(() -> AppUnderTest.db(() -> CommunityDatabase.getInstance().getSinglePoiDao()
                .querySinglePoiWithOrderID(point).getStatus()) != 0));
        assertEquals(4, (int) AppUnderTest.db(() -> CommunityDatabase.getInstance().getSinglePoiDao()
                .querySinglePoiWithOrderID(point).getStatus()));
    }
}
