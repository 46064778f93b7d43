/*
 * Checks that a region package claimed from its detail screen cannot yet be completed, and is
 * listed in the records with its submit button disabled. The test grants location, signs in, waits
 * for a fix and opens region task 100109. It claims the task unless an earlier run left it
 * claimed, then taps the same button again and expects a warning in one of the app's queued common
 * dialogs. It then opens the records for the signed-in user and inspects the first visible waiting
 * item, using two recursive view searches: one for items and one for text.
 */
package lorvario.task.region.record.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.autonavi.gxdtaojin.AppUnderTest;
import com.autonavi.gxdtaojin.HomeRootFragmentActivity;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import lorvario.task.region.detail.view.RegionDetailActivity;
import lorvario.task.region.record.view.recyclerview.WaitSubmitItemView;
import unnamed.LocationSourceManager;
import unnamed.UserInfoManager;

/** A claimed region package waits in the records; with no building shot it can't be completed or submitted. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppUnderTest.AgreedApplication.class)
public class RegionPackRecordActivityTest {

    /**
     * Returns the first shown WaitSubmitItemView in a depth-first walk, or null; hidden rows are
     * ignored so a recycled, invisible row does not count.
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

    /**
     * True when the view or any descendant is a TextView whose text equals the string exactly;
     * contentEquals compares any CharSequence, so styled text matches as well.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void theClaimedRegionPackageWaitsInTheRecordsUntilItsBuildingsAreShot() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity home = Robolectric.buildActivity(HomeRootFragmentActivity.class, AppUnderTest.signIn()).setup().get();
        assertTrue(AppUnderTest.await(() -> LocationSourceManager.getInstance().getBestLocation() != null));
        RegionDetailActivity.start(home, "100109");
        RegionDetailActivity detail = AppUnderTest.next(home, RegionDetailActivity.class);
        TextView claim = detail.findViewById(R.id.right_button);
        assertTrue(AppUnderTest.await(() -> claim.getText().length() > 0));
        // The claim tap is skipped when the button already shows something else, so the test runs
        // whether or not the task starts claimed; the next wait accepts both paths.
        if ("领取任务".contentEquals(claim.getText())) AppUnderTest.tap(claim);
        assertTrue(AppUnderTest.await(() -> "完成任务".contentEquals(claim.getText())));
        AppUnderTest.tap(claim); // no building shot yet: the package can't be completed
        // the alert shows, from the app's dialog queue
        assertTrue(AppUnderTest.await(() -> CPCommonDialog.dialogQueue.stream()
                .anyMatch(d -> d.isShowing() && shows(((CPCommonDialog) d).contentView, "完成数量不足"))));

        RegionPackRecordActivity.Companion.open(home, UserInfoManager.getInstance().getUserInfoId());
        RegionPackRecordActivity records = AppUnderTest.next(home, RegionPackRecordActivity.class);
        View root = records.getWindow().getDecorView();
        // The records list loads asynchronously, so the item is awaited before its contents are
        // checked.
        assertTrue(AppUnderTest.await(() -> item(root) != null));
        // listed from the server's wait-submit list and the device's package, not yet submittable
        assertTrue(shows(item(root), "区域包"));
        // With no building shot, the item's submit button must stay disabled.
        assertFalse(item(root).findViewById(R.id.submitButton).isEnabled());
    }
}
