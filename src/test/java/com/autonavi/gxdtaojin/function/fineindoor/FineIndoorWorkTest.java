package com.autonavi.gxdtaojin.function.fineindoor;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.EditText;
import android.widget.TextView;

import com.autonavi.gxdtaojin.AppUnderTest;
import com.autonavi.gxdtaojin.HomeRootFragmentActivity;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.toolbox.camera2.FineIndoorLorvarioCameraActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import lorvario.taskdb.database.fineindoor.FineIndoorDatabase;

/** I6: on a claimed fine indoor task the worker adds a floor with its guide photo; a duplicate name is refused. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppUnderTest.AgreedApplication.class)
public class FineIndoorWorkTest {

    @Test
    public void addFloorWithItsGuidePhoto() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.POST_NOTIFICATIONS);
        HomeRootFragmentActivity home = Robolectric.buildActivity(HomeRootFragmentActivity.class, AppUnderTest.signIn()).setup().get();
        FineIndoorDetailActivity detail = FineIndoorDetailTest.openUnclaimed(home, "100105");
        TextView right = detail.findViewById(R.id.right_button);
        right.performClick();   // claim; the task is saved on the device
        assertTrue("not claimed: " + ShadowToast.getTextOfLatestToast(), AppUnderTest.await(() -> "做任务".contentEquals(right.getText())
                && AppUnderTest.db(() -> FineIndoorDatabase.getInstance().getTaskDao().queryTaskWithZhudianID("100105")) != null));
        right.performClick();   // 做任务
        FineIndoorWorkMainActivity work = AppUnderTest.next(detail, FineIndoorWorkMainActivity.class);
        assertTrue(AppUnderTest.texts(work).toString(), AppUnderTest.await(() -> AppUnderTest.texts(work).toString().contains("B1")));
        work.findViewById(R.id.add_floor_button).performClick();
        FineIndoorEditFloorActivity edit = AppUnderTest.next(work, FineIndoorEditFloorActivity.class);

        edit.findViewById(R.id.add_image_cl).performClick();   // the floor's guide photo
        FineIndoorLorvarioCameraActivity camera = AppUnderTest.next(edit, FineIndoorLorvarioCameraActivity.class);
        camera.findViewById(R.id.captureButton).performClick();
        assertTrue(AppUnderTest.await(() -> AppUnderTest.db(() -> FineIndoorDatabase.getInstance().getPhotoDao()
                .queryTotalPicCountWithFloorName("100105", "", 3)) >= 1));
        camera.finish();

        EditText name = edit.findViewById(R.id.new_floor_name_et);
        name.setText("b1");   // the server's B1 again
        edit.findViewById(R.id.save_button).performClick();
        assertTrue(AppUnderTest.await(() -> "重复楼层，请勿输入！".equals(ShadowToast.getTextOfLatestToast())));
        String floor = "F9";
        name.setText(floor);
        edit.findViewById(R.id.save_button).performClick();
        assertTrue(AppUnderTest.await(edit::isFinishing));
        assertTrue(AppUnderTest.db(() -> FineIndoorDatabase.getInstance().getFloorDao().querySingleFloorInfo("100105", floor)).isNewAdd());
    }
}
