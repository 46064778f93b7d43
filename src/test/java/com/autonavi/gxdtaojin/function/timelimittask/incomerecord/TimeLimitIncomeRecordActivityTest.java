/*
 * Checks that a time-limited task which is taken and then submitted as finished shows on the
 * income record screen as positive money with the 待入账 label. The test grants location and signs in
 * to home, then waits until the backend lists bound tasks for the seeded login. It picks the
 * nearest one with nearest(), takes it and finishes it through backend calls, opens the task list
 * and taps its income link to reach the record screen.
 */
package com.autonavi.gxdtaojin.function.timelimittask.incomerecord;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.autonavi.gxdtaojin.AppUnderTest;
import com.autonavi.gxdtaojin.HomeRootFragmentActivity;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.timelimittask.tasklist.TimeLimitTaskListActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Once a bound task is done, the list's income link shows its money as pending (待入账). */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppUnderTest.AgreedApplication.class)
public class TimeLimitIncomeRecordActivityTest {

    @Test
    public void doneTaskShowsAsPendingIncome() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        HomeRootFragmentActivity home = Robolectric.buildActivity(HomeRootFragmentActivity.class, AppUnderTest.signIn()).setup().get();
        // home binds the tasks near the user (where a home first had a fix); the user collects the nearest (that
        // collection is another job's)
        String[] task = new String[1];
        // await re-runs the lambda until it returns true, so the wait ends once nearest() finds a
        // bound task. The one-slot array is needed because a lambda cannot assign a local
        // variable.
        assertTrue(AppUnderTest.await(() -> (task[0] = nearest(AppUnderTest.backend("/time_limit_task/task_list?login_name=13900000001"))) != null));
        // Taking must come before submitFinish, and both use the same login name as the list
        // query.
        AppUnderTest.backend("/task/take?login_name=13900000001&task_id=" + task[0]);
        AppUnderTest.backend("/task/submitFinish?login_name=13900000001&task_id=" + task[0]);

        TimeLimitTaskListActivity.launch(home);
        TimeLimitTaskListActivity list = AppUnderTest.next(home, TimeLimitTaskListActivity.class);
        AppUnderTest.tap(list.findViewById(R.id.go_list_ll));
        TimeLimitIncomeRecordActivity income = AppUnderTest.next(list, TimeLimitIncomeRecordActivity.class);
        RecyclerView rows = income.findViewById(R.id.recycler_view);
        // Rows fill in asynchronously, so the test waits until the adapter holds more than one
        // item.
        assertTrue(AppUnderTest.await(() -> rows.getAdapter().getItemCount() > 1));
        // A measure and layout at 1080 by 1920 px make the RecyclerView create its child views,
        // without which getChildAt(0) would have no row.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        // Needs a plus sign, a leading digit from 1 to 9 and 元, so "+12.5元" passes while "+0.5元"
        // and "12元" fail.
        assertTrue(((TextView) rows.getChildAt(0).findViewById(R.id.income_tv)).getText().toString().matches("\\+[1-9][0-9.]*元"));
        assertTrue(AppUnderTest.texts(income).contains("待入账"));
    }

    /** The id of the bound task nearest to the user, or null while none is bound. */
    private static String nearest(String list) {
        try {
            JSONArray tasks = new JSONObject(list).getJSONArray("bind_task_list");
            JSONObject best = null;
            for (int i = 0; i < tasks.length(); i++) {
                JSONObject t = tasks.getJSONObject(i);
                // The strict less-than keeps the earliest of equal distances, so distances 300,
                // 120 and 120 pick the second task.
                if (best == null || t.getDouble("distance") < best.getDouble("distance")) best = t;
            }
            // An empty bind_task_list leaves best null, which lets the caller's await keep
            // polling.
            return best == null ? null : best.getString("task_id");
        } catch (JSONException e) {
            // Malformed JSON or a missing key fails the test as an AssertionError instead of a
            // checked exception.
            throw new AssertionError(e);
        }
    }
}
