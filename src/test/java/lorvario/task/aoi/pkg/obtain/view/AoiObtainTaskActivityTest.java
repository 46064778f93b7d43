package lorvario.task.aoi.pkg.obtain.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.autonavi.gxdtaojin.AppUnderTest;
import com.autonavi.gxdtaojin.HomeRootFragmentActivity;
import com.autonavi.gxdtaojin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import lorvario.task.aoi.pkg.overview.view.PackOverviewActivity;
import unnamed.TaskRouter;

/** H1: a yard package opened from a task link is claimed and leads to its overview. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppUnderTest.AgreedApplication.class)
public class AoiObtainTaskActivityTest {

    @Test
    public void claimingTheSeededYardPackageOpensItsOverview() {
        Activity home = Robolectric.buildActivity(HomeRootFragmentActivity.class, AppUnderTest.signIn()).setup().get();
        AoiObtainTaskActivity.Companion.launch(home, unnamed.UserInfoManager.getInstance().getUserInfoId(), "100108", "区域包");
        AoiObtainTaskActivity obtain = AppUnderTest.next(home, AoiObtainTaskActivity.class);
        assertTrue(AppUnderTest.await(() -> obtain.findViewById(R.id.obtainButton).isEnabled()));
        obtain.findViewById(R.id.obtainButton).performClick();
        assertEquals(PackOverviewActivity.class.getName(), AppUnderTest.started(obtain).getComponent().getClassName());
    }
}
