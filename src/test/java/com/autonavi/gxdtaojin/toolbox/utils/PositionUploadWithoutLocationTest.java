/*
 * Mirrors the position upload test without granting location permissions, reusing its report
 * counter to show that home sends no new position report for a signed-in user.
 */
package com.autonavi.gxdtaojin.toolbox.utils;

import static org.junit.Assert.assertFalse;

import com.autonavi.gxdtaojin.AppUnderTest;
import com.autonavi.gxdtaojin.HomeRootFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Without location permission: the locator's fixes fail, and home sends no position report. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppUnderTest.AgreedApplication.class)
public class PositionUploadWithoutLocationTest {
    @Test
    public void homeSendsNoReportWithoutLocationPermission() {
        int before = PositionUploadUtilTest.reports().length;
        Robolectric.buildActivity(HomeRootFragmentActivity.class, AppUnderTest.signIn()).setup();
        // Here await must give up and return false, since the count has to stay at its starting
        // value.
        assertFalse(AppUnderTest.await(() -> PositionUploadUtilTest.reports().length > before));
    }
}
