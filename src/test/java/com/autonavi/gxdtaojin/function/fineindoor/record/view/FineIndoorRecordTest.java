/*
 * Drives a floor-guide task through the app's own screens and checks the result on the backend.
 * The test claims the task on its detail page, shoots three photos from the work screen, and adds
 * one floor with a photo and a name. It then submits from the records screen and waits until the
 * backend's first record has a nonzero status. Each screen is built from the intent the previous
 * one started, so the steps must run in this order. The static helpers shoot and written are
 * public and static so other tests can reuse them; shoot uses a photo query to decide when each
 * shot has landed.
 */
package com.autonavi.gxdtaojin.function.fineindoor.record.view;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.autonavi.gxdtaojin.AppUnderTest;
import com.autonavi.gxdtaojin.HomeRootFragmentActivity;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.fineindoor.FineIndoorDetailActivity;
import com.autonavi.gxdtaojin.function.fineindoor.FineIndoorDetailTest;
import com.autonavi.gxdtaojin.function.fineindoor.FineIndoorEditFloorActivity;
import com.autonavi.gxdtaojin.function.fineindoor.FineIndoorWorkMainActivity;
import com.autonavi.gxdtaojin.toolbox.camera2.FineIndoorLorvarioCameraActivity;

import java.io.File;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import lorvario.taskdb.database.fineindoor.FineIndoorDatabase;
import lorvario.taskdb.database.fineindoor.entity.FineIndoorPhoto;

/** A floor-guide task's floor and photo are submitted from the records' waiting list; the server keeps the task as sent. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppUnderTest.AgreedApplication.class)
public class FineIndoorRecordTest {
    /**
     * The title is used to fetch the task's id at the start and again at the end to read back its
     * records.
     */
    private static final String TASK = "商场楼层导览";

    @Test
    public void floorGuideTaskIsSubmitted() throws Exception {
        // The flow reaches location, camera and storage, so every permission it can ask for is
        // granted before any activity is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.POST_NOTIFICATIONS);
        // The backend's id for the task is the key for every local database query below.
        String taskId = AppUnderTest.task(TASK).getString("task_id");
        HomeRootFragmentActivity home = Robolectric.buildActivity(HomeRootFragmentActivity.class, AppUnderTest.signIn()).setup().get();
        FineIndoorDetailActivity detail = FineIndoorDetailTest.openUnclaimed(home, taskId);
        TextView right = detail.findViewById(R.id.right_button);
        AppUnderTest.tap(right);
        // The claim counts only when both the button label has changed and the local database
        // holds the task row. Checking only one of these could let the next tap act on a
        // half-claimed task. The latest toast goes into the failure message.
        assertTrue("not claimed: " + ShadowToast.getTextOfLatestToast(), AppUnderTest.await(() -> "做任务".contentEquals(right.getText())
                && AppUnderTest.db(() -> FineIndoorDatabase.getInstance().getTaskDao().queryTaskWithZhudianID(taskId)) != null));
        // The same button, now relabelled, starts the work screen, which is then built from the
        // intent the detail page fired.
        AppUnderTest.tap(right);
        ActivityController<FineIndoorWorkMainActivity> main = Robolectric.buildActivity(FineIndoorWorkMainActivity.class,
                AppUnderTest.started(detail)).setup();
        FineIndoorWorkMainActivity work = main.get();
        // The prompt text shows that the work screen has loaded its task before the camera tile is
        // tapped.
        assertTrue(AppUnderTest.texts(work).toString(), AppUnderTest.await(() -> AppUnderTest.texts(work).contains("请添加楼层，并拍摄各楼层导览图。")));
        AppUnderTest.tap(work.findViewById(R.id.fine_indoor_camera_view).findViewById(R.id.add_image_cl));
        // Three shots for the building, each counted only once its file is on disk.
        shoot(AppUnderTest.next(work, FineIndoorLorvarioCameraActivity.class), () -> written(FineIndoorDatabase.getInstance()
                .getPhotoDao().queryWithZhudianID(taskId, 1)), 3);   // the building's photos
        AppUnderTest.tap(work.findViewById(R.id.add_floor_button));
        FineIndoorEditFloorActivity edit = AppUnderTest.next(work, FineIndoorEditFloorActivity.class);
        Thread.sleep(1000);   // a moment after the last tap, or the view takes it for a double tap
        AppUnderTest.tap(edit.findViewById(R.id.add_image_cl));
        shoot(AppUnderTest.next(edit, FineIndoorLorvarioCameraActivity.class), () -> written(FineIndoorDatabase.getInstance()
                .getPhotoDao().queryFloorPhotos(taskId, "", 3)), 1);   // the floor's guide
        ((EditText) edit.findViewById(R.id.new_floor_name_et)).setText("F1");
        // The test waits for the save button to become clickable after the name is typed, instead
        // of tapping it at once.
        assertTrue(AppUnderTest.await(() -> edit.findViewById(R.id.save_button).isClickable()));
        AppUnderTest.tap(edit.findViewById(R.id.save_button));
        // The edit screen finishing is the sign that the floor was saved and control went back to
        // the work screen.
        assertTrue(AppUnderTest.await(edit::isFinishing));

        View submit = work.findViewById(R.id.submit_button);
        // Each poll pauses and resumes the work screen so it reloads its floors. The submit button
        // becomes usable only after one of those reloads.
        assertTrue(AppUnderTest.await(() -> {
            main.pause().resume();   // back from the floor
            return submit.isEnabled() && submit.isClickable();
        }));
        AppUnderTest.tap(submit);
        FineIndoorRecordActivity records = AppUnderTest.next(work, FineIndoorRecordActivity.class);
        // A one-element array lets the polling lambda keep the button it found, since the lambda
        // cannot assign a local variable.
        TextView[] send = new TextView[1];
        assertTrue(AppUnderTest.texts(records).toString(), AppUnderTest.await(() -> (send[0] = records.findViewById(R.id.submitButton)) != null && send[0].isEnabled()));
        AppUnderTest.tap(send[0]);
        AppUnderTest.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");   // not on WiFi: confirm the data use
        // The backend's first record reaching status 1 or more is taken as the task having been
        // sent.
        assertTrue(AppUnderTest.await(() -> AppUnderTest.task(TASK).optJSONArray("records").optJSONObject(0).optInt("status") >= 1));
    }

    /** Shoots until the screen's photos number count, then leaves the camera. */
    public static void shoot(FineIndoorLorvarioCameraActivity camera, Callable<Integer> photos, int count) {
        // Counting from 1 makes each wait match the number of taps so far. For count 3 it waits
        // for at least 1, then 2, then 3 written photos.
        for (int i = 1; i <= count; i++) {
            View shutter = camera.findViewById(R.id.captureButton);
            AppUnderTest.tap(shutter);
            // This effectively final copy of i is what the lambda below captures.
            int shot = i;
            // The failure message shows how many photos were written when the wait gave up.
            assertTrue("photos: " + AppUnderTest.db(photos), AppUnderTest.await(() -> AppUnderTest.db(photos) >= shot));
            if ("停止".equals(shutter.getTag())) AppUnderTest.tap(shutter);   // in auto mode the tap started a burst: stop it
        }
        // Finishing the camera hands control back to the screen that opened it, so the caller's
        // next tap lands there.
        camera.finish();
    }

    /** How many of the photos have their files: the camera stores a photo's row before it converts and writes its file. */
    public static int written(List<FineIndoorPhoto> photos) {
        // A row whose file is not yet on disk adds nothing to the count, and an empty list gives
        // 0.
        return (int) photos.stream().filter(photo -> new File(photo.getFilePath()).exists()).count();
    }
}
