/*
 * Opens an audited mall record from the records list and checks that its detail shows the shop and
 * floor that were submitted. If the backend has no audited record yet, the test first makes one
 * with direct backend calls: take, one shop, finish, then the test audit route. On later runs the
 * existing record is reused. The row is found on the result tab's page and tapped through its list
 * item, since the row opens the detail.
 */
package com.autonavi.gxdtaojin.function.indoor;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.autonavi.gxdtaojin.AppUnderTest;
import com.autonavi.gxdtaojin.HomeRootFragmentActivity;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.chargestation.ChargeStationRecordActivity;
import com.google.android.material.tabs.TabLayout;

import java.net.URLEncoder;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.TaskRouter;

/** An audited mall record opens from the mall records' result tab and shows its shops by floor. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppUnderTest.AgreedApplication.class)
public class IndoorRecordDetailTest {
    /**
     * This query suffix is appended to the worker's backend calls so they act for that login.
     */
    private static final String USER = "&login_name=13900000001";

    @Test
    public void auditedRecordShowsItsShops() throws Exception {
        JSONObject task = AppUnderTest.task("商场连拍北馆");
        String id = task.getString("task_id");
        JSONArray records = task.getJSONArray("records");
        // Seeding runs only when there is no record or the first one is below status 2. Status 2
        // is the value the audit call below sets, so repeated runs do not seed twice.
        if (records.length() == 0 || records.getJSONObject(0).getInt("status") < 2) {
            // the worker's claim, one shop shot on F1 and the submit, then the operator's audit
            AppUnderTest.backend("/task/take?productId=" + id + USER);
            AppUnderTest.backend("/indoor/submitPoi?task_id=" + id + "&floor=F1&name=" + URLEncoder.encode("北馆咖啡", "UTF-8") + USER);
            AppUnderTest.backend("/indoor/submitFinish?task_id=" + id + USER);
            AppUnderTest.backend("/_test/audit?task_id=" + id + "&status=2");
        }

        HomeRootFragmentActivity home = Robolectric.buildActivity(HomeRootFragmentActivity.class, AppUnderTest.signIn()).setup().get();
        // Routing with the single product "indoor" opens the shared records list screen.
        TaskRouter.routeJumpTasks(home, new HashSet<>(Set.of("indoor")));
        ChargeStationRecordActivity list = AppUnderTest.next(home, ChargeStationRecordActivity.class);
        // Tab index 2 is the result tab, matching the pager item read below.
        AppUnderTest.tap(((TabLayout) list.findViewById(R.id.mTabLayout)).getTabAt(2).view);
        // the row on the result tab's page (the claimed task's row on the to-submit page opens its detail)
        Fragment results = ((FragmentStatePagerAdapter) ((ViewPager) list.findViewById(R.id.mViewPager)).getAdapter()).getItem(2);
        // A one-element array lets the polling lambda keep the row text view it finds.
        View[] item = new View[1];
        // Waits until the page has a view and that view holds the task title; until then the text
        // lookup has nothing to search.
        assertTrue(AppUnderTest.texts(list).toString(), AppUnderTest.await(() -> results.getView() != null
                && (item[0] = AppUnderTest.withText(results.getView(), "商场连拍北馆")) != null));
        // The tap goes to the enclosing list row, because the row, not the text inside it, opens
        // the detail.
        AppUnderTest.tap(itemOf(item[0]));
        IndoorRecordDetailActivity detail = AppUnderTest.next(list, IndoorRecordDetailActivity.class);
        assertTrue(AppUnderTest.texts(detail).toString(), AppUnderTest.await(() -> AppUnderTest.texts(detail).contains("北馆咖啡")));
        // The floor label must appear somewhere in the detail window, next to the shop name
        // checked above.
        assertNotNull(AppUnderTest.withText(detail.getWindow().getDecorView(), "F1"));
    }

    /** The list row that holds the view. */
    private static View itemOf(View view) {
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        // The returned view is the direct child of the RecyclerView, which is the row itself.
        return view;
    }
}
