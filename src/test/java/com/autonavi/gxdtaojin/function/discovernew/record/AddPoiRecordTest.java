/*
 * Reports a new shop straight to the backend with the parameters the add page sends. It then opens
 * the new-shop record screen for the signed-in user and checks that the shop is listed and that
 * its detail shows it in audit. The shop name carries a numeric suffix, so runs against the same
 * backend can tell their own record apart.
 */
package com.autonavi.gxdtaojin.function.discovernew.record;

import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.autonavi.gxdtaojin.AppUnderTest;
import com.autonavi.gxdtaojin.HomeRootFragmentActivity;
import unnamed.UserInfoManager;

import java.net.URLEncoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A new shop the user reported (as AddNewPoiActivity sends it) is listed under 待审核 on the new-shop record screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppUnderTest.AgreedApplication.class)
public class AddPoiRecordTest {

    @Test
    public void reportedShopIsListedAsWaitingForAudit() throws Exception {
        // nanoTime modulo 100000 gives a suffix from 0 to 99999, for example 记录测试店4217; two runs
        // can still draw the same suffix.
        String name = "记录测试店" + System.nanoTime() % 100000;
        // shooted_info and pic_param are JSON, URL-encoded as UTF-8 so the quotes, braces and
        // Chinese name survive the query string. The name goes in as the door's modify_text, and
        // success is read as errno 0 in the response text.
        assertTrue(AppUnderTest.backend("/timelimit_addapoint?login_name=13900000001&user_lat=39.91&user_lng=116.40&shooted_info="
                + URLEncoder.encode("{\"door\":{\"shooted\":1,\"modify_text\":\"" + name + "\"}}", "UTF-8")
                + "&pic_param=" + URLEncoder.encode("[{\"pic_url\":\"http://127.0.0.1/a.jpg\",\"pic_no\":1}]", "UTF-8"))
                .contains("\"errno\": 0"));
        Intent signedIn = AppUnderTest.signIn();
        // granted at install on a device (a normal permission)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_NETWORK_STATE");
        Activity home = Robolectric.buildActivity(HomeRootFragmentActivity.class, signedIn).setup().get();
        // The user id read from UserInfoManager after signIn selects whose records the screen
        // lists.
        AddPoiRecordActivity.Companion.startActivity(home, UserInfoManager.getInstance().getUserInfoId());
        AddPoiRecordActivity records = AppUnderTest.next(home, AddPoiRecordActivity.class);
        // The list label is the fixed prefix 发现新店- followed by the reported name.
        assertTrue(AppUnderTest.texts(records).toString(), AppUnderTest.await(() -> AppUnderTest.texts(records).contains("发现新店-" + name)));
        // tapped, the record's detail shows it in audit
        assertTrue(AppUnderTest.click(records.getWindow().getDecorView(), "发现新店-" + name));
        RecordDetailActivity detail = AppUnderTest.next(records, RecordDetailActivity.class);
        // Both texts must be present on the detail screen: the audit state and the same labelled
        // name.
        assertTrue(AppUnderTest.texts(detail).toString(), AppUnderTest.texts(detail).contains("审核中")
                && AppUnderTest.texts(detail).contains("发现新店-" + name));
    }
}
