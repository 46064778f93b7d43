/*
 * Checks that home's config task, run by hand, pulls the backend's current settings into
 * ConfigDataManager and the autonavi_config preferences, and that an out-of-range suggest_num is
 * skipped while other fields in the same answer still apply. The test first waits for the config
 * loaded at start-up, then sets the backend and runs the task, and the finally block always
 * restores the backend's config so later tests see known values.
 */
package com.autonavi.gxdtaojin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.ConfigDataManager;
import unnamed.UserProfilePrefs;

/** Home reads the task switches and, on each tick of its config timer, takes the server's changed settings. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppUnderTest.AgreedApplication.class)
public class ConfigRefreshTest {
    @Test
    public void timerTickTakesChangedConfig() {
        HomeRootFragmentActivity home = Robolectric.buildActivity(HomeRootFragmentActivity.class, AppUnderTest.signIn()).setup().get();
        assertTrue(AppUnderTest.await(() -> UserProfilePrefs.getTimeLimitShootDistance() == 100));

        // The value changes from run to run, so a value left by an earlier run is unlikely to pass
        // the checks; for example, a remainder of 321 gives 421.
        int suggest = 100 + (int) (System.nanoTime() % 800);
        try {
            AppUnderTest.backend("/_test/config?suggest_num=" + suggest);
            home.m_taskGetConfig.run();
            assertTrue(AppUnderTest.await(() -> ConfigDataManager.suggestNum == suggest));
            assertEquals(suggest, home.getSharedPreferences("autonavi_config", 0).getInt("suggest_num", 0));

            // a number out of range (at most 999) is ignored
            AppUnderTest.backend("/_test/config?suggest_num=1000&suggest_radius=" + (suggest + 1));
            home.m_taskGetConfig.run();
            // Waiting on the radius shows the second answer has been applied before checking that
            // the number kept its old value.
            assertTrue(AppUnderTest.await(() -> ConfigDataManager.suggestRadius == suggest + 1));
            assertEquals(suggest, ConfigDataManager.suggestNum);
        } finally {
            AppUnderTest.backend("/_test/config?suggest_num=50&suggest_radius=1000");
        }
    }
}
