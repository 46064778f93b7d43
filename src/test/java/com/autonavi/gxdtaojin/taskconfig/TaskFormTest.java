/*
 * Finds the seeded charger task on the backend, claims and starts it from home, and builds the
 * task form that starting opens. The test submits with the required count empty and expects a
 * validation toast and an open form. It then fills the count, submits again and polls the audit
 * endpoint until the record shows status 1 with pile_num. find, openForm and chargerTask are
 * static so TaskFeedbackTest can reuse them.
 */
package com.autonavi.gxdtaojin.taskconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.autonavi.gxdtaojin.AppUnderTest;
import com.autonavi.gxdtaojin.HomeRootFragmentActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A charger task claimed from the map is filled in on its configured form and submitted; an empty required field stops it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppUnderTest.AgreedApplication.class)
public class TaskFormTest {

    /**
     * Depth-first in child order, testing root before its children: returns the first view of type
     * whose text equals text, or the first of that type when text is null, and null when none
     * matches. A non-null text casts to TextView, so it only suits TextView types.
     */
    static <T extends View> T find(View root, Class<T> type, String text) {
        if (type.isInstance(root) && (text == null || text.equals(((TextView) root).getText().toString()))) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Claims the seeded charger task as the map's info window does, starts it and opens its form. */
    static TaskContainerActivity openForm(String taskId) {
        // signIn gives the intent home is built with; both location permissions are granted first
        // so home has them when it starts.
        Intent signedIn = AppUnderTest.signIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION");
        Activity home = Robolectric.buildActivity(HomeRootFragmentActivity.class, signedIn).setup().get();
        // The name and address are handed to taskTask along with the task id and its product type.
        Map<String, String> position = new HashMap<>();
        position.put("position_name", "充电站核实");
        position.put("position_address", "停车场");
        TaskTakeHelper.taskTask(home, taskId, "charge_station", position);
        // Same array trick as the dialog search: the await lambda stores the found 开始任务 view for
        // the tap below.
        View[] start = new View[1];
        assertTrue(AppUnderTest.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing() && (start[0] = find(
                ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, "开始任务")) != null));
        AppUnderTest.tap(start[0]);
        Intent[] next = new Intent[1];
        // Each poll takes one started intent off home's queue, so any other activities home
        // started are skipped until one targets TaskContainerActivity.
        assertTrue(AppUnderTest.await(() -> (next[0] = shadowOf(home).getNextStartedActivity()) != null
                && next[0].getComponent() != null && next[0].getComponent().getClassName().equals(TaskContainerActivity.class.getName())));
        // The form is built from that exact intent so it receives the extras the start tap put on
        // it.
        return Robolectric.buildActivity(TaskContainerActivity.class, next[0]).setup().get();
    }

    /**
     * Returns the first task_id in the charger search for the test user. The pattern expects a
     * space after the colon, e.g. "task_id": "123" yields 123, and only digits are captured.
     */
    static String chargerTask() throws Exception {
        Matcher id = Pattern.compile("\"task_id\": \"(\\d+)\"").matcher(AppUnderTest.backend("/gxd_task/search_all?productType=charge_station&login_name=13900000001"));
        // Fails the test when the search lists no task_id.
        assertTrue(id.find());
        return id.group(1);
    }

    @Test
    public void claimedChargerFormIsCheckedAndSubmitted() throws Exception {
        String taskId = chargerTask();
        TaskContainerActivity form = openForm(taskId);
        View root = form.getWindow().getDecorView();
        // The first EditText in the form's tree is taken as the required count field; on failure
        // the message lists the form's texts to show what did render.
        EditText count = find(root, EditText.class, null);
        assertNotNull(AppUnderTest.texts(form).toString(), count);
        // the required count left empty: the form says so and sends nothing
        AppUnderTest.tap(find(root, TextView.class, "提交"));
        // Idling runs what the tap posted, so the validation toast is shown before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("充电桩数量 未校验通过", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        count.setText("4");
        Thread.sleep(2100); // a tap within 2 s of the last is dropped as a fast click
        AppUnderTest.tap(find(root, TextView.class, "提交"));
        // the form, saved on the device, is sent and finished: the record is in audit with the typed field
        assertTrue(AppUnderTest.await(() -> AppUnderTest.backend("/task/auditDetail?task_id=" + taskId + "&login_name=13900000001").matches("(?s).*\"status\": 1,.*pile_num.*")));
    }
}
