/*
 * Claims a verification POI through the backend, then checks its row in my tasks. The row's expiry
 * must be more than two days ahead, and deleting the task through its confirm dialog must remove
 * it from the backend's audit type 4 list. The task id is taken from the task map's raw JSON text
 * with a regex, not parsed as JSON. The row is found by walking up from the name text to the view
 * that holds the delete button.
 */
package com.autonavi.gxdtaojin.function.mygold;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.autonavi.gxdtaojin.AppUnderTest;
import com.autonavi.gxdtaojin.HomeRootFragmentActivity;
import com.autonavi.gxdtaojin.R;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** A claimed gold-mine POI is listed under my tasks to submit, and releasing it there frees it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppUnderTest.AgreedApplication.class)
public class MyTaskTest {

    @Test
    public void claimedPoiIsListedAndReleased() throws Exception {
        // the basic gold-mine POI, claimed as the verification screen claims it (bindPoiEncry)
        Matcher task = Pattern.compile("\"task_id\": \"(\\d+)\"[^}]*\"name\": \"餐馆核实\"")
                .matcher(AppUnderTest.backend("/gxd_task/search_all?productType=verify_poi&login_name=13900000001"));
        // The regex captures the task_id digits only when the name field follows in the same
        // object, since [^}]* cannot cross a closing brace. It depends on the exact spacing after
        // each colon.
        assertTrue(task.find());
        // Binds the POI to the seeded user, so it is listed among tasks not yet submitted.
        AppUnderTest.backend("/gxd_bind_poi_encry?poiid=" + task.group(1) + "&login_name=13900000001");

        Activity home = Robolectric.buildActivity(HomeRootFragmentActivity.class, AppUnderTest.signIn()).setup().get();
        CPMyTaskActivity.launch(home);
        CPMyTaskActivity tasks = AppUnderTest.next(home, CPMyTaskActivity.class);
        View[] name = new View[1];
        assertTrue(AppUnderTest.await(() -> (name[0] = AppUnderTest.withText(tasks.getWindow().getDecorView(), "餐馆核实")) != null));
        AppUnderTest.snap(name[0], "mytask_unsubmit");
        View item = name[0];
        while (item.findViewById(R.id.btn_delete) == null) item = (View) item.getParent();
        // it shows when the claim expires: three days after it was taken, not the time it was taken
        String expiry = ((TextView) item.findViewById(R.id.tv_expire_time)).getText().toString().replace("过期时间：", "");
        // The expiry is parsed to the minute and must be later than now plus two days. A
        // claim-time stamp of now fails this bound, while an expiry three days ahead passes with a
        // day to spare.
        assertTrue(expiry, new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(expiry).getTime()
                > System.currentTimeMillis() + 2 * 24 * 3600 * 1000L);
        AppUnderTest.tap(item.findViewById(R.id.btn_delete));
        View[] ok = new View[1];
        // Polls until a dialog is showing and its confirm button can be found. The button is kept
        // in the array for the tap below.
        assertTrue(AppUnderTest.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && (ok[0] = AppUnderTest.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定")) != null));
        AppUnderTest.tap(ok[0]);
        // Confirms the release on the backend: polling continues until the POI's name is gone from
        // the audit type 4 detail list.
        assertTrue(AppUnderTest.await(() -> AppUnderTest.backend("/gxd_get_poi_detail?audit_type=4&login_name=13900000001").indexOf("餐馆核实") < 0));
    }
}
