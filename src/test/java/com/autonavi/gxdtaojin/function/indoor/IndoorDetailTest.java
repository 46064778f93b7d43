/*
 * Opens a mall shoot task through the task router, the way the task map would. It checks the
 * detail page's texts and price figures and takes the task through the device-check screen if it
 * is not yet taken. It then opens a fresh detail page, starts the shooting form, and releases the
 * task through a confirm dialog. Backend state is read before and after each step: the taker field
 * and the record count show whether the take and the release happened.
 */
package com.autonavi.gxdtaojin.function.indoor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import com.autonavi.gxdtaojin.AppUnderTest;
import com.autonavi.gxdtaojin.HomeRootFragmentActivity;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.taskconfig.TaskContainerActivity;
import com.autonavi.gxdtaojin.taskconfig.check.TaskTakeCheckActivity;
import com.autonavi.gxdtaojin.taskmap.TaskMapSearchData;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import unnamed.TaskRouter;

/** A mall shoot task opened from the task map is taken through the device-check screen, then given up. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppUnderTest.AgreedApplication.class)
public class IndoorDetailTest {

    @Test
    public void mallTaskIsTakenAndReleased() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.POST_NOTIFICATIONS);
        HomeRootFragmentActivity home = Robolectric.buildActivity(HomeRootFragmentActivity.class, AppUnderTest.signIn()).setup().get();
        String taskId = AppUnderTest.task("商场连拍").getString("task_id");
        // The router gets only an id and a product type, which is enough to send it to the indoor
        // detail page.
        TaskMapSearchData task = new TaskMapSearchData();
        task.setTaskId(taskId);
        task.setProductType("indoor");
        TaskRouter.routeTask(home, task);
        IndoorDetailActivity detail = AppUnderTest.next(home, IndoorDetailActivity.class);
        TextView right = detail.findViewById(R.id.right_button);
        // A non-empty button label marks the point where the detail page has loaded its data.
        assertTrue(AppUnderTest.await(() -> right.getText().length() > 0));
        assertTrue(AppUnderTest.texts(detail).toString(), AppUnderTest.texts(detail).contains("中心商场"));
        // the shop price, the estimated total and the shop count of the answer (12 a shop, ten shops on each of three floors)
        String shown = AppUnderTest.texts(detail).toString();
        assertTrue(shown, shown.contains("店铺底价 12.00 元") && shown.contains("360.00元") && shown.contains("30个"));
        // The take path runs only when the button offers to take the task. A task already taken by
        // an earlier run skips straight to the shared checks below.
        if ("领取任务".contentEquals(right.getText())) {
            AppUnderTest.tap(right);
            Intent check = AppUnderTest.started(detail);
            assertEquals(TaskTakeCheckActivity.class.getName(), check.getComponent().getClassName());
            // The check screen must receive the same task id under the extra it reads.
            assertEquals(taskId, check.getStringExtra("arg_task_id"));
            TaskTakeCheckActivity take = Robolectric.buildActivity(TaskTakeCheckActivity.class, check).setup().get();
            // On the backend the taker field stops being null once the take has gone through.
            assertTrue("not taken: " + ShadowToast.getTextOfLatestToast(), AppUnderTest.await(() -> !AppUnderTest.task("商场连拍").isNull("taker")));
        }
        // A taken task holds exactly one record.
        assertEquals(1, AppUnderTest.task("商场连拍").getJSONArray("records").length());
        // given up again from a fresh detail page: the claim is gone
        IndoorDetailActivity again = Robolectric.buildActivity(IndoorDetailActivity.class, detail.getIntent()).setup().get();
        assertTrue(AppUnderTest.await(() -> "做任务".contentEquals(((TextView) again.findViewById(R.id.right_button)).getText())));
        // the taken task's shooting form opens
        AppUnderTest.tap(again.findViewById(R.id.right_button));
        Intent form = AppUnderTest.started(again);
        assertTrue("no form: " + ShadowToast.getTextOfLatestToast(), form != null);
        assertEquals(TaskContainerActivity.class.getName(), form.getComponent().getClassName());
        // The release action is found by its visible text in the window.
        assertTrue(AppUnderTest.click(again.getWindow().getDecorView(), "释放任务"));
        // The confirmation is the dialog queued most recently by the release tap.
        CPCommonDialog confirm = (CPCommonDialog) CPCommonDialog.dialogQueue.getLast();
        assertTrue(confirm.isShowing());
        AppUnderTest.tap(AppUnderTest.withText(confirm.contentView, "确认"));
        assertTrue("not released: " + ShadowToast.getTextOfLatestToast(), AppUnderTest.await(() -> AppUnderTest.task("商场连拍").isNull("taker")));
        // The release clears the taker and leaves no records, the reverse of the take checks
        // above.
        assertEquals(0, AppUnderTest.task("商场连拍").getJSONArray("records").length());
    }
}
