package com.autonavi.gxdtaojin.function.discovernew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.autonavi.gxdtaojin.AppUnderTest;
import com.autonavi.gxdtaojin.HomeRootFragmentActivity;
import com.autonavi.gxdtaojin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** E3, up to the photos: the new-shop page checks its fields in order; the name and the place come from their pages. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppUnderTest.AgreedApplication.class)
public class AddNewPoiTest {
    /** The next screen of that type that the page starts (from the activity or, for a view's context, the app). */
    private static <T extends Activity> T open(Activity from, Class<T> type) {
        Intent[] next = new Intent[1];
        assertTrue(type.getSimpleName(), AppUnderTest.await(() -> ((next[0] = shadowOf(from).getNextStartedActivity()) != null
                || (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null)
                && next[0].getComponent() != null && next[0].getComponent().getClassName().equals(type.getName())));
        return Robolectric.buildActivity(type, next[0]).setup().get();
    }

    @Test
    public void nameAndPlaceAreTakenThenPhotosAreAskedFor() throws Exception {
        Intent signedIn = AppUnderTest.signIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_NETWORK_STATE",
                "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION", "android.permission.CAMERA");
        Activity home = Robolectric.buildActivity(HomeRootFragmentActivity.class, signedIn).setup().get();
        assertTrue(AppUnderTest.await(() -> unnamed.LocationManager.getInstance().getLastLocation() != null));
        AddNewPoiActivity.startForSignalWithFromType(home, false, null, "newshop_add"); // as the list's add button
        AddNewPoiActivity add = open(home, AddNewPoiActivity.class);
        assertTrue(AppUnderTest.await(() -> add.cameraView != null));
        // nothing entered yet: the page asks for the name first
        add.findViewById(R.id.submit_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请先输入店铺名称", ShadowToast.getTextOfLatestToast());

        add.findViewById(R.id.name_tv).performClick();
        PoiSugActivity sug = open(add, PoiSugActivity.class);
        ((EditText) sug.findViewById(R.id.search_et)).setText("街角面包店");
        sug.findViewById(R.id.go_add_new_poi).performClick();
        add.findViewById(R.id.map_cut_iv).performClick();
        SelectPoiMapActivity map = open(add, SelectPoiMapActivity.class);
        map.findViewById(R.id.submit_btn).performClick();
        assertTrue(AppUnderTest.await(() -> add.poiInfoView.getNewPoiLatlng() != null));

        // name and place in: now the shop front is asked for
        add.findViewById(R.id.submit_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请先拍摄店铺门脸", ShadowToast.getTextOfLatestToast());
    }
}
