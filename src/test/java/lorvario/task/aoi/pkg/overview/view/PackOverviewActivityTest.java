/*
 * Claims the seeded yard package from home through the claim-page helper, opens the resulting
 * overview and marks the package as one that can't be entered. The view model's point list must be
 * loaded before the checkbox is tapped. The mark is then confirmed through a view looked up from
 * the window's decor view, and the test waits until the view model reports the package as checked.
 */
package lorvario.task.aoi.pkg.overview.view;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;

import com.autonavi.gxdtaojin.AppUnderTest;
import com.autonavi.gxdtaojin.HomeRootFragmentActivity;
import com.autonavi.gxdtaojin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import lorvario.task.aoi.pkg.obtain.view.AoiObtainTaskActivity;
import lorvario.task.aoi.pkg.obtain.view.AoiObtainTaskActivityTest;

/** The claimed yard package's overview marks it as one that can't be entered. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppUnderTest.AgreedApplication.class)
public class PackOverviewActivityTest {

    @Test
    public void markingThePackageCantEnterStoresTheMark() {
        Activity home = Robolectric.buildActivity(HomeRootFragmentActivity.class, AppUnderTest.signIn()).setup().get();
        AoiObtainTaskActivity obtain = AoiObtainTaskActivityTest.claim(home, "100108");
        PackOverviewActivity overview = AppUnderTest.next(obtain, PackOverviewActivity.class);
        CheckBox cantEnter = overview.findViewById(R.id.unableEnterButton);
        // The points have to be loaded first; the tap comes only after getPois holds a value.
        assertTrue(AppUnderTest.await(() -> overview.mViewModel.getPois().getValue() != null));
        AppUnderTest.tap(cantEnter);
        // The confirming view is searched from the decor view rather than the activity's content
        // view.
        AppUnderTest.tap(overview.getWindow().getDecorView().findViewById(R.id.capturedTextView));
        // The mark is stored after the tap, so isPackChecked is polled instead of asserted at
        // once.
        assertTrue(AppUnderTest.await(() -> overview.mViewModel.isPackChecked()));
    }
}
