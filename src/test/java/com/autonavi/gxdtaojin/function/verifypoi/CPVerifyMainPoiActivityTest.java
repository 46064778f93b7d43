package com.autonavi.gxdtaojin.function.verifypoi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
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

import java.net.URLEncoder;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** E2: a gold-mine POI from the map's list is verified on its page; here the shop is gone, which is reported at once. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppUnderTest.AgreedApplication.class)
public class CPVerifyMainPoiActivityTest {

    /**
     * Signs in standing the given metres north of the seeded POI, fetches the POI as the gold-mine map does and
     * opens its verify page as the map's marker does (GTMainTaskFragment.accessVerifyMainPage).
     */
    private static CPVerifyMainPoiActivity open(String name, int metresNorth) throws Exception {
        JSONObject seeded = new JSONObject(AppUnderTest.backend("/_test/task?name=" + URLEncoder.encode(name, "UTF-8")));
        System.setProperty("standin.location", (seeded.getDouble("lat") + metresNorth / 111000.0) + ","
                + seeded.getDouble("lng") + ",10");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity home = Robolectric.buildActivity(HomeRootFragmentActivity.class, AppUnderTest.signIn()).setup().get();
        CPGetMapPoiModelManager map = (CPGetMapPoiModelManager) RequestDataEngine.getInstance().findByInfo(8100);
        map.mInput.put(String.valueOf(seeded.getDouble("lng")), String.valueOf(seeded.getDouble("lat")), 0, 1, 50, 1000, 0, 0, false, "0");
        RequestDataEngine.getInstance().RequestData(new CPGetMapPoiModelManager.StreetInfoReqTask(8100, 1, -1L, 20, null, 0));
        assertTrue(AppUnderTest.await(map::hasData));
        GoldInfo2 poi = null;
        for (GoldInfo2 p : map.getPOIListData()) if (p.mPoiId.equals(seeded.getString("task_id"))) poi = p;
        assertNotNull(name + " is not on the map", poi);
        Intent intent = new Intent(home, CPVerifyMainPoiActivity.class);
        intent.putExtra("verify_poi_object", poi);
        CPVerifyMainPoiActivity verify = Robolectric.buildActivity(CPVerifyMainPoiActivity.class, intent).setup().get();
        assertTrue(AppUnderTest.texts(verify).contains(name));
        verify.findViewById(R.id.verify_main_wrong_poi_view).performClick();
        verify.findViewById(R.id.verify_main_next_btn).performClick();
        return verify;
    }

    @Test
    public void aShopThatIsGoneIsSubmittedFromItsVerifyPage() throws Exception {
        CPVerifyMainPoiActivity verify = open("花店核实", 0);
        assertTrue(AppUnderTest.await(verify::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(verify).getResultCode());
        // the backend holds the user's report on the POI: submitted, as gone (shoot_type 2)
        JSONObject record = new JSONObject(AppUnderTest.backend("/_test/task?name=" + URLEncoder.encode("花店核实", "UTF-8")))
                .getJSONArray("records").getJSONObject(0);
        assertEquals(1, record.getInt("status"));
        assertEquals("2", record.getJSONArray("forms").getJSONObject(0).getJSONObject("data").getString("shoot_type"));
    }

    /** The rule: a POI can be reported gone only from within the configured distance (150 m) of it. */
    @Test
    public void aShopFarAwayCannotBeReportedGone() throws Exception {
        CPVerifyMainPoiActivity verify = open("药店核实", 1100);
        assertTrue(AppUnderTest.await(() -> "距离太远啦！".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(verify.isFinishing()); // nothing sent: the page stays
    }
}
