/*
 * Seeds a failed POI audit through the backend, then checks the result page opened from my tasks'
 * invalid tab. That page must show the audit reason and the complaint deadline. The backend calls
 * run before the home activity is built, so the list loads the seeded state. The row is found by
 * its text, and the tap goes to its nearest ancestor that has a click listener.
 */
package com.autonavi.gxdtaojin.function.mygold;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.autonavi.gxdtaojin.AppUnderTest;
import com.autonavi.gxdtaojin.HomeRootFragmentActivity;
import com.autonavi.gxdtaojin.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A POI report that the audit failed is opened from my tasks' invalid tab, with its check result and the complaint deadline. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppUnderTest.AgreedApplication.class)
public class CPCheckResultDetailsActivityTest {

    @Test
    public void aFailedPoiShowsItsReasonAndWhenItCanBeComplainedAbout() throws Exception {
        // the user reported the seeded shop 书店核实 as gone, and the audit failed it
        String id = new JSONObject(AppUnderTest.backend("/_test/task?name=%E4%B9%A6%E5%BA%97%E6%A0%B8%E5%AE%9E")).getString("task_id");
        // Submits the found task as the seeded user with shoot type 2 at fixed coordinates, which
        // gives the audit step a submission to act on.
        AppUnderTest.backend("/gxd_submit_poi_app?login_name=13900000001&shoot_type=2&lat=39.9&lng=116.4&poiid=" + id);
        // Marks the task audited with status 3 and a reason, through the backend's test endpoint.
        AppUnderTest.backend("/_test/audit?status=3&reason=%E9%97%A8%E5%BA%97%E4%BB%8D%E5%9C%A8%E8%90%A5%E4%B8%9A&task_id=" + id);

        Activity home = Robolectric.buildActivity(HomeRootFragmentActivity.class, AppUnderTest.signIn()).setup().get();
        CPMyTaskActivity.launch(home);
        CPMyTaskActivity tasks = AppUnderTest.next(home, CPMyTaskActivity.class);
        AppUnderTest.tap(tasks.findViewById(R.id.btn_invalid_task));
        View[] row = new View[1];
        // The lambda stores the found view in a one-element array because it can only capture
        // effectively final locals. await keeps polling until the text appears.
        assertTrue(AppUnderTest.await(() -> (row[0] = AppUnderTest.withText(tasks.getWindow().getDecorView(), "书店核实")) != null));
        View item = row[0];
        while (!item.hasOnClickListeners()) item = (View) item.getParent();
        AppUnderTest.tap(item);
        AppUnderTest.snap(item, "mytask_invalid");

        CPCheckResultDetailsActivity result = AppUnderTest.next(tasks, CPCheckResultDetailsActivity.class);
        // The texts are joined with '|' so a failed assertion prints everything the page showed.
        String shown = String.join("|", AppUnderTest.texts(result));
        assertTrue(shown, shown.contains("门店仍在营业"));
        assertTrue(shown, shown.contains("前可申诉"));
    }
}
