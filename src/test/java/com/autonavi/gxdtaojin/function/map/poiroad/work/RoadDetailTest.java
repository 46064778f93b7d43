/*
 * Drives a road task from the task map to its claim and checks both the screens and the backend.
 * The public static helpers get, awaitLong, road and claim are shared with other tests. road picks
 * a task id from the backend's task map. claim routes that id through TaskRouter to
 * RoadDetailActivity, passes the newbie exam over the JS bridge when the backend still asks for
 * it, then taps the claim button and returns the started intent. Both tests build the home
 * activity first, since routing starts from it.
 */
package com.autonavi.gxdtaojin.function.map.poiroad.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.autonavi.gxdtaojin.AppUnderTest;
import com.autonavi.gxdtaojin.HomeRootFragmentActivity;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.function.map.poiroad.detail.logic.ExamineAction;
import com.autonavi.gxdtaojin.function.map.poiroad.detail.view.H5WebViewActivity;
import com.autonavi.gxdtaojin.function.record.roadrecord.RoadWorkActivity;
import com.autonavi.gxdtaojin.taskmap.TaskMapSearchData;
import com.autonavi.gxdtaojin.webview.JsAndroidBridge;

import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import unnamed.TaskRouter;

/** A road task opened from the task list, the newbie exam it asks for, and its claim. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppUnderTest.AgreedApplication.class)
public class RoadDetailTest {

    /** The backend's answer to a GET as the seeded user. */
    public static JSONObject get(String path) throws Exception {
        // The path must already hold a query string, because the login name is joined with '&' and
        // never with '?'. The body must be a JSON object or the constructor throws.
        return new JSONObject(AppUnderTest.backend(path + "&login_name=13900000001"));
    }

    /** AppUnderTest.await with three times its patience, for a loaded machine. */
    public static boolean awaitLong(BooleanSupplier done) {
        // Short-circuits on the first success, so it waits once when the condition comes true
        // quickly and at most three await periods otherwise. It returns false only when all three
        // attempts fail.
        return AppUnderTest.await(done) || AppUnderTest.await(done) || AppUnderTest.await(done);
    }

    /** The first road task on the task map with the given status (0 free, 1 claimed by me). */
    public static String road(int status) throws Exception {
        JSONArray tasks = get("/gxd_task/search_all?productType=road").getJSONArray("data");
        for (int i = 0; i < tasks.length(); i++) {
            // Returns the first match in the order the backend lists the tasks; status is compared
            // as an int.
            if (tasks.getJSONObject(i).getInt("status") == status) return tasks.getJSONObject(i).getString("task_id");
        }
        // An empty list or no match fails the test here instead of returning null.
        throw new AssertionError("no road task with status " + status);
    }

    @Test
    public void claimOpensTheWorkScreen() throws Exception {
        Activity home = Robolectric.buildActivity(HomeRootFragmentActivity.class, AppUnderTest.signIn()).setup().get();
        String roadId = road(0);
        Intent work = claim(home, roadId);
        assertEquals(RoadWorkActivity.class.getName(), work.getComponent().getClassName());
        // After the claim the newbie-exam flag must read false, whichever branch claim took.
        assertFalse(get("/user/examine/status?action=NewbieGuide").getJSONObject("data").getBoolean("status"));
        // The task detail's data field is read as a string, so the claimed status is matched as
        // text, including the space after the colon.
        assertTrue(get("/daolu/task_detail?road_id=" + roadId).getString("data").contains("\"status\": 1"));
    }

    @Test
    public void oneBackPressLeavesTheDetail() throws Exception {
        Activity home = Robolectric.buildActivity(HomeRootFragmentActivity.class, AppUnderTest.signIn()).setup().get();
        String roadId = road(0);
        TaskMapSearchData task = new TaskMapSearchData();
        task.setTaskId(roadId);
        task.setProductType("road");
        TaskRouter.routeTask(home, task);
        RoadDetailActivity detail = AppUnderTest.next(home, RoadDetailActivity.class);
        // Waits until the loaded page shows the task id, so the back press acts on a loaded detail
        // page.
        assertTrue(awaitLong(() -> AppUnderTest.texts(detail).contains(roadId)));
        detail.onBackPressed();
        assertTrue(detail.isFinishing());
    }

    /** Opens the road from the task list as the home page does, passes the newbie exam if asked, claims it. */
    public static Intent claim(Activity home, String roadId) throws Exception {
        // The exam flag is read before routing, and it decides below whether the detail page is
        // expected to have started the exam page.
        boolean newbie = get("/user/examine/status?action=NewbieGuide").getJSONObject("data").getBoolean("status");
        TaskMapSearchData task = new TaskMapSearchData();
        task.setTaskId(roadId);
        task.setProductType("road");
        TaskRouter.routeTask(home, task);
        RoadDetailActivity detail = AppUnderTest.next(home, RoadDetailActivity.class);
        assertTrue(awaitLong(() -> AppUnderTest.texts(detail).contains(roadId)));
        if (newbie) {
            // the exam page reports a pass through the app's JS bridge
            Intent examIntent = AppUnderTest.started(detail);
            assertEquals(Urls.URL_GETTASK_NEWBIE_EXAMINE, examIntent.getStringExtra("key_url"));
            H5WebViewActivity exam = Robolectric.buildActivity(H5WebViewActivity.class, examIntent).setup().get();
            // Sends the message the exam page's script sends on a pass; the exam activity must
            // finish itself in response.
            new JsAndroidBridge(exam).jsSendMessage("{\"action\":\"NewbieGuide\"}");
            assertTrue(exam.isFinishing());
            // Hands the exam's result code back to the detail page as if the exam had returned,
            // with no data intent.
            shadowOf(detail).receiveResult(examIntent, shadowOf(exam).getResultCode(), null);
        }
        // Both branches wait here until ExamineAction records the exam as passed, so the claim tap
        // never comes while the page still asks for the exam.
        assertTrue(AppUnderTest.await(() -> ExamineAction.getInstance().hasExamined("NewbieGuide")));
        AppUnderTest.tap(detail.findViewById(R.id.btnGetTask));
        Intent work = AppUnderTest.started(detail);
        // A null intent means the claim opened nothing; the message then carries the latest toast
        // text to show why.
        assertNotNull("claim failed: " + ShadowToast.getTextOfLatestToast(), work);
        assertTrue(detail.isFinishing());
        return work;
    }
}
