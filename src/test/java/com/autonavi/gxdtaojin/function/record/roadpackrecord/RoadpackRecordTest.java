/*
 * Claims a road package, opens the road package records through the reward tab, and deletes the
 * claim in batch mode. It checks the pending count on screen and that the backend, asked under a
 * second login, shows the package as claimable again. open() is public and the audit-result test
 * reuses it; it clears home's guide, waits until the task record list has a road-package section,
 * then clicks that section.
 */
package com.autonavi.gxdtaojin.function.record.roadpackrecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.autonavi.gxdtaojin.AppUnderTest;
import com.autonavi.gxdtaojin.HomeRootFragmentActivity;
import com.autonavi.gxdtaojin.R;
import unnamed.TaskRecordBundle;
import com.autonavi.gxdtaojin.function.TaskRecord.Controller.GTTaskRecordFragment;
import com.autonavi.gxdtaojin.function.TaskRecord.adapter.TaskRecordAdapter;
import com.autonavi.gxdtaojin.function.map.poiroad.work.RoadDetailTest;
import com.autonavi.gxdtaojin.function.record.roadrecord.RoadRecordActivity;
import com.autonavi.gxdtaojin.function.record.roadrecord.RoadRecordTest;
import com.autonavi.gxdtaojin.function.record.roadpackrecord.fragment.submit.RoadpackSubmitAdapter;
import com.autonavi.gxdtaojin.function.roadpack.gettask.RoadpackGetTaskTest;

import java.lang.reflect.Field;
import java.net.URLEncoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A claimed road package in the road package records, opened from the reward tab's record list, and deleted there. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppUnderTest.AgreedApplication.class)
public class RoadpackRecordTest {

    @Test
    public void claimedPackageIsListedAndDeleted() throws Exception {
        // location allowed on an earlier launch
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        HomeRootFragmentActivity home = Robolectric.buildActivity(HomeRootFragmentActivity.class, AppUnderTest.signIn()).setup().get();
        // The claim goes through home's host, so the package is already in the records when they
        // open.
        RoadpackGetTaskTest.claim(RoadpackGetTaskTest.host(home));
        RoadRecordActivity records = open(home);
        // the map guide of a first opening shows on the screen's window, as a device allows only there
        Field guide = RoadpackRecordFragment.class.getDeclaredField("mHelpPopup");
        guide.setAccessible(true);
        View popup = ((PopupWindow) guide.get(records.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof RoadpackRecordFragment).findFirst().get())).getContentView().getRootView();
        assertEquals(records.getWindow().getDecorView().getWindowToken(), ((WindowManager.LayoutParams) popup.getLayoutParams()).token);
        assertTrue(RoadDetailTest.awaitLong(() -> AppUnderTest.texts(records).contains("道路包" + RoadpackGetTaskTest.PACKAGE)));
        assertTrue(AppUnderTest.texts(records).contains("待提交(1)"));
        // deleted there: given up on the server, free for another user
        AppUnderTest.tap(records.findViewById(R.id.tv_batch));
        AppUnderTest.snap(records.findViewById(R.id.tv_batch), "pack_records_delete");
        ListView list = RoadRecordTest.listIn(records.findViewById(R.id.vp_pager));
        // The ListView wraps its adapter in a HeaderViewListAdapter, so the package adapter is
        // unwrapped to read its selected items.
        RoadpackSubmitAdapter adapter = (RoadpackSubmitAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        // the list shows the phone's packages at once and the server's a moment later, which drops a pick made before
        assertTrue(RoadDetailTest.awaitLong(() -> {
            // A row is tapped only while nothing is selected, so a refresh that clears the pick
            // gets a fresh tap on the next poll, and a pick already made is never tapped off
            // again.
            if (adapter.getSelectItems().isEmpty() && list.getChildCount() > 1) RoadRecordTest.tapRow(list.getChildAt(1));
            shadowOf(Looper.getMainLooper()).idle();
            return !adapter.getSelectItems().isEmpty();
        }));
        AppUnderTest.tap(records.findViewById(R.id.btn_right));
        RoadRecordTest.press(R.id.btn_dialog_left); // cancelled: kept
        assertTrue(RoadDetailTest.awaitLong(() -> AppUnderTest.texts(records).contains("待提交(1)")));
        AppUnderTest.tap(records.findViewById(R.id.btn_right));
        // confirm() presses the right button of the dialog on top.
        RoadRecordTest.confirm();
        assertTrue(RoadDetailTest.awaitLong(() -> AppUnderTest.texts(records).contains("待提交(0)")));
        // can_bd_flag 1 under another login name is taken as the package being free for another
        // user to claim.
        assertTrue(AppUnderTest.backend("/daolu/package/search_by_id?login_name=13900000002&package_name="
                + URLEncoder.encode(RoadpackGetTaskTest.PACKAGE, "UTF-8")).contains("\"can_bd_flag\": 1"));
    }

    /** The road package records, opened from the reward tab's record list. */
    public static RoadRecordActivity open(HomeRootFragmentActivity home) {
        // Home's guide is cleared first, so it cannot cover the reward tab when it is tapped.
        AppUnderTest.passGuide(home);
        AppUnderTest.tap(home.findViewById(R.id.reward));
        RecyclerView[] rows = new RecyclerView[1];
        // Polls until a task record fragment has a view and its adapter holds a section titled
        // 道路包; the one-slot array carries the found RecyclerView out of the lambda.
        assertTrue(AppUnderTest.await(() -> (rows[0] = home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof GTTaskRecordFragment && f.getView() != null)
                .map(f -> (RecyclerView) f.getView().findViewById(R.id.recycler_view)).findFirst().orElse(null)) != null
                && ((TaskRecordAdapter) rows[0].getAdapter()).getData().stream().anyMatch(b -> "道路包".equals(b.getTitle()))));
        // The section's position is the index of its title in the adapter's data, used to scroll
        // it into view before clicking.
        int row = ((TaskRecordAdapter) rows[0].getAdapter()).getData().stream().map(TaskRecordBundle::getTitle).toList().indexOf("道路包");
        rows[0].scrollToPosition(row);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // the list lays out the sections it got
        assertTrue(AppUnderTest.click(rows[0], "道路包"));
        return AppUnderTest.next(home, RoadRecordActivity.class);
    }
}
