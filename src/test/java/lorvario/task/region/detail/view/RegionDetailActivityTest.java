package lorvario.task.region.detail.view;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.widget.TextView;

import com.autonavi.gxdtaojin.AppUnderTest;
import com.autonavi.gxdtaojin.HomeRootFragmentActivity;
import com.autonavi.gxdtaojin.R;

import org.junit.Test;
import unnamed.LocationSourceManager;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A region task opened from its map marker is claimed, then released. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppUnderTest.AgreedApplication.class)
public class RegionDetailActivityTest {

    @Test
    public void claimingThenReleasingTheSeededRegionTask() {
        // the user lets the app use the location, as the home page asks
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity home = Robolectric.buildActivity(HomeRootFragmentActivity.class, AppUnderTest.signIn()).setup().get();
        // the page asks for the task only once the device has a location fix
        assertTrue(AppUnderTest.await(() -> LocationSourceManager.getInstance().getBestLocation() != null));
        // TaskRouter opens area_building tasks so; 100109 is the seeded region task
        RegionDetailActivity.start(home, "100109");
        RegionDetailActivity detail = AppUnderTest.next(home, RegionDetailActivity.class);
        TextView right = detail.findViewById(R.id.right_button);
        assertTrue(AppUnderTest.await(() -> right.getText().length() > 0));
        if ("完成任务".contentEquals(right.getText())) { // claimed on an earlier run: release it first
            AppUnderTest.tap(detail.findViewById(R.id.left_button));
            assertTrue(AppUnderTest.await(() -> "领取任务".contentEquals(right.getText())));
        }
        AppUnderTest.tap(right);
        assertTrue(AppUnderTest.await(() -> "完成任务".contentEquals(right.getText())));
        AppUnderTest.tap(detail.findViewById(R.id.left_button));
        assertTrue(AppUnderTest.await(() -> "领取任务".contentEquals(right.getText())));
    }
}
