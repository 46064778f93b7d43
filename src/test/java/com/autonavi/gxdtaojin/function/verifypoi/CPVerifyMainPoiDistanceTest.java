package com.autonavi.gxdtaojin.function.verifypoi;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.autonavi.gxdtaojin.AppUnderTest;
import com.autonavi.gxdtaojin.HomeRootFragmentActivity;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.data.GoldInfo2;
import com.autonavi.gxdtaojin.model.CPGetMapPoiModelManager;
import com.autonavi.gxdtaojin.toolbox.engine.RequestDataEngine;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** E2's rule: a POI can be reported gone only from within the configured distance (150 m) of it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppUnderTest.AgreedApplication.class)
public class CPVerifyMainPoiDistanceTest {

    @Test
    public void aShopFarAwayCannotBeReportedGone() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity home = Robolectric.buildActivity(HomeRootFragmentActivity.class, AppUnderTest.signIn()).setup().get();
        CPGetMapPoiModelManager map = (CPGetMapPoiModelManager) RequestDataEngine.getInstance().findByInfo(8100);
        map.mInput.put("116.397477", "39.908692", 0, 1, 50, 1000, 0, 0, false, "0");
        RequestDataEngine.getInstance().RequestData(new CPGetMapPoiModelManager.StreetInfoReqTask(8100, 1, -1L, 20, null, 0));
        assertTrue(AppUnderTest.await(map::hasData));
        GoldInfo2 poi = map.getPOIListData().get(0);
        JSONObject at = new JSONObject(poi.mOriginalInfo);
        System.setProperty("standin.location", (at.getDouble("lat") + 0.01) + "," + at.getDouble("lng") + ",10"); // about 1.1 km north

        Intent intent = new Intent(home, CPVerifyMainPoiActivity.class);
        intent.putExtra("verify_poi_object", poi);
        CPVerifyMainPoiActivity verify = Robolectric.buildActivity(CPVerifyMainPoiActivity.class, intent).setup().get();
        verify.findViewById(R.id.verify_main_wrong_poi_view).performClick();
        verify.findViewById(R.id.verify_main_next_btn).performClick();
        assertTrue(AppUnderTest.await(() -> "距离太远啦！".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(verify.isFinishing()); // nothing sent: the page stays
    }
}
