/*
 * Drives the app's start in two ways under Robolectric with native graphics: a full walk from the
 * launcher to home through StartWalk, and a check that the terms page still reports agreement
 * after it is destroyed and rebuilt.
 */
package com.autonavi.gxdtaojin.function.welcome;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.autonavi.gxdtaojin.AppUnderTest;
import com.autonavi.gxdtaojin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The start against the backend stand-in (stubs/backend, started by .ci/run on BACKEND_PORT). */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppUnderTest.StandInHostApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    @Test
    public void launcherLeadsThroughGuideTermsAndLoginToHome() throws Exception {
        // Passing false skips the per-screen usability checks, so only the walk's own assertions
        // and the saved screens remain; home() throws at the first screen that does not come up.
        new StartWalk(false).home();
    }

    @Test
    public void termsAgreedAfterTheirPageIsRecreated() {
        boolean[] agreed = {false};
        // The listener is set on the class, not on an instance, so it outlives the recreated page;
        // the one-element array lets the lambda record the call.
        GTServiceTermWebActivity.setAgreementListener(() -> agreed[0] = true);
        // about:blank gives the web page an empty address to load; setup() takes the activity
        // through create, start and resume.
        ActivityController<GTServiceTermWebActivity> terms = Robolectric.buildActivity(GTServiceTermWebActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GTServiceTermWebActivity.class).putExtra("key_url", "about:blank")).setup();
        terms.recreate(); // a rotation
        AppUnderTest.tap(terms.get().findViewById(R.id.agreed_btn));
        assertTrue(agreed[0]);
    }
}
