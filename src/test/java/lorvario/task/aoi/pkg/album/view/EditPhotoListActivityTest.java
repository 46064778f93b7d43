/*
 * Uses the work-page test's helpers to claim the seeded package and shoot its first point, then
 * deletes that photo on the edit page and checks that both the database row and the file are gone.
 * The photo's path is read from the photo table by the point's order id before deletion, because
 * the row is gone afterwards. The taps follow the page's order: edit mode, select all, confirm,
 * then the positive button of the dialog found by its tag.
 */
package lorvario.task.aoi.pkg.album.view;

import static lorvario.task.aoi.pkg.work.view.CommunityPackageWorkActivityTest.claim;
import static lorvario.task.aoi.pkg.work.view.CommunityPackageWorkActivityTest.homeAt;
import static lorvario.task.aoi.pkg.work.view.CommunityPackageWorkActivityTest.shootFirstPoint;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.autonavi.gxdtaojin.AppUnderTest;
import com.autonavi.gxdtaojin.R;
import lorvario.task.aoi.pkg.work.view.CommunityPackageWorkActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import lorvario.taskdb.database.CommunityDatabase;

/** A photo shot at a yard point is deleted, row and file, on the package's photo edit page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppUnderTest.AgreedApplication.class)
public class EditPhotoListActivityTest {

    @Test
    public void deletingTheShotPhotoRemovesIt() throws Exception {
        CommunityPackageWorkActivity work = shootFirstPoint(claim(homeAt("100108"), "100108"));
        String point = work.poiOrderId;
        // The path has to be read now; once the row is deleted the test has no other record of it.
        File shot = new File(AppUnderTest.db(() -> CommunityDatabase.getInstance().getPhotoDao()
                .queryWithSinglePoiOrderID(point).get(0).getFilePath()));
        // The file is awaited rather than asserted at once, so the final absence check cannot pass
        // merely because the file was never written.
        assertTrue(AppUnderTest.await(shot::exists));

        AppUnderTest.tap(work.findViewById(R.id.takedPicture));
        EditPhotoListActivity edit = AppUnderTest.next(work, EditPhotoListActivity.class);
        // The edit button is tapped only once it is visible, so the tap reaches a page that is
        // ready.
        assertTrue(AppUnderTest.await(() -> edit.findViewById(R.id.edit_button).getVisibility() == View.VISIBLE));
        AppUnderTest.tap(edit.findViewById(R.id.edit_button));
        assertFalse(edit.findViewById(R.id.confirm_button).isShown()); // nothing selected: nothing to delete
        AppUnderTest.tap(edit.findViewById(R.id.select_all_button));
        assertTrue(edit.findViewById(R.id.confirm_button).isShown());
        AppUnderTest.tap(edit.findViewById(R.id.confirm_button));
        // The dialog fragment appears after the tap, so the test waits for the tag before looking
        // it up again below.
        AppUnderTest.await(() -> edit.getSupportFragmentManager().findFragmentByTag("确认删除照片") != null);
        DialogFragment confirm = (DialogFragment) edit.getSupportFragmentManager().findFragmentByTag("确认删除照片");
        AppUnderTest.tap(((AlertDialog) confirm.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // Row deletion is polled until the count for the point drops to zero, and only then is the
        // file checked.
        assertTrue(AppUnderTest.await(() -> AppUnderTest.db(() -> CommunityDatabase.getInstance().getPhotoDao()
                .queryWithSinglePoiOrderID(point).size()) == 0));
        assertFalse(shot.exists());
    }
}
