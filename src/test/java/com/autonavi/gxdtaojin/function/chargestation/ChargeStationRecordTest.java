/*
 * Drives ChargeStationRecordActivity against the test backend reached through
 * AppUnderTest.backend. Each test first puts a task into a known state by calling backend paths
 * for the login name 13900000001. Only then does it build the signed-in home activity, start the
 * record screen from it and pick that screen up with AppUnderTest.next. The first test claims a
 * new-area-building task, sees it on the first tab, marks it finished, and expects it on the
 * second tab with a positive count in that tab's title. The second claims, submits, finishes and
 * audits a charger task. It then checks that the first page is empty, the third tab lists the
 * task, and the task's detail shows the result and the amount.
 */
package com.autonavi.gxdtaojin.function.chargestation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.viewpager.widget.ViewPager;
import android.widget.TextView;

import com.autonavi.gxdtaojin.AppUnderTest;
import com.autonavi.gxdtaojin.HomeRootFragmentActivity;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.mygold.UnSubmitFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A claimed new-building task shows on the generic record screen (charger, mall, new area, treasure road) to be submitted, then under "审核中" once sent. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppUnderTest.AgreedApplication.class)
public class ChargeStationRecordTest {

    @Test
    public void submittedTaskIsListedInAudit() throws Exception {
        // The id is taken with a regex from the raw response text, not parsed as JSON, so the
        // pattern depends on the exact space after the colon; the first match is the task that
        // gets claimed.
        Matcher id = Pattern.compile("\"task_id\": \"(\\d+)\"").matcher(AppUnderTest.backend("/gxd_task/search_all?productType=new_area_building&login_name=13900000001"));
        // find() must succeed before group(1) is read; otherwise group throws
        // IllegalStateException.
        assertTrue(id.find());
        // The claim happens before any screen opens, so the record screen's first load already
        // sees the task.
        AppUnderTest.backend("/task/take?productId=" + id.group(1) + "&login_name=13900000001");

        Activity home = Robolectric.buildActivity(HomeRootFragmentActivity.class, AppUnderTest.signIn()).setup().get();
        ChargeStationRecordActivity.Companion.start(home, "商厦包", "new_area_building");
        ChargeStationRecordActivity toSubmit = AppUnderTest.next(home, ChargeStationRecordActivity.class);
        // claimed and not sent yet: on the to-submit tab, with the time it expires
        assertTrue(AppUnderTest.await(() -> AppUnderTest.texts(toSubmit).contains("新商厦绕楼")
                && AppUnderTest.texts(toSubmit).stream().anyMatch(t -> t.startsWith("过期时间：20"))));
        // Finishing this screen and starting a new one makes the list load again after the backend
        // state changes, instead of waiting on the old screen to refresh.
        toSubmit.finish();
        // Only submitFinish is called for this task, with no separate submit step.
        AppUnderTest.backend("/task/submitFinish?taskId=" + id.group(1) + "&login_name=13900000001");
        ChargeStationRecordActivity.Companion.start(home, "商厦包", "new_area_building");
        ChargeStationRecordActivity records = AppUnderTest.next(home, ChargeStationRecordActivity.class);
        TabLayout tabs = records.findViewById(R.id.mTabLayout);
        // Index 1 is the second tab, whose title is checked below against 审核中.
        tabs.getTabAt(1).select();
        assertTrue(AppUnderTest.await(() -> AppUnderTest.texts(records).contains("新商厦绕楼")));
        // The count is read from the tab's custom view title, not from Tab.getText.
        TextView audit = tabs.getTabAt(1).getCustomView().findViewById(R.id.item_tab_title);
        // The pattern wants 审核中 followed by a positive integer without a leading zero: "审核中(1)"
        // and "审核中(12)" pass, "审核中(0)" fails. Tasks that other runs left in audit therefore do not
        // break it, and the actual text becomes the failure message.
        assertTrue(audit.getText().toString(), audit.getText().toString().matches("审核中\\([1-9]\\d*\\)"));
    }

    /** An audited charger is no longer to be submitted; under 审核完成 it is tapped and its detail shows the result and the money. */
    @Test
    public void auditedChargerShowsItsResultAndMoney() throws Exception {
        // Unlike the first test, the id comes from the JSON task that AppUnderTest.task finds by
        // its name.
        String id = AppUnderTest.task("充电桩复核").getString("task_id");
        AppUnderTest.backend("/task/take?productId=" + id + "&login_name=13900000001");
        // data=%7B%7D is the URL-encoded empty JSON object {}.
        AppUnderTest.backend("/task/submit?taskId=" + id + "&data=%7B%7D&login_name=13900000001");
        AppUnderTest.backend("/task/submitFinish?taskId=" + id + "&login_name=13900000001");
        // A test-only endpoint records the audit with status 2 and money 4.6; the detail screen is
        // expected to show 通过 and the money as +4.60元, with two decimals.
        AppUnderTest.backend("/_test/audit?task_id=" + id + "&status=2&money=4.6");

        Activity home = Robolectric.buildActivity(HomeRootFragmentActivity.class, AppUnderTest.signIn()).setup().get();
        ChargeStationRecordActivity.Companion.start(home, "充电桩", "charge_station");
        ChargeStationRecordActivity records = AppUnderTest.next(home, ChargeStationRecordActivity.class);
        TabLayout tabs = records.findViewById(R.id.mTabLayout);
        // Index 2 is the third tab, 审核完成.
        TextView done = tabs.getTabAt(2).getCustomView().findViewById(R.id.item_tab_title);
        // The title is awaited rather than read at once, so the counts have time to load; it uses
        // the same positive-count pattern as the first test.
        assertTrue(AppUnderTest.await(() -> done.getText().toString().matches("审核完成\\([1-9]\\d*\\)")));
        // the to-submit page, shown first, lists it no more
        View toSubmit = records.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof UnSubmitFragment).findFirst().get().getView();
        // The empty-list text is awaited first, so the absence check that follows runs on a loaded
        // page rather than a blank one.
        assertTrue(AppUnderTest.await(() -> AppUnderTest.withText(toSubmit, "暂无数据") != null));
        assertNull(AppUnderTest.withText(toSubmit, "充电桩复核"));
        // The tab's own view is tapped instead of calling select(); the next assert checks that
        // the ViewPager moved to page 2.
        AppUnderTest.tap(tabs.getTabAt(2).view);
        assertEquals(2, ((ViewPager) records.findViewById(R.id.mViewPager)).getCurrentItem());
        assertTrue(AppUnderTest.await(() -> AppUnderTest.texts(records).contains("充电桩复核")));
        // its row counts the one form sent as passed
        assertTrue(AppUnderTest.texts(records).toString(), AppUnderTest.texts(records).contains("提交量：1 通过量：1 未通过：0"));
        // click looks the row up by its text under the decor view and must report true before the
        // detail screen is expected.
        assertTrue(AppUnderTest.click(records.getWindow().getDecorView(), "充电桩复核"));
        ChargeStationRecordDetailActivity detail = AppUnderTest.next(records, ChargeStationRecordDetailActivity.class);
        // The 4.6 set by the audit endpoint has to appear formatted as +4.60元.
        assertTrue(AppUnderTest.texts(detail).toString(), AppUnderTest.await(() -> AppUnderTest.texts(detail).contains("通过")
                && AppUnderTest.texts(detail).contains("+4.60元")));
    }
}
