/*
 * Opens fine indoor task 100105 from the task map through TaskRouter, claims it on its detail
 * screen and releases it again. The right button's text and the task's local row serve as the
 * signs of state. openUnclaimed and the helpers it uses are shared with the other fine indoor
 * tests, so they all start from an unclaimed detail screen. Releasing finishes the detail screen,
 * so a new one is opened afterwards.
 */
package com.autonavi.gxdtaojin.function.fineindoor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.autonavi.gxdtaojin.AppUnderTest;
import com.autonavi.gxdtaojin.HomeRootFragmentActivity;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.taskmap.TaskMapSearchData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import android.widget.TextView;

import lorvario.taskdb.database.fineindoor.FineIndoorDatabase;
import unnamed.TaskRouter;

/** A fine indoor task opened from the task map is claimed and released on its detail screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppUnderTest.AgreedApplication.class)
public class FineIndoorDetailTest {

    @Test
    public void claimThenReleaseTheSeededFineIndoorTask() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Intent homeIntent = AppUnderTest.signIn();
        HomeRootFragmentActivity home = Robolectric.buildActivity(HomeRootFragmentActivity.class, homeIntent).setup().get();
        // openUnclaimed releases the task first if an earlier test left it claimed.
        FineIndoorDetailActivity d = openUnclaimed(home, "100105");
        AppUnderTest.tap(d.findViewById(R.id.right_button));
        // A claim counts as done only once a row for 100105 appears in the local database; the
        // latest toast goes into the failure message.
        assertTrue("not claimed: " + ShadowToast.getTextOfLatestToast(), AppUnderTest.await(() ->
                saved() != null));
        // After a claim the same button reads 做任务.
        assertEquals("做任务", ((TextView) d.findViewById(R.id.right_button)).getText().toString());
        release(d);
        // release has already awaited the screen closing, so the toast can be read right away.
        assertEquals("任务释放成功", ShadowToast.getTextOfLatestToast());
        // The local row's removal is awaited separately from the screen closing.
        assertTrue(AppUnderTest.await(() -> saved() == null));
    }

    /** Opens the task from the task map as TaskRouter does; a task claimed earlier is released first. */
    public static FineIndoorDetailActivity openUnclaimed(HomeRootFragmentActivity home, String taskId) {
        FineIndoorDetailActivity detail = open(home, taskId);
        // contentEquals compares against the CharSequence without calling toString; 做任务 on the
        // button means the task is still claimed.
        if ("做任务".contentEquals(((TextView) detail.findViewById(R.id.right_button)).getText())) {
            release(detail);
            // The released detail screen has finished, so a new one is routed.
            detail = open(home, taskId);
        }
        return detail;
    }

    private static FineIndoorDetailActivity open(HomeRootFragmentActivity home, String taskId) {
        // Only the id and the indoor_map product type are set, which is enough for routeTask to
        // open FineIndoorDetailActivity.
        TaskMapSearchData task = new TaskMapSearchData();
        task.setTaskId(taskId);
        task.setProductType("indoor_map");
        TaskRouter.routeTask(home, task);
        FineIndoorDetailActivity detail = AppUnderTest.next(home, FineIndoorDetailActivity.class);
        // Waiting for the button text to be set lets callers read the claim state safely.
        assertTrue(AppUnderTest.await(() -> ((TextView) detail.findViewById(R.id.right_button)).getText().length() > 0));
        return detail;
    }

    /** The task row that the claim stores locally. */
    private static Object saved() {
        // The query runs through AppUnderTest.db, and null means no claimed row is stored.
        return AppUnderTest.db(() -> FineIndoorDatabase.getInstance().getTaskDao().queryTaskWithZhudianID("100105"));
    }

    private static void release(FineIndoorDetailActivity d) {
        assertTrue(AppUnderTest.click(d.getWindow().getDecorView(), "释放任务"));
        // Release is judged by the screen finishing; the latest toast goes into the failure
        // message.
        assertTrue("not released: " + ShadowToast.getTextOfLatestToast(), AppUnderTest.await(d::isFinishing));
    }
}
