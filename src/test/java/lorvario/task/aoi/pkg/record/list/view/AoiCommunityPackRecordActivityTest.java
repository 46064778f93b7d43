/*
 * Checks that a yard package claimed from the home screen appears as a waiting item in the package
 * records, and that deleting it there empties the list. The test signs in and claims package
 * 100108 through AoiObtainTaskActivityTest.claim. It then opens the records for the signed-in
 * user's id, long-presses the first visible waiting item, and confirms the dialog it finds by
 * fragment tag. Each check re-runs the recursive item search, so it sees the list as it stands
 * after every reload.
 */
package lorvario.task.aoi.pkg.record.list.view;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.autonavi.gxdtaojin.AppUnderTest;
import com.autonavi.gxdtaojin.HomeRootFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import lorvario.task.aoi.pkg.obtain.view.AoiObtainTaskActivity;
import lorvario.task.aoi.pkg.obtain.view.AoiObtainTaskActivityTest;
import lorvario.task.aoi.pkg.record.list.view.recyclerview.WaitSubmitItemView;
import unnamed.UserInfoManager;

/** A claimed yard package waits in the records, and deleting it there removes it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppUnderTest.AgreedApplication.class)
public class AoiCommunityPackRecordActivityTest {

    /**
     * Depth-first walk of the view tree that returns the first WaitSubmitItemView currently shown,
     * or null; skipping hidden rows is what lets the final null check mean the list is empty.
     */
    private static WaitSubmitItemView item(View view) {
        if (view instanceof WaitSubmitItemView && view.isShown()) return (WaitSubmitItemView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WaitSubmitItemView found = item(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void deletingTheWaitingPackageEmptiesTheList() throws InterruptedException {
        Activity home = Robolectric.buildActivity(HomeRootFragmentActivity.class, AppUnderTest.signIn()).setup().get();
        // The user id is read after sign-in because the records screen is launched for that id.
        String uid = UserInfoManager.getInstance().getUserInfoId();
        AoiObtainTaskActivity obtain = AoiObtainTaskActivityTest.claim(home, "100108");
        assertNotNull(AppUnderTest.started(obtain));

        AoiCommunityPackRecordActivity.Companion.launch(home, uid);
        AoiCommunityPackRecordActivity records = AppUnderTest.next(home, AoiCommunityPackRecordActivity.class);
        View root = records.getWindow().getDecorView();
        assertTrue(AppUnderTest.await(() -> item(root) != null));
        Thread.sleep(1100); // the list reloads at most once a second
        item(root).performLongClick();
        AppUnderTest.await(() -> records.getSupportFragmentManager().findFragmentByTag("确定是否删除的对话框") != null);
        // The tag lookup is repeated after the wait to get the dialog fragment itself.
        DialogFragment confirm = (DialogFragment) records.getSupportFragmentManager().findFragmentByTag("确定是否删除的对话框");
        AppUnderTest.tap(((AlertDialog) confirm.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // Passes only once no shown WaitSubmitItemView remains anywhere in the records window.
        assertTrue(AppUnderTest.await(() -> item(root) == null));
    }
}
