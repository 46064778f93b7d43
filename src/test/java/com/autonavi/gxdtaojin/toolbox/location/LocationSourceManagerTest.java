/*
 * Drives the location manager singleton with hand-built fixes and records what the observer
 * singleton forwards, checking three stages in order. First, a failing fix leaves no best
 * location, and after the main looper advances 15 seconds a timeout callback arrives. Second, a
 * successful fix is forwarded and becomes the best location with its own time kept. Third,
 * switching the app to background drops the best location. The shared seen list is filled by the
 * registered observer and read by the assertions, so its order is part of what is checked.
 */
package com.autonavi.gxdtaojin.toolbox.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.autonavi.gxdtaojin.AppUnderTest;
import com.autonavi.gxdtaojin.data.PersonLocation;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Fixes from the location client reaching the manager and its observers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppUnderTest.AgreedApplication.class)
public class LocationSourceManagerTest {
    /**
     * Filled by the observer registered in the test, in callback order; a timeout is recorded as
     * the string "timeout" so both kinds of event fit one list.
     */
    private final List<Object> seen = new ArrayList<>();

    @Test
    public void failedFixIsDroppedAndTimesOutGoodFixIsBestUntilBackground() {
        LocationSourceManager manager = LocationSourceManager.getInstance();
        LocationSourceObserver.getInstance().registorObserver(new LocationSourceObserver.ILocationSourceObserver() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                seen.add(location);
            }

            @Override
            public void onLocationTimeOut() {
                seen.add("timeout");
            }
        });

        // Error code 12 is not LOCATION_SUCCESS, so this fix must neither become the best location
        // nor reach the observer.
        manager.onLocationChanged(fix(12, 0, 0));
        assertNull(manager.getBestLocation());
        // Advancing the paused main looper by 15 seconds lets the pending timeout run; the
        // assertion also shows the failed fix itself was never forwarded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertEquals(List.of("timeout"), seen);

        AMapLocation good = fix(AMapLocation.LOCATION_SUCCESS, 39.9, 116.4);
        good.setTime(System.currentTimeMillis() - 300_000); // a fix five minutes old
        manager.onLocationChanged(good);
        assertEquals(List.of("timeout", good), seen);
        PersonLocation best = manager.getBestLocation();
        assertEquals(39.9, best.mLat, 1e-9);
        assertEquals(116.4, best.mLng, 1e-9);
        assertEquals(good.getTime(), best.mTime); // the fix's own time, so it is not taken for a fresh one

        // Even with a good fix stored, getBestLocation returns null once the app is marked as in
        // the background.
        manager.setApplicationBackground(true);
        assertNull(manager.getBestLocation());
    }

    /**
     * Every fix gets the same provider and ad code; only the error code and coordinates differ
     * between calls.
     */
    private static AMapLocation fix(int errorCode, double lat, double lng) {
        AMapLocation location = new AMapLocation("gps");
        location.setErrorCode(errorCode);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setAdCode("110000");
        return location;
    }
}
