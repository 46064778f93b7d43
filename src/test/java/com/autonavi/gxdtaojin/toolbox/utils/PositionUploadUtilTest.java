/*
 * Opens the home screen for a signed-in user with location permissions granted, and checks that
 * the test backend logs one more position report whose newest entry carries the expected
 * coordinates. Reports are counted by splitting the backend's report log, and the no-permission
 * test reuses that counting helper.
 */
package com.autonavi.gxdtaojin.toolbox.utils;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.autonavi.gxdtaojin.AppUnderTest;
import com.autonavi.gxdtaojin.HomeRootFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** With location allowed, home reports the signed-in user's position to the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppUnderTest.AgreedApplication.class)
public class PositionUploadUtilTest {
    @Test
    public void homeReportsPosition() {
        // Granted before the home activity is built, so location is allowed from its first setup.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // Counting first means only growth past this number proves a new report, regardless of
        // reports already logged.
        int before = reports().length;
        Robolectric.buildActivity(HomeRootFragmentActivity.class, AppUnderTest.signIn()).setup();
        // a new report of the stand-in location (39.908692,116.397477)
        assertTrue(AppUnderTest.await(() -> reports().length > before));
        String[] reports = reports();
        assertTrue(reports[reports.length - 1].contains("\"lat\": \"39.908692\", \"lng\": \"116.397477\""));
    }

    /**
     * Splitting on the user-and-path marker with limit -1 keeps trailing pieces and yields one
     * more piece than there are matching reports, so length works as a count and the last piece is
     * the newest report's text; a log with two reports gives three pieces.
     */
    static String[] reports() {
        return AppUnderTest.backend("/_test/reports").split("\"uid\": \"100001\", \"path\": \"/huodong/submit_user_position\"", -1);
    }
}
