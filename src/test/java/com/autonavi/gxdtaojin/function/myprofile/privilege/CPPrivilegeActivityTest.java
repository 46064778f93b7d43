package com.autonavi.gxdtaojin.function.myprofile.privilege;

import static org.junit.Assert.assertTrue;

import com.autonavi.gxdtaojin.AppUnderTest;
import com.autonavi.gxdtaojin.HomeRootFragmentActivity;
import com.autonavi.gxdtaojin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The privilege page, opened as its show() does (job L3): the level and task counts of the signed-in user. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppUnderTest.AgreedApplication.class)
public class CPPrivilegeActivityTest {

    @Test
    public void privilegePageShowsTheLevelsNeed() {
        HomeRootFragmentActivity home = Robolectric.buildActivity(HomeRootFragmentActivity.class, AppUnderTest.signIn()).setup().get();
        CPPrivilegeActivity.show(home);
        CPPrivilegeActivity page = AppUnderTest.next(home, CPPrivilegeActivity.class);
        // level 1 until the user has 10 passed records: the page shows the tasks that the level needs
        String total = page.getString(R.string.total_task_num_show_word, 10);
        assertTrue(AppUnderTest.texts(page).toString(), AppUnderTest.await(() -> AppUnderTest.texts(page).contains(total)));
    }
}
