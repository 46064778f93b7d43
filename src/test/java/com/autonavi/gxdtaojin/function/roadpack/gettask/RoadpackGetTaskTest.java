package com.autonavi.gxdtaojin.function.roadpack.gettask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.autonavi.gxdtaojin.AppUnderTest;
import com.autonavi.gxdtaojin.base.fragment.PlugBaseActivity;
import com.autonavi.gxdtaojin.base.fragment.PlugBaseFragment;
import com.autonavi.gxdtaojin.base.fragment.SingleMapFragment;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.HomeRootFragmentActivity;
import com.autonavi.gxdtaojin.data.RoadpackTaskInfo;
import com.autonavi.gxdtaojin.function.map.poiroad.work.CPPOIRoadWorkingFragment;
import com.autonavi.gxdtaojin.function.map.poiroad.work.RoadDetailTest;
import com.autonavi.gxdtaojin.toolbox.database.PoiRoadTaskManager;
import com.autonavi.gxdtaojin.toolbox.database.RoadpackTaskManager;

import java.net.URLEncoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** F7: a road package opened from home as the kerbside map's package marker opens it, and claimed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppUnderTest.AgreedApplication.class)
public class RoadpackGetTaskTest {
    public static final String PACKAGE = "北区道路包";

    @Test
    public void claimOpensTheFirstRoadsWork() throws Exception {
        Robolectric.buildActivity(HomeRootFragmentActivity.class, AppUnderTest.signIn()).setup();
        CPPOIRoadWorkingFragment work = claim(host());
        assertTrue(work.isAdded());
        // stored locally with its two roads, and no longer free for another user
        RoadpackTaskInfo stored = RoadpackTaskManager.getInstance().getDatas().stream()
                .filter(p -> PACKAGE.equals(p.getRoadpackName())).findFirst().get();
        assertEquals(2, PoiRoadTaskManager.getInstance().getDataByRoadpackID(stored.getTaskId()).size());
        assertTrue(AppUnderTest.backend("/daolu/package/search_by_id?login_name=13900000002&package_name="
                + URLEncoder.encode(PACKAGE, "UTF-8")).contains("\"can_bd_flag\": 0"));
    }

    @Test
    public void packageHeldByAnotherUserCantBeClaimed() throws Exception {
        String held = "南区道路包";
        AppUnderTest.backend("/daolu/package/take?login_name=13900000002&package_task_id=held&package_name="
                + URLEncoder.encode(held, "UTF-8"));
        Robolectric.buildActivity(HomeRootFragmentActivity.class, AppUnderTest.signIn()).setup();
        RoadpackGetTaskFragment pack = open(host(), held);
        assertTrue(RoadDetailTest.awaitLong(() -> "道路包已被领取".contentEquals(pack.bottomView.getText())));
        assertFalse(pack.bottomView.isEnabled());
    }

    private static RoadpackGetTaskFragment open(FragmentActivity host, String name) {
        PlugBaseFragment caller = new PlugBaseFragment();
        host.getSupportFragmentManager().beginTransaction().replace(R.id.fl_layer, caller).addToBackStack(null).commit();
        shadowOf(Looper.getMainLooper()).idle();
        RoadpackGetTaskFragment.start(caller, name, "");
        shadowOf(Looper.getMainLooper()).idle();
        return (RoadpackGetTaskFragment) host.getSupportFragmentManager().findFragmentByTag(RoadpackGetTaskFragment.class.getName());
    }

    /** A fragment host as the kerbside map's AllTaskFragmentActivity: the shared map below, pages on top. */
    public static FragmentActivity host() {
        FragmentActivity host = Robolectric.buildActivity(PlugBaseActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().replace(R.id.fl_layer2, new SingleMapFragment()).commitNow();
        return host;
    }

    /**
     * Opens the package as the kerbside map's package marker does (NearbyTaskFragment.accessRoadPackageDetailPage),
     * in a plain fragment host, as that map's own host can't be built yet; claims it; returns the work page.
     */
    public static CPPOIRoadWorkingFragment claim(FragmentActivity home) {
        RoadpackGetTaskFragment pack = open(home, PACKAGE);
        // the bottom view is enabled and empty until the package's status arrives
        assertTrue(RoadDetailTest.awaitLong(() -> pack.bottomView.length() > 0));
        assertEquals("领取任务", pack.bottomView.getText().toString());
        assertTrue(pack.bottomView.isEnabled());
        pack.bottomView.performClick();
        Object[] work = new Object[1];
        assertTrue(RoadDetailTest.awaitLong(() -> (work[0] = home.getSupportFragmentManager()
                .findFragmentByTag(CPPOIRoadWorkingFragment.class.getName())) != null));
        return (CPPOIRoadWorkingFragment) work[0];
    }
}
