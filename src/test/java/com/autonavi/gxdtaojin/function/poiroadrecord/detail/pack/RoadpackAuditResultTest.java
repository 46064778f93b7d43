/*
 * Chains helpers from other tests to put a road package through claim, submit and audit on the
 * test backend, then checks the income on the audited package's result page and on one road's
 * result page. audited() is public so other tests can reuse it: it waits until the package reaches
 * the backend's audit records, passes every road of it through a test-only audit endpoint, and
 * opens the result from the audit tab of the package records. The amounts asserted follow from the
 * money that audited() sets on each road.
 */
package com.autonavi.gxdtaojin.function.poiroadrecord.detail.pack;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.autonavi.gxdtaojin.AppUnderTest;
import com.autonavi.gxdtaojin.HomeRootFragmentActivity;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.data.PoiRoadTaskInfo;
import com.autonavi.gxdtaojin.function.map.poiroad.work.RoadDetailTest;
import com.autonavi.gxdtaojin.function.poiroadrecord.detail.road.CPPoiRoadAuditedRoadResultActivity;
import com.autonavi.gxdtaojin.function.record.roadpackrecord.RoadpackRecordTest;
import com.autonavi.gxdtaojin.function.record.roadrecord.RoadRecordActivity;
import com.autonavi.gxdtaojin.function.record.roadrecord.RoadRecordTest;
import com.autonavi.gxdtaojin.function.roadpack.common_submit.RoadpackSubmitTest;
import com.autonavi.gxdtaojin.function.roadpack.gettask.RoadpackGetTaskTest;
import com.autonavi.gxdtaojin.toolbox.database.PoiRoadTaskManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A submitted road package, audited, opened from the package records' audit results. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppUnderTest.AgreedApplication.class)
public class RoadpackAuditResultTest {

    @Test
    public void auditedPackageShowsItsIncomeAndRoads() throws Exception {
        // location allowed on an earlier launch
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        HomeRootFragmentActivity home = Robolectric.buildActivity(HomeRootFragmentActivity.class, AppUnderTest.signIn()).setup().get();
        // The package id returned by the submit helper is what links submission to the audit step.
        CPPoiRoadAuditedPackResultActivity result = audited(home, RoadpackSubmitTest.submit(RoadpackGetTaskTest.host(home)));
        assertTrue(RoadDetailTest.awaitLong(() -> AppUnderTest.texts(result).contains("合格道路")));
        // 5.50 matches two roads at the 2.75 that audited() gives each road.
        assertTrue(AppUnderTest.texts(result).contains("¥5.50元"));
        // a road of it opens that road's result: its photos and its income
        ExpandableListView roads = result.findViewById(R.id.elv_road_explistview);
        // tapRow lets the pressed state show before the list delivers the click that opens the
        // road's result.
        RoadRecordTest.tapRow(roads.getChildAt(1));
        CPPoiRoadAuditedRoadResultActivity roadResult = AppUnderTest.next(result, CPPoiRoadAuditedRoadResultActivity.class);
        assertTrue(RoadDetailTest.awaitLong(() -> AppUnderTest.texts(roadResult).contains("照片1")));
        // The road page shows the per-road money of 2.75 set by the audit call.
        assertTrue(AppUnderTest.texts(roadResult).contains("¥2.75元"));
    }

    /** Waits for the submitted package in audit, passes each of its roads (and their reports), opens its result from the records. */
    public static CPPoiRoadAuditedPackResultActivity audited(HomeRootFragmentActivity home, String packageId) throws Exception {
        // Polls the backend's audit-type record list until the package id shows up, because it
        // need not be there right after submitting.
        assertTrue(RoadDetailTest.awaitLong(() -> AppUnderTest.backend(
                "/daolu/package/record_detail?audit_type=1&login_name=13900000001").contains(packageId)));
        // the operator passes each road of it
        for (String road : AppUnderTest.backend("/daolu/package/inner_record_detail?login_name=13900000001&package_task_id="
                + packageId).split("\"task_id\": \"")) {
            if (road.startsWith("{")) continue;
            // status=2 with money 2.75 and event_money 1.5 passes the road through the test-only
            // audit endpoint.
            AppUnderTest.backend("/_test/audit?status=2&money=2.75&event_money=1.5&task_id=" + road.substring(0, road.indexOf('"')));
        }
        RoadRecordActivity records = RoadpackRecordTest.open(home);
        // The audit tab's label carries a count in parentheses, so it is matched by its prefix.
        assertTrue(RoadDetailTest.awaitLong(() -> AppUnderTest.texts(records).stream().anyMatch(t -> t.startsWith("审核结果("))));
        View tab = AppUnderTest.withText(records.findViewById(R.id.rtv_tab), AppUnderTest.texts(records).stream()
                .filter(t -> t.startsWith("审核结果(")).findFirst().get());
        while (!tab.hasOnClickListeners()) tab = (View) tab.getParent();
        AppUnderTest.tap(tab);
        // the newest audited package comes first
        assertTrue(RoadDetailTest.awaitLong(() -> AppUnderTest.withText(records.getWindow().getDecorView(), "质量合格") != null));
        // The same climb finds the clickable list item that holds the quality-passed label.
        View item = AppUnderTest.withText(records.getWindow().getDecorView(), "质量合格");
        while (!item.hasOnClickListeners()) item = (View) item.getParent();
        AppUnderTest.tap(item);
        return AppUnderTest.next(records, CPPoiRoadAuditedPackResultActivity.class);
    }
}
