package com.autonavi.gxdtaojin.function.discovernew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.autonavi.gxdtaojin.AppUnderTest;
import com.autonavi.gxdtaojin.HomeRootFragmentActivity;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.toolbox.camera2.AddNewPoiLorvarioCameraActivity;

import java.time.Duration;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The new-shop page checks its fields in order; the name (searched on the map first) and the place come from their pages, the three photos from the camera, then the shop is sent. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppUnderTest.AgreedApplication.class)
public class AddNewPoiTest {
    /** The next screen of that type that the page starts (from the activity or, for a view's context, the app). */
    private static <T extends Activity> T open(Activity from, Class<T> type) {
        return launch(from, type).setup().get();
    }

    private static <T extends Activity> ActivityController<T> launch(Activity from, Class<T> type) {
        Intent[] next = new Intent[1];
        assertTrue(type.getSimpleName(), AppUnderTest.await(() -> ((next[0] = shadowOf(from).getNextStartedActivity()) != null
                || (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null)
                && next[0].getComponent() != null && next[0].getComponent().getClassName().equals(type.getName())));
        return Robolectric.buildActivity(type, next[0]);
    }

    @Test
    public void nameAndPlaceThenThreePhotosAreTakenAndTheShopIsSubmitted() throws Exception {
        Intent signedIn = AppUnderTest.signIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_NETWORK_STATE",
                "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION", "android.permission.CAMERA");
        Activity home = Robolectric.buildActivity(HomeRootFragmentActivity.class, signedIn).setup().get();
        assertTrue(AppUnderTest.await(() -> unnamed.LocationManager.getInstance().getLastLocation() != null));
        AddNewPoiActivity.startForSignalWithFromType(home, false, null, "newshop_add"); // as the list's add button
        ActivityController<AddNewPoiActivity> page = launch(home, AddNewPoiActivity.class).setup();
        AddNewPoiActivity add = page.get();
        assertTrue(AppUnderTest.await(() -> add.cameraView != null));
        // nothing entered yet: the page asks for the name first
        AppUnderTest.tap(add.findViewById(R.id.submit_btn));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请先输入店铺名称", ShadowToast.getTextOfLatestToast());

        AppUnderTest.snap(add.findViewById(R.id.submit_btn), "new_poi_form");
        AppUnderTest.tap(add.findViewById(R.id.name_tv));
        PoiSugActivity sug = open(add, PoiSugActivity.class);
        // the name page searches the map's POIs around its own position, once it has a fix
        assertTrue(AppUnderTest.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return sug.currentLatLng != null;
        }));
        EditText search = sug.findViewById(R.id.search_et);
        search.setText("便利店");
        AppUnderTest.tap(sug.findViewById(R.id.search_btn));
        View results = sug.findViewById(R.id.data_ll);
        assertTrue(AppUnderTest.await(() -> AppUnderTest.withText(results, "便利店核实") != null
                && AppUnderTest.withText(results, "东路12号") != null)); // a seeded POI near by
        AppUnderTest.snap(results, "poi_sug_found");
        // a shop that the map doesn't know: nothing found, so it is added as a new one
        search.setText("老王修车铺");
        AppUnderTest.tap(sug.findViewById(R.id.search_btn));
        View addNew = sug.findViewById(R.id.empty_go_add_new_poi);
        assertTrue(AppUnderTest.await(addNew::isShown));
        AppUnderTest.tap(addNew);
        assertTrue(sug.isFinishing());
        assertEquals("老王修车铺", ((TextView) add.findViewById(R.id.name_tv)).getText().toString());
        AppUnderTest.tap(add.findViewById(R.id.map_cut_iv));
        SelectPoiMapActivity map = open(add, SelectPoiMapActivity.class);
        AppUnderTest.tap(map.findViewById(R.id.submit_btn));
        assertTrue(AppUnderTest.await(() -> add.poiInfoView.getNewPoiLatlng() != null));

        // name and place in: now the shop front is asked for
        AppUnderTest.tap(add.findViewById(R.id.submit_btn));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请先拍摄店铺门脸", ShadowToast.getTextOfLatestToast());

        // the three shop-front slots, each shot with the camera
        for (int slot : new int[]{R.id.first_camera_view, R.id.main_camera_view, R.id.last_camera_view}) {
            Thread.sleep(2100); // the page drops taps closer than 2 s
            AppUnderTest.tap(add.findViewById(slot));
            page.pause();
            AddNewPoiLorvarioCameraActivity camera = open(add, AddNewPoiLorvarioCameraActivity.class);
            AppUnderTest.tap(camera.findViewById(R.id.captureButton));
            assertTrue(AppUnderTest.await(camera::isFinishing));
            page.resume(); // back on the page, it reloads its slots from the database
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertTrue(AppUnderTest.await(() -> add.cameraView.getTakePictureCount() == 3));
        Thread.sleep(2100);
        AppUnderTest.tap(add.findViewById(R.id.submit_btn));
        // the photos go up to OSS, then the shop is submitted with their addresses
        assertTrue(AppUnderTest.await(() -> AppUnderTest.backend("/_test/new_pois").contains("老王修车铺")));
        JSONArray shops = new JSONArray(AppUnderTest.backend("/_test/new_pois"));
        JSONObject shop = shops.getJSONObject(shops.length() - 1);
        assertEquals("老王修车铺", shop.getString("name"));
        assertEquals(3, shop.getJSONArray("pics").length());
    }
}
