package com.autonavi.gxdtaojin.function.main.tasks.exclusive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.amap.api.maps.model.Marker;
import com.autonavi.gxdtaojin.AppUnderTest;
import com.autonavi.gxdtaojin.HomeRootFragmentActivity;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.CommunityCameraOperate;
import com.autonavi.gxdtaojin.base.fragment.AllTaskFragmentActivity;
import com.autonavi.gxdtaojin.base.fragment.SingleMapFragment;
import com.autonavi.gxdtaojin.function.main.tasks.model.RequestModelYardPOI;
import com.autonavi.gxdtaojin.function.map.poiroad.detail.view.H5WebViewActivity;
import com.autonavi.gxdtaojin.toolbox.camera.GxdProTModeCameraActivity;
import com.autonavi.gxdtaojin.toolbox.utils.GlobalJumpUtils;
import com.autonavi.gxdtaojin.webview.JsAndroidBridge;
import com.cyrivik.procamrealib.controller.EmptyCameraController;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import lorvario.task.community.single.work.view.CommunitySingleWorkActivity;
import lorvario.taskdb.database.CommunityDatabase;
import unnamed.ClickUtil;

/** A single yard POI on the exclusive tab's map is claimed (/search/detail, /order/create); its photo is shot, detected and submitted. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppUnderTest.AgreedApplication.class)
public class ExclusiveTaskFragmentTest {
    /** The camera preview's surface comes up, as the display gives it on a device (Robolectric draws no TextureView). */
    private static void surfaceUp(View view) {
        if (view instanceof TextureView) {
            ((TextureView) view).getSurfaceTextureListener().onSurfaceTextureAvailable(null, 1080, 1440);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            surfaceUp(((ViewGroup) view).getChildAt(i));
        }
    }

    @Test
    public void yardPoiIsClaimedShotDetectedAndSubmitted() throws Exception {
        // the user stands at the seeded yard POI
        JSONObject task = AppUnderTest.task("花园小区3号楼门脸");
        System.setProperty("standin.location", task.getDouble("lat") + "," + task.getDouble("lng") + ",10");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_NETWORK_STATE", // granted on install
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        HomeRootFragmentActivity home = Robolectric.buildActivity(HomeRootFragmentActivity.class, AppUnderTest.signIn()).setup().get();
        while (shadowOf(home).getNextStartedActivity() != null) ;
        ClickUtil.lastClickTime = 0;
        GlobalJumpUtils.jump(home, GlobalJumpUtils.SKIP_TYPE_TASK_MAP_EXCLUSIVE, "");
        AllTaskFragmentActivity tabs = AppUnderTest.next(home, AllTaskFragmentActivity.class);

        RequestModelYardPOI.YardPOIInfo[] poi = new RequestModelYardPOI.YardPOIInfo[1];
        assertTrue(AppUnderTest.await(() -> {
            for (Marker marker : SingleMapFragment.mapView.getMap().getMapScreenMarkers()) {
                if (marker.getObject() instanceof RequestModelYardPOI.YardPOIInfo) poi[0] = (RequestModelYardPOI.YardPOIInfo) marker.getObject();
            }
            return poi[0] != null;
        }));
        // what the POI's info window sends when its buy button is tapped (ExclusiveTaskMapInfoWindow)
        Intent buy = new Intent("obtain_yard_poi_exclusive").putExtra("productId", poi[0].productID)
                .putExtra("productType", poi[0].productType)
                .putExtra("lng", String.valueOf(poi[0].lng)).putExtra("lat", String.valueOf(poi[0].lat));
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).sendBroadcast(buy);
        Intent next = AppUnderTest.started(tabs);
        if (next.getComponent().getClassName().equals(H5WebViewActivity.class.getName())) {
            // a user who has not passed the yard POI guide exam yet: the exam page reports a pass, then buy again
            new JsAndroidBridge(Robolectric.buildActivity(H5WebViewActivity.class, next).setup().get())
                    .jsSendMessage("{\"action\":\"InnerPointGuide\"}");
            LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).sendBroadcast(buy);
            next = AppUnderTest.started(tabs);
        }
        assertEquals(CommunitySingleWorkActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<CommunitySingleWorkActivity> screen = Robolectric.buildActivity(CommunitySingleWorkActivity.class, next).setup();
        CommunitySingleWorkActivity work = screen.get();
        // the work screen reads the claimed POI from the local database; the server has it taken
        assertTrue(AppUnderTest.await(() -> AppUnderTest.texts(work).contains(poi[0].name)));
        assertFalse(AppUnderTest.backend("/gxd_task/search_all?productType=yard").contains("\"task_id\": \"" + poi[0].productID + "\""));
        // nothing shot and detected yet: the submit is refused
        // (the yard work and camera screens are the yard area's: their taps stay clicks until its layouts put 提交 on screen)
        AppUnderTest.tap(work.findViewById(R.id.submitButton));
        assertTrue(AppUnderTest.await(() -> ShadowToast.showedToast("请完成任务后再提交~")));

        // the capture button opens the camera for this POI's order
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        while (shadowOf(work).getNextStartedActivity() != null) ;
        AppUnderTest.tap(work.findViewById(R.id.captureButton));
        Intent camera = AppUnderTest.started(work);
        assertEquals(work.getOrderID(), camera.getStringExtra(CommunityCameraOperate.SINGLE_POI_ORDER_ID));
        GxdProTModeCameraActivity cam = Robolectric.buildActivity(GxdProTModeCameraActivity.class, camera).setup().get();
        surfaceUp(cam.getWindow().getDecorView());
        assertTrue(AppUnderTest.await(() -> !(cam.controller().getSnapshotController() instanceof EmptyCameraController)));
        // the auto mode's start shoots; the photo is kept for this order
        AppUnderTest.tap(cam.findViewById(R.id.start_layout));
        assertTrue(AppUnderTest.await(() -> AppUnderTest.db(() -> CommunityDatabase.getInstance().getIndividualPhotoDao()
                .queryAllPhotosWithOrderId(work.getOrderID()).size()) > 0));
        AppUnderTest.tap(cam.findViewById(R.id.pause_btn));
        cam.finish();

        // detection passes the photo shot at the POI, then the submit sends it with the comment and closes the screen
        AppUnderTest.tap(work.findViewById(R.id.detectView));
        assertTrue(AppUnderTest.await(() -> work.getViewModel().getPoi().getValue().getStatus() == 2));
        ((EditText) work.findViewById(R.id.commentEditText)).setText("门脸在东侧");
        Thread.sleep(1000); // the user types it; the button drops a tap within 1 s of the last (real clock)
        AppUnderTest.tap(work.findViewById(R.id.submitButton));
        assertTrue(AppUnderTest.await(work::isFinishing));
        screen.pause().stop().destroy(); // as the system does with a finished screen
        JSONObject[] record = new JSONObject[1];
        assertTrue(AppUnderTest.await(() -> (record[0] = AppUnderTest.task(poi[0].name).optJSONArray("records").optJSONObject(0)).optInt("status") == 1));
        assertEquals("门脸在东侧", record[0].getString("remark"));
        assertEquals(1, record[0].getJSONArray("pictures").length());
    }
}
