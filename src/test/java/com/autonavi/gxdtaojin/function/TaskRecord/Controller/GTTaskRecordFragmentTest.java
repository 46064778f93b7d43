/*
 * Two tests on home's reward tab. The first waits for the record list, checks that the expected
 * task titles come in order, opens the gold-mine entry and backs out, then scrolls to the
 * charge-station entry and checks the intent it starts. The second claims a charge-station task on
 * the backend, ages the claim, and expects an expiry tag on the type-10 entry; the claim is
 * deleted afterwards whatever the outcome.
 */
package com.autonavi.gxdtaojin.function.TaskRecord.Controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import androidx.recyclerview.widget.RecyclerView;

import com.autonavi.gxdtaojin.AppUnderTest;
import com.autonavi.gxdtaojin.HomeRootFragmentActivity;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.TaskRecord.adapter.TaskRecordAdapter;
import com.autonavi.gxdtaojin.function.chargestation.ChargeStationRecordActivity;
import com.autonavi.gxdtaojin.function.mygold.CPMyTaskActivity;

import unnamed.TaskRecordBundle;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Home's reward tab lists a record entry for each task type on offer, tags claims about to expire; an entry opens its records. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppUnderTest.AgreedApplication.class)
public class GTTaskRecordFragmentTest {

    @Test
    public void rewardTabListsRecordsByType() {
        HomeRootFragmentActivity home = Robolectric.buildActivity(HomeRootFragmentActivity.class, AppUnderTest.signIn()).setup().get();
        AppUnderTest.tap(home.findViewById(R.id.reward));
        List<String> types = Arrays.asList("道路任务", "金矿任务", "楼栋号", "商厦连拍", "室内验店", "区域包", "商厦包",
                "发现新店", "答题任务", "充电桩");
        RecyclerView[] rows = new RecyclerView[1];
        assertTrue(AppUnderTest.await(() -> {
            rows[0] = home.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof GTTaskRecordFragment)
                    .map(f -> (RecyclerView) f.getView().findViewById(R.id.recycler_view)).findFirst().orElse(null);
            // Re-reads the list on every poll until it has at least as many rows as expected
            // titles.
            return rows[0] != null && rows[0].getAdapter().getItemCount() >= types.size();
        }));
        // Unlisted titles are filtered out, so extra entries are allowed but order and single
        // occurrence of each expected title are checked.
        assertEquals(types, ((TaskRecordAdapter) rows[0].getAdapter()).getData().stream().map(TaskRecordBundle::getTitle)
                .filter(types::contains).collect(Collectors.toList()));
        // 金矿任务 opens my tasks, whose back button returns to the records
        int gold = types.indexOf("金矿任务");
        // The adapter position is taken from the expected list, so it matches only while no
        // unlisted entry comes before it.
        AppUnderTest.tap(rows[0].getLayoutManager().findViewByPosition(gold));
        CPMyTaskActivity tasks = AppUnderTest.next(home, CPMyTaskActivity.class);
        AppUnderTest.snap(tasks.findViewById(R.id.view_pager), "mytask");
        AppUnderTest.tap(tasks.findViewById(R.id.title_left_button));
        // The back button finishes the activity rather than starting another.
        assertTrue(tasks.isFinishing());
        int charge = types.indexOf("充电桩");
        rows[0].scrollToPosition(charge);
        // findViewByPosition returns null for rows not laid out, so the scroll must be processed
        // before the tap.
        shadowOf(Looper.getMainLooper()).idle();
        AppUnderTest.tap(rows[0].getLayoutManager().findViewByPosition(charge));
        // the charge-station records (that screen belongs to its own job)
        Intent records = AppUnderTest.started(home);
        assertEquals(ChargeStationRecordActivity.class.getName(), records.getComponent().getClassName());
        // The extra tells the records screen which type to show.
        assertEquals("charge_station", records.getStringExtra("taskType"));
    }

    @Test
    public void claimAboutToExpireIsTagged() {
        // Picks the first task_id in the charge-station search result.
        Matcher task = Pattern.compile("\"task_id\": \"([^\"]+)\"").matcher(
                AppUnderTest.backend("/gxd_task/search_all?login_name=13900000001&productType=charge_station"));
        // Fails here if the server offers no charge-station task.
        assertTrue(task.find());
        String id = task.group(1);
        // Claims it for the test account; the delete in finally keeps the claim from reaching
        // other tests.
        AppUnderTest.backend("/task/take?login_name=13900000001&task_id=" + id);
        try {
            // taken 60 hours ago, so it expires in less than a day
            AppUnderTest.backend("/_test/age_claim?hours=60&task_id=" + id);
            // Home is built after the aging so its first load already sees the near expiry.
            HomeRootFragmentActivity home = Robolectric.buildActivity(HomeRootFragmentActivity.class, AppUnderTest.signIn()).setup().get();
            AppUnderTest.tap(home.findViewById(R.id.reward));
            // Fragments without a view yet are skipped; type 10 must read "N个即将过期" with N at least
            // 1.
            assertTrue(AppUnderTest.await(() -> home.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof GTTaskRecordFragment && f.getView() != null)
                    .flatMap(f -> ((TaskRecordAdapter) ((RecyclerView) f.getView().findViewById(R.id.recycler_view)).getAdapter()).getData().stream())
                    .anyMatch(b -> b.getType() == 10 && b.getDetail().matches("[1-9][0-9]*个即将过期"))));
        } finally {
            // Runs even when the assertion fails.
            AppUnderTest.backend("/task/delete?login_name=13900000001&task_id=" + id);
        }
    }
}
