package com.autonavi.gxdtaojin.function.welcome;

import com.autonavi.gxdtaojin.AppUnderTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The start against the backend stand-in (stubs/backend, started by .ci/run on BACKEND_PORT). */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppUnderTest.StandInHostApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    @Test
    public void launcherLeadsThroughGuideTermsAndLoginToHome() throws Exception {
        new StartWalk(false).home();
    }
}
