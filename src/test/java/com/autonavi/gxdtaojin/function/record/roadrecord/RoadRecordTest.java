/*
 * Claims one road, deletes it from the road records in batch mode, and checks that it is gone from
 * the device database and back at status 0 on the backend. The static helpers tapRow, confirm,
 * press and listIn are also used by the road package tests, which drive the same records screen
 * and dialogs.
 */
package com.autonavi.gxdtaojin.function.record.roadrecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.autonavi.gxdtaojin.AppUnderTest;
import com.autonavi.gxdtaojin.HomeRootFragmentActivity;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.map.poiroad.work.RoadDetailTest;
import com.autonavi.gxdtaojin.toolbox.database.PoiRoadTaskManager;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A claimed road in the road records, deleted there, which gives it back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppUnderTest.AgreedApplication.class)
public class RoadRecordTest {

    @Test
    public void deletingAClaimedRoadGivesItBack() throws Exception {
        Activity home = Robolectric.buildActivity(HomeRootFragmentActivity.class, AppUnderTest.signIn()).setup().get();
        // The id from road(0) is used for the claim and for every later check.
        String roadId = RoadDetailTest.road(0);
        RoadDetailTest.claim(home, roadId);
        RoadRecordActivity.launch(home);
        RoadRecordActivity records = AppUnderTest.next(home, RoadRecordActivity.class);
        assertTrue(RoadDetailTest.awaitLong(() -> AppUnderTest.texts(records).contains("道路" + roadId)));
        assertTrue(AppUnderTest.texts(records).contains("待提交(1)"));
        AppUnderTest.tap(records.findViewById(R.id.tv_batch));
        AppUnderTest.snap(records.findViewById(R.id.tv_batch), "road_records_delete");
        AppUnderTest.tap(records.findViewById(R.id.btn_right)); // nothing picked yet: refused, the batch stays open
        assertEquals("未选中任何道路", ShadowToast.getTextOfLatestToast());
        ListView list = listIn(records.findViewById(R.id.vp_pager));
        Thread.sleep(2100); // the list ignores a tap within 2 s of the last one
        tapRow(list.getChildAt(1));
        AppUnderTest.tap(records.findViewById(R.id.btn_right));
        // confirm() presses the right button of the delete dialog.
        confirm();
        assertTrue(RoadDetailTest.awaitLong(() -> AppUnderTest.texts(records).contains("待提交(0)")));
        // The delete also removes the task from the device database, so the lookup by task id
        // returns null.
        assertNull(PoiRoadTaskManager.getInstance().getDataByTaskId(roadId));
        // status 0 in the backend's detail shows the road was given back.
        assertTrue(RoadDetailTest.get("/daolu/task_detail?road_id=" + roadId).getString("data").contains("\"status\": 0"));
    }

    /** Taps a row of a list: the list clicks its item once the row's pressed state has shown. */
    public static void tapRow(View row) {
        AppUnderTest.tap(row);
        // Advancing the main looper by 500 ms runs the click that the list delivers after the
        // pressed state; without it the row would not be picked yet.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
    }

    /** Presses the right button of the two-button dialog on top. */
    public static void confirm() {
        press(R.id.btn_dialog_right);
    }

    /** Presses that button of the topmost shown dialog that has it. */
    public static void press(int button) {
        // Dialogs are searched from the newest back, so the topmost one wins when several have the
        // button, and hidden ones are skipped.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            View right = shown.get(i).findViewById(button);
            if (shown.get(i).isShowing() && right != null) {
                AppUnderTest.tap(right);
                return;
            }
        }
        // With no matching shown dialog, the failure is raised at the press itself instead of as a
        // later wrong count.
        throw new AssertionError("no dialog to confirm");
    }

    /**
     * Depth-first search that returns the first ListView found under the view, or null if there is
     * none.
     */
    public static ListView listIn(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = listIn(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
