package com.autonavi.gxdtaojin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.autonavi.gxdtaojin.taskconfig.check.TaskTakeCheckActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** C1: the home feed shows the task entries and the nearest tasks; a task's button opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppUnderTest.AgreedApplication.class)
public class HomeFeedTest {
    @Test
    public void homeShowsEntriesAndNearbyTasksAndOpensOne() {
        Intent signedIn = AppUnderTest.signIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION");
        HomeRootFragmentActivity home = Robolectric.buildActivity(HomeRootFragmentActivity.class, signedIn).setup().get();
        assertTrue(AppUnderTest.texts(home).toString(), AppUnderTest.await(() -> AppUnderTest.texts(home).contains("便利店核实")));
        assertTrue(AppUnderTest.texts(home).containsAll(java.util.Arrays.asList("任务地图", "道路", "营业金矿")));

        while (shadowOf(home).getNextStartedActivity() != null) ;
        home.findViewById(R.id.btn_get_task).performClick();
        Intent task = AppUnderTest.started(home);
        assertEquals(TaskTakeCheckActivity.class.getName(), task.getComponent().getClassName());
    }
}
