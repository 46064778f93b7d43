/*
 * Opens home signed in, switches to the me tab, and taps the offline map row. It then checks that
 * the started intent targets the map SDK's offline screen, that the package manager resolves it,
 * and that the screen can be built from that intent.
 */
package com.autonavi.gxdtaojin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.amap.api.maps.offlinemap.OfflineMapActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The me tab's offline map row opens the map SDK's offline map screen, which the manifest declares. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppUnderTest.AgreedApplication.class)
public class OfflineMapTest {
    @Test
    public void offlineMapRowOpensTheSdkScreen() {
        HomeRootFragmentActivity home = Robolectric.buildActivity(HomeRootFragmentActivity.class, AppUnderTest.signIn()).setup().get();
        AppUnderTest.tap(home.findViewById(R.id.my));
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(home).getNextStartedActivity() != null) ;
        AppUnderTest.tap(home.findViewById(R.id.myprofile_offline_map));
        Intent offline = AppUnderTest.started(home);
        assertEquals(OfflineMapActivity.class.getName(), offline.getComponent().getClassName());
        assertNotNull(home.getPackageManager().resolveActivity(offline, 0));
        Robolectric.buildActivity(OfflineMapActivity.class, offline).setup();
    }
}
