/*
 * Claims fine indoor task 100105 and works it on the device, checking each step in the local
 * FineIndoorDatabase. On the work screen it adds a floor: first a guide photo, then a name that
 * duplicates the server's floor and is refused, then a new name that is saved as a locally added
 * floor. It then opens the first shop of floor B1, shoots three photos, answers 正常营业 and saves.
 * The shop's stored work status must change to 2.
 */
package com.autonavi.gxdtaojin.function.fineindoor;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.autonavi.gxdtaojin.AppUnderTest;
import com.autonavi.gxdtaojin.HomeRootFragmentActivity;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.fineindoor.record.view.FineIndoorRecordTest;
import com.autonavi.gxdtaojin.toolbox.camera2.FineIndoorLorvarioCameraActivity;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import lorvario.taskdb.database.fineindoor.FineIndoorDatabase;
import unnamed.ClickUtil;

/** On a claimed fine indoor task the worker adds a floor with its guide photo (a duplicate name is refused), then works a shop. */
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
        // Starts from an unclaimed detail screen so the tap below claims the task rather than
        // opening work.
        FineIndoorDetailActivity detail = FineIndoorDetailTest.openUnclaimed(home, "100105");
        TextView right = detail.findViewById(R.id.right_button);
        AppUnderTest.tap(right);   // claim; the task is saved on the device
        // Both the button text and the local task row must show the claim before the work screen
        // is opened.
        assertTrue("not claimed: " + ShadowToast.getTextOfLatestToast(), AppUnderTest.await(() -> "做任务".contentEquals(right.getText())
                && AppUnderTest.db(() -> FineIndoorDatabase.getInstance().getTaskDao().queryTaskWithZhudianID("100105")) != null));
        AppUnderTest.tap(right);   // 做任务
        FineIndoorWorkMainActivity work = AppUnderTest.next(detail, FineIndoorWorkMainActivity.class);
        // Floor B1 comes from the server's data for the task, and the duplicate-name check below
        // depends on it.
        assertTrue(AppUnderTest.texts(work).toString(), AppUnderTest.await(() -> AppUnderTest.texts(work).toString().contains("B1")));
        AppUnderTest.tap(work.findViewById(R.id.add_floor_button));
        FineIndoorEditFloorActivity edit = AppUnderTest.next(work, FineIndoorEditFloorActivity.class);

        AppUnderTest.tap(edit.findViewById(R.id.add_image_cl));   // the floor's guide photo
        FineIndoorLorvarioCameraActivity camera = AppUnderTest.next(edit, FineIndoorLorvarioCameraActivity.class);
        AppUnderTest.tap(camera.findViewById(R.id.captureButton));
        // The photo is counted with an empty floor name and argument 3, because the new floor has
        // no name yet when the photo is taken.
        assertTrue(AppUnderTest.await(() -> AppUnderTest.db(() -> FineIndoorDatabase.getInstance().getPhotoDao()
                .queryTotalPicCountWithFloorName("100105", "", 3)) >= 1));
        // The camera is closed by hand after one shot.
        camera.finish();

        EditText name = edit.findViewById(R.id.new_floor_name_et);
        name.setText("b1");   // the server's B1 again
        View saveFloor = edit.findViewById(R.id.save_button);
        assertTrue(AppUnderTest.await(saveFloor::isClickable));   // the page counts the guide photo off the main thread
        AppUnderTest.tap(saveFloor);
        // Lowercase b1 must be refused as a duplicate of B1, so the test expects the name check to
        // ignore case.
        assertTrue(AppUnderTest.await(() -> "重复楼层，请勿输入！".equals(ShadowToast.getTextOfLatestToast())));
        String floor = "F9";
        name.setText(floor);
        AppUnderTest.tap(saveFloor);
        // A unique name saves the floor and closes the edit screen.
        assertTrue(AppUnderTest.await(edit::isFinishing));
        // isNewAdd marks F9 as a floor added on the device rather than one from the server.
        assertTrue(AppUnderTest.db(() -> FineIndoorDatabase.getInstance().getFloorDao().querySingleFloorInfo("100105", floor)).isNewAdd());

        // the shops of the server's floor B1: the nearest (all stand together: its first) is picked, shot three times and answered
        View b1 = AppUnderTest.withText(work.getWindow().getDecorView(), "楼层：B1");
        while (!(b1.getParent() instanceof RecyclerView)) b1 = (View) b1.getParent();
        // Climbing from the label to the view whose parent is the RecyclerView gives the whole B1
        // row, and its shop_info_tv opens the shop.
        AppUnderTest.tap(b1.findViewById(R.id.shop_info_tv));
        FineIndoorWorkShopActivity shop = AppUnderTest.next(work, FineIndoorWorkShopActivity.class);
        View save = shop.findViewById(R.id.save_button);
        // Waits for the answer choices to load before the save button's state is checked.
        assertTrue(AppUnderTest.await(() -> AppUnderTest.withText(shop.getWindow().getDecorView(), "正常营业") != null));
        assertFalse(save.isEnabled());   // no photos, no answer yet
        ClickUtil.lastClickTime = 0;   // past the guard against a second tap within a second
        AppUnderTest.tap(shop.findViewById(R.id.camera_view).findViewById(R.id.add_image_cl));
        // The photos are counted by shop id 100105-0-1, the shop opened from the B1 row.
        FineIndoorRecordTest.shoot(AppUnderTest.next(shop, FineIndoorLorvarioCameraActivity.class), () -> FineIndoorDatabase
                .getInstance().getPhotoDao().queryTotalPicCountWithShopId("100105-0-1"), 3);
        // Picking an answer by its text is the last step the save button waits for.
        assertTrue(AppUnderTest.click(shop.getWindow().getDecorView(), "正常营业"));
        assertTrue(AppUnderTest.await(save::isEnabled));
        AppUnderTest.tap(save);
        // Saving must store work status 2 for shop 100105-0-1 in the local database.
        assertTrue(AppUnderTest.await(() -> AppUnderTest.db(() -> FineIndoorDatabase.getInstance().getShopDao()
                .querySingleShopInfo("100105", "100105-0-1")).getShopWorkStatus() == 2));
    }
}
