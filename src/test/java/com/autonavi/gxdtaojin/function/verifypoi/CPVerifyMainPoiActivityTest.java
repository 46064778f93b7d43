package com.autonavi.gxdtaojin.function.verifypoi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.wifi.WifiManager;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.autonavi.gxdtaojin.AppUnderTest;
import com.autonavi.gxdtaojin.HomeRootFragmentActivity;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.view.VerifyPoiLayout;
import com.autonavi.gxdtaojin.data.GoldInfo2;
import com.autonavi.gxdtaojin.function.webview.WebViewActivity;
import com.autonavi.gxdtaojin.model.CPGetMapPoiModelManager;
import com.autonavi.gxdtaojin.toolbox.camera.CameraActivity;
import com.autonavi.gxdtaojin.toolbox.database.GoldDataManager;
import com.autonavi.gxdtaojin.toolbox.database.GoldSqlInfo;
import com.autonavi.gxdtaojin.toolbox.engine.RequestDataEngine;
import com.autonavi.gxdtaojin.toolbox.location.LocationSourceManager;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;

import unnamed.PoiItem;
import unnamed.PoiSearchTask;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

/** A gold-mine POI from the map's list is verified on its page: a shop that is gone is reported at once, one that is there is shot and submitted. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppUnderTest.AgreedApplication.class)
public class CPVerifyMainPoiActivityTest {

    /** Signs in standing the given metres north of the seeded POI; returns home. */
    private static Activity signInNear(JSONObject seeded, int metresNorth) throws Exception {
        System.setProperty("standin.location", (seeded.getDouble("lat") + metresNorth / 111000.0) + ","
                + seeded.getDouble("lng") + ",10");
        // notifications allowed on an earlier launch: home asks for nothing
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.POST_NOTIFICATIONS);
        return Robolectric.buildActivity(HomeRootFragmentActivity.class, AppUnderTest.signIn()).setup().get();
    }

    /**
     * Signs in standing the given metres north of the seeded POI, fetches the POI as the gold-mine map does and
     * opens its verify page as the map's marker does (GTMainTaskFragment.accessVerifyMainPage).
     */
    private static CPVerifyMainPoiActivity open(String name, int metresNorth, boolean there) throws Exception {
        JSONObject seeded = AppUnderTest.task(name);
        Activity home = signInNear(seeded, metresNorth);
        CPGetMapPoiModelManager map = (CPGetMapPoiModelManager) RequestDataEngine.getInstance().findByInfo(8100);
        map.mInput.put(String.valueOf(seeded.getDouble("lng")), String.valueOf(seeded.getDouble("lat")), 0, 1, 50, 1000, 0, 0, false, "0");
        RequestDataEngine.getInstance().RequestData(new CPGetMapPoiModelManager.StreetInfoReqTask(8100, 1, -1L, 20, null, 0));
        GoldInfo2[] poi = new GoldInfo2[1];
        assertTrue(name + " is not on the map", AppUnderTest.await(() -> {
            for (GoldInfo2 p : map.getPOIListData()) if (p.mPoiId.equals(seeded.optString("task_id"))) poi[0] = p;
            return poi[0] != null;
        }));
        return verify(home, poi[0], name, there);
    }

    /** Opens the POI's verify page, checks its name there, picks "there" or "gone" and taps next. */
    private static CPVerifyMainPoiActivity verify(Activity home, GoldInfo2 poi, String name, boolean there) {
        Intent intent = new Intent(home, CPVerifyMainPoiActivity.class);
        intent.putExtra("verify_poi_object", poi);
        CPVerifyMainPoiActivity verify = Robolectric.buildActivity(CPVerifyMainPoiActivity.class, intent).setup().get();
        assertTrue(AppUnderTest.texts(verify).contains(name));
        AppUnderTest.tap(verify.findViewById(there ? R.id.verify_main_right_poi_view : R.id.verify_main_wrong_poi_view));
        AppUnderTest.tap(verify.findViewById(R.id.verify_main_next_btn));
        return verify;
    }

    /** A shop found by the search box's keyword search (as CPSearchFragment sends it) opens its verify page, as the result map does, with its name and prices. */
    @Test
    public void aShopFoundBySearchOpensWithItsNameAndPrices() throws Exception {
        JSONObject seeded = AppUnderTest.task("报亭核实");
        Activity home = signInNear(seeded, 60);
        PoiSearchTask search = (PoiSearchTask) RequestDataEngine.getInstance().findByInfo(8034);
        search.params.set(String.valueOf(seeded.getDouble("lng")), String.valueOf(seeded.getDouble("lat")), "报亭", "",
                "1", "20", "", "0", "0");
        RequestDataEngine.getInstance().RequestData(new PoiSearchTask.PoiSearchRequest(8034, 1, 20L, -1, null, 0));
        PoiItem[] hit = new PoiItem[1];
        assertTrue(AppUnderTest.await(() -> (hit[0] = search.results.stream().filter(p -> "报亭核实".equals(p.name))
                .findFirst().orElse(null)) != null));
        Intent intent = new Intent(home, CPVerifyMainPoiActivity.class);
        intent.putExtra("verify_poi_object", hit[0]);
        CPVerifyMainPoiActivity verify = Robolectric.buildActivity(CPVerifyMainPoiActivity.class, intent).setup().get();
        assertTrue(AppUnderTest.texts(verify).contains("报亭核实"));
        assertTrue(AppUnderTest.texts(verify).toString(), AppUnderTest.texts(verify).contains("1.0元"));
        AppUnderTest.tap(verify.findViewById(R.id.verify_main_wrong_poi_view)); // gone: the price for reporting it gone
        assertTrue(AppUnderTest.texts(verify).toString(), AppUnderTest.texts(verify).contains("0.5元"));
    }

    @Test
    public void aShopThatIsGoneIsSubmittedFromItsVerifyPage() throws Exception {
        CPVerifyMainPoiActivity verify = open("花店核实", 0, false);
        assertTrue(AppUnderTest.await(verify::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(verify).getResultCode());
        // the backend holds the user's report on the POI: submitted, as gone (shoot_type 2)
        JSONObject record = AppUnderTest.task("花店核实")
                .getJSONArray("records").getJSONObject(0);
        assertEquals(1, record.getInt("status"));
        assertEquals("2", record.getJSONArray("forms").getJSONObject(0).getJSONObject("data").getString("shoot_type"));
    }

    /** The rule: a POI can be reported gone only from within the configured distance (150 m) of it. */
    @Test
    public void aShopFarAwayCannotBeReportedGone() throws Exception {
        CPVerifyMainPoiActivity verify = open("药店核实", 1100, false);
        assertTrue(AppUnderTest.await(() -> "距离太远啦！".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(verify.isFinishing()); // nothing sent: the page stays
    }

    /**
     * Chooses "the shop is there" on the POI's verify page, passes the shop-front help (shown the first time) to the
     * shooting page and shoots the shop front there with the camera.
     */
    private static CPVerifyRightPoiActivity shootFront(String name) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // the shop front's first photo is taken with the phone's Wi-Fi on
        ((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(true);
        CPVerifyMainPoiActivity verify = open(name, 0, true);
        WebViewActivity help = AppUnderTest.next(verify, WebViewActivity.class);
        // the user reads the help first: the shooting page opens at most once in 800 ms (a static, kept between tests)
        Thread.sleep(800);
        AppUnderTest.tap(help.findViewById(R.id.h5_button));
        CPVerifyRightPoiActivity right = AppUnderTest.next(verify, CPVerifyRightPoiActivity.class);
        assertTrue(AppUnderTest.await(() -> LocationSourceManager.getInstance().getBestLocation() != null));
        VerifyPoiLayout door = (VerifyPoiLayout) ((ViewGroup) right.findViewById(R.id.linearlayout_view)).getChildAt(0);
        shoot(right, door);
        return right;
    }

    /** Taps the layout's first photo slot and shoots it with the camera; the photo then shows in that slot. */
    private static void shoot(CPVerifyRightPoiActivity right, VerifyPoiLayout door) {
        AppUnderTest.tap(door.imageListView.getChildAt(0));
        Intent shoot = AppUnderTest.started(right);
        assertNotNull("no camera: " + ShadowToast.getTextOfLatestToast(), shoot);
        // the phone's orientation sensor, facing east
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor compass = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
        shadowOf(sensors).addSensor(compass);
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, shoot).setup().get();
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(compass, new float[] {90, 0, 0})
                .setAccuracy(SensorManager.SENSOR_STATUS_ACCURACY_HIGH).build());
        AppUnderTest.tap(camera.findViewById(R.id.id_capture_btn));
        assertTrue(AppUnderTest.await(() -> camera.findViewById(R.id.camera_ok_btn).isShown()));
        AppUnderTest.tap(camera.findViewById(R.id.camera_ok_btn));
        assertTrue(AppUnderTest.await(camera::isFinishing));
        shadowOf(right).receiveResult(shoot, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        assertTrue("no photo: " + ShadowToast.getTextOfLatestToast(), door.imageListView.haveImage(0));
    }

    /** A drive-guide POI (special type 20), opened from the search list as its row does: its guide line is shot there. */
    @Test
    public void aDriveGuideLineIsShot() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        JSONObject seeded = AppUnderTest.task("书店核实");
        Activity home = signInNear(seeded, 0);
        PoiSearchTask search = (PoiSearchTask) RequestDataEngine.getInstance().findByInfo(8034);
        search.params.set(String.valueOf(seeded.getDouble("lng")), String.valueOf(seeded.getDouble("lat")), "书店", "",
                "1", "20", "", "0", "0");
        RequestDataEngine.getInstance().RequestData(new PoiSearchTask.PoiSearchRequest(8034, 1, 20L, -1, null, 0));
        PoiItem[] hit = new PoiItem[1];
        assertTrue(AppUnderTest.await(() -> (hit[0] = search.results.stream().filter(p -> "书店核实".equals(p.name))
                .findFirst().orElse(null)) != null));
        // as the server sends a drive-guide POI: its door price and its guide line to shoot
        hit[0].poiType = hit[0].mSpecialType = 20;
        hit[0].mShootedInfo = "{\"door\":{\"price\":1.2,\"shooted\":0,\"shooted_num\":0},\"road_obj\":{\"shooted\":0}}";
        Intent intent = new Intent(home, CPVerifyRightPoiActivity.class);
        intent.putExtra("verify_poi_object", hit[0]);
        CPVerifyRightPoiActivity right = Robolectric.buildActivity(CPVerifyRightPoiActivity.class, intent).setup().get();
        assertTrue(AppUnderTest.await(() -> LocationSourceManager.getInstance().getBestLocation() != null));
        if (right.findViewById(R.id.verify_right_drive_layout).isShown()) {
            AppUnderTest.tap(right.findViewById(R.id.verify_right_drive_layout)); // the first-time guide
        }
        shoot(right, (VerifyPoiLayout) ((ViewGroup) right.findViewById(R.id.linearlayout_view)).getChildAt(0));
    }

    /** The main path: the shop is there; its front is shot with the camera and the verification is submitted. */
    @Test
    public void aShopThatIsThereIsShotAndSubmitted() throws Exception {
        CPVerifyRightPoiActivity right = shootFront("鞋店核实");
        AppUnderTest.tap(right.findViewById(R.id.submit_btn));
        // not on Wi-Fi: the page asks, and the photos go over mobile data
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        AppUnderTest.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_continue_submit));
        assertTrue("not sent: " + ShadowToast.getTextOfLatestToast(), AppUnderTest.await(right::isFinishing));
        JSONObject record = AppUnderTest.task("鞋店核实")
                .getJSONArray("records").getJSONObject(0);
        assertEquals(1, record.getInt("status"));
        // sent as shot (shoot_type 1), with the shop-front photo
        JSONObject sent = record.getJSONArray("forms").getJSONObject(0).getJSONObject("data");
        assertEquals("1", sent.getString("shoot_type"));
        assertTrue(sent.has("pic_door_0"));
        assertEquals(1, new JSONObject(sent.getString("shooted_info")).getJSONObject("door").getInt("shooted"));
    }

    /** Saving before sending: the shot shop is kept on the phone and claimed on the server, to be submitted later. */
    @Test
    public void aShotShopIsSavedToBeSentLater() throws Exception {
        CPVerifyRightPoiActivity right = shootFront("茶馆核实");
        AppUnderTest.tap(right.findViewById(R.id.save_btn));
        assertTrue("not saved: " + ShadowToast.getTextOfLatestToast(), AppUnderTest.await(right::isFinishing));
        JSONObject seeded = AppUnderTest.task("茶馆核实");
        assertEquals(0, seeded.getJSONArray("records").getJSONObject(0).getInt("status")); // claimed, not sent
        List<GoldSqlInfo> kept = GoldDataManager.getInstance().getGoldDatas();
        assertEquals(seeded.getString("task_id"), kept.get(kept.size() - 1).mPoiId);
    }

    /** Back after shooting asks before the shots are given up: the page stays open meanwhile. */
    @Test
    public void backAfterShootingAsksFirst() throws Exception {
        CPVerifyRightPoiActivity right = shootFront("面馆核实");
        right.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        right.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(AppUnderTest.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        assertFalse(right.isFinishing());
    }

    /** The rule: the shop front keeps at least one photo, so its only photo can't be deleted from the preview. */
    @Test
    public void theOnlyShopFrontPhotoIsKept() throws Exception {
        CPVerifyRightPoiActivity right = shootFront("面馆核实");
        VerifyPoiLayout door = (VerifyPoiLayout) ((ViewGroup) right.findViewById(R.id.linearlayout_view)).getChildAt(0);
        AppUnderTest.tap(door.imageListView.getChildAt(0)); // a shot photo opens in the preview
        assertTrue(right.findViewById(R.id.verify_right_preview_layout).isShown());
        AppUnderTest.tap(right.findViewById(R.id.photograph_del_btn));
        assertTrue(AppUnderTest.await(() -> right.getString(R.string.cpstreetphotographactivity_photo_one_num)
                .equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(right.findViewById(R.id.verify_right_preview_layout).isShown());
        assertTrue(door.imageListView.haveImage(0));
    }
}
