package com.autonavi.gxdtaojin.function.verifypoi;

import static org.junit.Assert.assertEquals;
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

/** E2: a gold-mine POI from the map's list is verified on its page; here the shop is gone, which is reported at once. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppUnderTest.AgreedApplication.class)
public class CPVerifyMainPoiActivityTest {
    private static final String SHOP = "%E4%BE%BF%E5%88%A9%E5%BA%97%E6%A0%B8%E5%AE%9E"; // 便利店核实, seeded

    @Test
    public void aShopThatIsGoneIsSubmittedFromItsVerifyPage() throws Exception {
        JSONObject seeded = new JSONObject(AppUnderTest.backend("/_test/task?name=" + SHOP));
        System.setProperty("standin.location", seeded.getDouble("lat") + "," + seeded.getDouble("lng") + ",10"); // at the shop
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity home = Robolectric.buildActivity(HomeRootFragmentActivity.class, AppUnderTest.signIn()).setup().get();

        // the gold-mine map's POI request, as the map sends it
        CPGetMapPoiModelManager map = (CPGetMapPoiModelManager) RequestDataEngine.getInstance().findByInfo(8100);
        map.mInput.put(String.valueOf(seeded.getDouble("lng")), String.valueOf(seeded.getDouble("lat")), 0, 1, 50, 1000, 0, 0, false, "0");
        RequestDataEngine.getInstance().RequestData(new CPGetMapPoiModelManager.StreetInfoReqTask(8100, 1, -1L, 20, null, 0));
        assertTrue(AppUnderTest.await(map::hasData));
        GoldInfo2 poi = null;
        for (GoldInfo2 p : map.getPOIListData()) if (p.mPoiId.equals(seeded.getString("task_id"))) poi = p;

        // the map's marker opens the verify page (GTMainTaskFragment.accessVerifyMainPage)
        Intent intent = new Intent(home, CPVerifyMainPoiActivity.class);
        intent.putExtra("verify_poi_object", poi);
        CPVerifyMainPoiActivity verify = Robolectric.buildActivity(CPVerifyMainPoiActivity.class, intent).setup().get();
        assertTrue(AppUnderTest.texts(verify).contains("便利店核实"));
        verify.findViewById(R.id.verify_main_wrong_poi_view).performClick();
        verify.findViewById(R.id.verify_main_next_btn).performClick();
        assertTrue(AppUnderTest.await(verify::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(verify).getResultCode());

        // the backend holds the user's report on the POI: submitted, as gone (shoot_type 2)
        JSONObject record = new JSONObject(AppUnderTest.backend("/_test/task?name=" + SHOP)).getJSONArray("records").getJSONObject(0);
        assertEquals(1, record.getInt("status"));
        assertEquals("2", record.getJSONArray("forms").getJSONObject(0).getJSONObject("data").getString("shoot_type"));
    }
}
