package com.autonavi.gxdtaojin.function.record.roadrecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.autonavi.gxdtaojin.AppUnderTest;
import com.autonavi.gxdtaojin.HomeRootFragmentActivity;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.map.poiroad.work.RoadDetailTest;
import com.autonavi.gxdtaojin.function.poiroadrecord.detail.road.CPPoiRoadAuditedRoadResultActivity;
import com.autonavi.gxdtaojin.toolbox.database.PoiRoadTaskManager;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.zip.ZipInputStream;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A shot road checked and submitted from its work screen: photos, finish, the IMU data recorded while shooting, local copy removed; its audit result. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppUnderTest.AgreedApplication.class)
public class RoadSubmitTest {

    @Test
    public void checkedRoadIsSentAndRemovedLocally() throws Exception {
        // location and notifications allowed on an earlier launch: home asks for nothing
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.POST_NOTIFICATIONS);
        Activity home = Robolectric.buildActivity(HomeRootFragmentActivity.class, AppUnderTest.signIn()).setup().get();
        String roadId = RoadDetailTest.road(0);
        String tasks = RoadDetailTest.get("/gxd_task/search_all?productType=road").getJSONArray("data").toString();
        String name = new JSONObject(tasks.substring(tasks.lastIndexOf('{', tasks.indexOf("\"" + roadId + "\"")))).getString("name");
        RoadWorkActivity work = Robolectric.buildActivity(RoadWorkActivity.class, RoadDetailTest.claim(home, roadId)).setup().get();
        RoadWorkTest.shootOne(work, roadId);
        shadowOf(work.getApplication()).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE); // a normal permission, granted on install
        AppUnderTest.tap(work.findViewById(R.id.imgBtnCheck));
        assertTrue(RoadDetailTest.awaitLong(() -> PoiRoadTaskManager.getInstance().getDataByTaskId(roadId).isCheckedPass()));
        AppUnderTest.tap(work.findViewById(R.id.working_submit_road));
        RoadRecordTest.confirm(); // not on Wi-Fi: upload anyway
        assertTrue(RoadDetailTest.awaitLong(() -> PoiRoadTaskManager.getInstance().getDataByTaskId(roadId) == null)
                || RoadDetailTest.awaitLong(() -> PoiRoadTaskManager.getInstance().getDataByTaskId(roadId) == null));
        // the server holds it as submitted (in audit), with its photo
        String inAudit = RoadDetailTest.get("/daolu/road_detail?audit_type=1").toString();
        assertTrue(inAudit, inAudit.contains("\"task_id\":\"" + roadId + "\""));
        assertTrue(inAudit.matches("(?s).*\"total_mile\":0\\.0[1-9].*"));
        // the order of the steps: the photos went up before the finish and the IMU step
        assertTrue(RoadDetailTest.awaitLong(() -> AppUnderTest.task(name).toString().contains("\"imu_time\"")));
        JSONArray records = AppUnderTest.task(name).getJSONArray("records");
        int sent = 0;
        for (int i = 0; i < records.length(); i++) {
            JSONObject r = records.getJSONObject(i);
            if (r.getInt("status") != 1) continue;
            sent++;
            assertTrue(r.getString("imu_path").endsWith("/" + roadId)); // where the task's IMU data went
            assertTrue(r.getJSONArray("forms").length() > 0);
            for (int j = 0; j < r.getJSONArray("forms").length(); j++) {
                assertTrue(r.getJSONArray("forms").getJSONObject(j).getLong("time") <= r.getLong("submit_time"));
                assertTrue(r.getJSONArray("forms").getJSONObject(j).getLong("time") <= r.getLong("imu_time"));
                assertTrue(r.getJSONArray("forms").getJSONObject(j).getJSONObject("data").getString("lat").startsWith("39.9")); // the photo's point
            }
        }
        assertTrue(sent > 0);
        // the IMU data recorded while the camera was open, zipped and put to OSS: its database, with samples
        JSONArray zips = new JSONArray(AppUnderTest.backend("/_test/files?key=/" + roadId + "/_"));
        assertEquals(1, zips.length());
        File imu = File.createTempFile("imu", ".sqlite");
        try (ZipInputStream zip = new ZipInputStream(new URL("http://127.0.0.1:" + System.getenv().getOrDefault("BACKEND_PORT", "8765")
                + "/" + zips.getString(0)).openStream())) {
            assertTrue(zip.getNextEntry().getName().endsWith(".sqlite"));
            Files.copy(zip, imu.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(imu.getPath(), null, SQLiteDatabase.OPEN_READONLY)) {
            assertTrue(DatabaseUtils.queryNumEntries(db, "ACC") > 0);
        }
        // failed by the operator, the road's result opens from the road records' audit results, with the reason
        AppUnderTest.backend("/_test/audit?status=3&reason=blurred&task_id=" + roadId);
        RoadRecordActivity.launch(home);
        RoadRecordActivity recs = AppUnderTest.next(home, RoadRecordActivity.class);
        // the results tab counts it (the server's road_num)
        assertTrue(RoadDetailTest.awaitLong(() -> AppUnderTest.texts(recs).stream().anyMatch(t -> t.matches("审核结果\\([1-9]\\d*\\)"))));
        AppUnderTest.click(recs.findViewById(R.id.rtv_tab), AppUnderTest.texts(recs).stream().filter(t -> t.startsWith("审核结果(")).findFirst().get());
        assertTrue(RoadDetailTest.awaitLong(() -> AppUnderTest.click(recs.getWindow().getDecorView(), "道路" + roadId)));
        CPPoiRoadAuditedRoadResultActivity result = AppUnderTest.next(recs, CPPoiRoadAuditedRoadResultActivity.class);
        assertTrue(RoadDetailTest.awaitLong(() -> AppUnderTest.texts(result).contains("不合格原因：blurred")));
    }
}
