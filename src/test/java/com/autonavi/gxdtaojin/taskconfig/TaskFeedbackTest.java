/*
 * Reuses TaskFormTest to claim the seeded charger task and open its form. It then taps 无法作业,
 * confirms the dialog that follows and expects the form to close with a success toast.
 */
package com.autonavi.gxdtaojin.taskconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.autonavi.gxdtaojin.AppUnderTest;

/** From a claimed task's form, feedback ("can't do it") is sent and gives the task up. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppUnderTest.AgreedApplication.class)
public class TaskFeedbackTest {
    @Test
    public void feedbackIsSentAndPageCloses() throws Exception {
        TaskContainerActivity form = TaskFormTest.openForm(TaskFormTest.chargerTask());
        AppUnderTest.tap(TaskFormTest.find(form.getWindow().getDecorView(), TextView.class, "无法作业"));
        // A one-element array lets the await lambda hand out the 确定 view it finds, since a lambda
        // can only capture effectively final locals.
        View[] ok = new View[1];
        // The dialog comes some time after the tap, so the search is retried until the latest
        // shown dialog holds a 确定 text view.
        assertTrue(AppUnderTest.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing() && (ok[0] = TaskFormTest.find(
                ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, "确定")) != null));
        AppUnderTest.tap(ok[0]);
        // Finishing is polled rather than read once, since the page closes some time after the
        // confirming tap.
        assertTrue(AppUnderTest.await(form::isFinishing));
        assertEquals("任务反馈成功", ShadowToast.getTextOfLatestToast());
    }
}
