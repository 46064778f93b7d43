package com.autonavi.gxdtaojin.function.map.poiroad.report.typeselect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.autonavi.gxdtaojin.AppUnderTest;
import com.autonavi.gxdtaojin.HomeRootFragmentActivity;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.map.poiroad.work.CPPOIRoadWorkingFragment;
import com.autonavi.gxdtaojin.function.map.poiroad.work.RoadDetailTest;
import com.autonavi.gxdtaojin.function.poiroadrecord.detail.pack.CPPoiRoadAuditedPackResultActivity;
import com.autonavi.gxdtaojin.function.poiroadrecord.detail.pack.RoadpackAuditResultTest;
import com.autonavi.gxdtaojin.function.poiroadrecord.detail.report.CPPoiRoadAuditedReportResultActivity;
import com.autonavi.gxdtaojin.function.roadpack.common_submit.RoadpackSubmitTest;
import com.autonavi.gxdtaojin.function.roadpack.gettask.RoadpackGetTaskTest;
import com.autonavi.gxdtaojin.toolbox.camera.GxdProContinueManualCameraActivity;

import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** A road event reported from the road package's work page: its type, its roads, its evidence photos; its audit result. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppUnderTest.AgreedApplication.class)
public class RoadReportTest {

    @Test
    public void reportIsSentWithItsPhoto() throws Exception {
        JSONObject pack = RoadDetailTest.get("/daolu/package/search_by_id?package_name="
                + URLEncoder.encode(RoadpackGetTaskTest.PACKAGE, "UTF-8"));
        System.setProperty("standin.location", pack.getString("lat") + "," + pack.getString("lng") + ",10"); // on the road
        // location allowed on an earlier launch
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        HomeRootFragmentActivity home = Robolectric.buildActivity(HomeRootFragmentActivity.class, AppUnderTest.signIn()).setup().get();
        FragmentActivity host = RoadpackGetTaskTest.host(home);
        CPPOIRoadWorkingFragment work = RoadpackGetTaskTest.claim(host);
        String taskId = work.getArguments().getString("PoiRoadTaskDataInfo");
        Thread.sleep(1100); // the work page ignores a tap within 1 s of the last one
        AppUnderTest.tap(host.findViewById(R.id.ivRoadReport));
        click(AppUnderTest.withText(host.getWindow().getDecorView(), "施工"));
        click(host.findViewById(R.id.next_btn));
        click(host.findViewById(R.id.all_select_btn)); // every road of the task
        click(host.findViewById(R.id.next_btn));
        AppUnderTest.snap(host.findViewById(R.id.tvSubmitBtn), "road_report_evidence");
        click(host.findViewById(R.id.tvSubmitBtn)); // no photo yet: refused
        assertEquals("拍摄照片不足3张\n请继续拍摄", ShadowToast.getTextOfLatestToast());
        // the evidence photos, shot on the spot
        shadowOf(host.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        AppUnderTest.tap(host.findViewById(R.id.ivTakePic));
        Intent opened = AppUnderTest.started(host);
        GxdProContinueManualCameraActivity camera = Robolectric.buildActivity(GxdProContinueManualCameraActivity.class, opened).setup().get();
        camera.controller().getCameraPreviewView().getSurfaceTextureListener() // the display gives the preview its surface
                .onSurfaceTextureAvailable(new SurfaceTexture(0), 640, 480);
        assertTrue(AppUnderTest.await(() -> camera.controller().getSnapshotController().getClass().getSimpleName().startsWith("Camera")));
        camera.onOrientationChanged(90, 0, 0, new float[9], false, null); // the orientation sensor's report
        for (int i = 0; i < 3; i++) { // three at least
            AppUnderTest.tap(camera.findViewById(R.id.shot_btn));
            assertTrue(AppUnderTest.await(() -> camera.stateManager().getCurState() == 4)); // its preview
            Thread.sleep(200); // the buttons ignore a tap within 200 ms of the last one
            AppUnderTest.tap(camera.findViewById(R.id.camera_operate_confirm_btn));
            Thread.sleep(200);
        }
        AppUnderTest.snap(camera.findViewById(R.id.image_with_num), "road_report_camera");
        camera.finish();
        shadowOf(host).receiveResult(opened, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        idle();
        AppUnderTest.snap(host.findViewById(R.id.tvSubmitBtn), "road_report_evidence_shot");
        click(host.findViewById(R.id.tvSubmitBtn));
        // the report flow closes back to the work page, and the server holds the event with its photo
        assertTrue(RoadDetailTest.awaitLong(() -> { idle(); return host.getSupportFragmentManager().findFragmentById(R.id.fl_layer) == work; }));
        JSONArray events = new JSONArray(AppUnderTest.backend("/_test/road_events?task_id=" + taskId));
        JSONObject event = events.getJSONObject(events.length() - 1);
        assertEquals(3, event.getJSONArray("pics").length());
        assertTrue(event.getJSONArray("road_id_list").length() > 0);
        // the package submitted and audited, the report's own result opens from the package's result
        CPPoiRoadAuditedPackResultActivity result = RoadpackAuditResultTest.audited(home, RoadpackSubmitTest.submit(host, work));
        click(result.findViewById(R.id.cl_income_report));
        ListView reports = result.findViewById(R.id.lv_road_listview);
        assertTrue(RoadDetailTest.awaitLong(() -> reports.getChildCount() > 0));
        com.autonavi.gxdtaojin.function.record.roadrecord.RoadRecordTest.tapRow(reports.getChildAt(0));
        CPPoiRoadAuditedReportResultActivity report = AppUnderTest.next(result, CPPoiRoadAuditedReportResultActivity.class);
        assertTrue(RoadDetailTest.awaitLong(() -> AppUnderTest.texts(report).contains("上报100%，审核有效100%，审核无效0%")));
        assertTrue(AppUnderTest.texts(report).contains("¥1.50元"));
    }

    private static void click(View view) {
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        AppUnderTest.tap(view);
        idle(); // ButterKnife's listeners take one click a frame
    }

    /** A camera button (the camera steps: helper w50's), clicked as before. */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
