/*
 * Launches the app's entry activity and checks that the log manager ends up with the server's log
 * settings. These are the root level, a raised level for one tag, a stated level for another and
 * an off state for a third. The settings arrive asynchronously, so only the first check waits.
 */
package com.autonavi.gxdtaojin.function.glog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.autonavi.gxdtaojin.AppUnderTest;
import com.autonavi.gxdtaojin.function.welcome.CPMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.GLogManager;
import unnamed.LogLevel;

/** At launch the app takes the server's log levels: the global one, a raised tag and a switched-off tag. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppUnderTest.AgreedApplication.class)
public class GLogControllerTest {
    @Test
    public void launchAppliesServerLogLevels() {
        Robolectric.buildActivity(CPMainActivity.class).setup();
        GLogManager logs = GLogManager.getInstance();
        // The root level is polled because it changes only once the server's answer is applied.
        // The tag checks after it assume that the same answer set them too.
        assertTrue(AppUnderTest.await(() -> logs.getRootLevel() == LogLevel.INFO));
        assertEquals(LogLevel.INFO, logs.getTagLogger("gtag_module_database").getLevel());
        assertEquals(LogLevel.DEBUG, logs.getTagLogger("gtag_module_submit").getLevel());
        // The switched-off tag is checked by its state rather than by a level.
        assertEquals("off", logs.getTagLogger("gtag_module_photo").getState());
    }
}
