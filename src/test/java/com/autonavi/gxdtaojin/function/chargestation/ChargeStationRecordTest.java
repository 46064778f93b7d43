package com.autonavi.gxdtaojin.function.chargestation;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.autonavi.gxdtaojin.AppUnderTest;
import com.autonavi.gxdtaojin.HomeRootFragmentActivity;
import com.autonavi.gxdtaojin.R;
import com.google.android.material.tabs.TabLayout;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** E7: a claimed new-building task shows on the generic record screen (charger, mall, new area, treasure road) to be submitted, then under "审核中" once sent. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppUnderTest.AgreedApplication.class)
public class ChargeStationRecordTest {

    @Test
    public void submittedTaskIsListedInAudit() throws Exception {
        Matcher id = Pattern.compile("\"task_id\": \"(\\d+)\"").matcher(AppUnderTest.backend("/gxd_task/search_all?productType=new_area_building&login_name=13900000001"));
        assertTrue(id.find());
        AppUnderTest.backend("/task/take?productId=" + id.group(1) + "&login_name=13900000001");

        Activity home = Robolectric.buildActivity(HomeRootFragmentActivity.class, AppUnderTest.signIn()).setup().get();
        ChargeStationRecordActivity.Companion.start(home, "商厦包", "new_area_building");
        ChargeStationRecordActivity toSubmit = AppUnderTest.next(home, ChargeStationRecordActivity.class);
        // claimed and not sent yet: on the to-submit tab, with the time it expires
        assertTrue(AppUnderTest.await(() -> AppUnderTest.texts(toSubmit).contains("新商厦绕楼")
                && AppUnderTest.texts(toSubmit).stream().anyMatch(t -> t.startsWith("过期时间：20"))));
        toSubmit.finish();
        AppUnderTest.backend("/task/submitFinish?taskId=" + id.group(1) + "&login_name=13900000001");
        ChargeStationRecordActivity.Companion.start(home, "商厦包", "new_area_building");
        ChargeStationRecordActivity records = AppUnderTest.next(home, ChargeStationRecordActivity.class);
        TabLayout tabs = records.findViewById(R.id.mTabLayout);
        tabs.getTabAt(1).select();
        assertTrue(AppUnderTest.await(() -> AppUnderTest.texts(records).contains("新商厦绕楼")));
        TextView audit = tabs.getTabAt(1).getCustomView().findViewById(R.id.item_tab_title);
        assertTrue(audit.getText().toString(), audit.getText().toString().matches("审核中\\([1-9]\\d*\\)"));
    }
}
