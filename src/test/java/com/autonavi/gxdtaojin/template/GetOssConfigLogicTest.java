/*
 * Starts home for a signed-in user so the server config is fetched. It then polls the logic
 * router's oss.获取oss配置 call until its map names the backend's STS server, and checks the endpoint,
 * bucket and directory it gives.
 */
package com.autonavi.gxdtaojin.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.autonavi.gxdtaojin.AppUnderTest;
import com.autonavi.gxdtaojin.HomeRootFragmentActivity;
import com.prinefen.router.logic.LogicRouter;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The upload helpers ask the router for the OSS settings that the config fetched at start gave. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppUnderTest.AgreedApplication.class)
public class GetOssConfigLogicTest {
    @Test
    public void ossSettingsComeFromServerConfig() {
        Robolectric.buildActivity(HomeRootFragmentActivity.class, AppUnderTest.signIn()).setup();
        String host = "http://127.0.0.1:" + System.getenv().getOrDefault("BACKEND_PORT", "8765");
        Map<?, ?>[] oss = new Map<?, ?>[1];
        // The data may be null until the config has arrived, so the call is repeated; the array
        // carries the last map out of the lambda for the checks below.
        assertTrue(AppUnderTest.await(() -> (oss[0] = (Map<?, ?>) LogicRouter.syncExecute("oss.获取oss配置", null).data) != null
                && (host + "/oss/sts").equals(oss[0].get("stsServer"))));
        assertEquals(host, oss[0].get("endPoint"));
        assertEquals("photos", oss[0].get("bucket"));
        assertEquals("imu/", oss[0].get("directory"));
    }
}
