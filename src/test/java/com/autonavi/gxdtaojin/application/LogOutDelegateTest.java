/*
 * Signs in, then logs the same account in again over HTTP to the local test backend as another
 * device. Opening home and the me tab makes requests whose answer should send the app to login
 * select. The test scans the started activities until that one appears, then checks that the other
 * device's session still answers with errno 0.
 */
package com.autonavi.gxdtaojin.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.autonavi.gxdtaojin.AppUnderTest;
import com.autonavi.gxdtaojin.HomeRootFragmentActivity;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.login.CPLoginSelectActivity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

/** Forced logout: the account signs in on another device, and the next answer ends this session. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppUnderTest.AgreedApplication.class)
public class LogOutDelegateTest {

    @Test
    public void loginElsewhereLogsOutHere() throws Exception {
        Intent signedIn = AppUnderTest.signIn();
        // The port comes from the BACKEND_PORT environment variable, or 8765 if it is unset.
        HttpURLConnection other = (HttpURLConnection) new URL("http://127.0.0.1:"
                + System.getenv().getOrDefault("BACKEND_PORT", "8765") + "/user-login").openConnection();
        // With doOutput set, the connection sends a POST carrying the form body written below.
        other.setDoOutput(true);
        try (OutputStream out = other.getOutputStream()) {
            out.write("userid=13900000001&password=test1234&tid=another-device".getBytes());
        }
        String otherSession = new JSONObject(new String(other.getInputStream().readAllBytes(), "UTF-8")).getString("session_id");
        HomeRootFragmentActivity home = Robolectric.buildActivity(HomeRootFragmentActivity.class, signedIn).setup().get();
        AppUnderTest.tap(home.findViewById(R.id.my));
        shadowOf(Looper.getMainLooper()).idle();
        Intent[] next = new Intent[1];
        AppUnderTest.await(() -> {
            // Each poll drains every started intent, because other screens may start before login
            // select; only the matching intent is kept.
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (CPLoginSelectActivity.class.getName().equals(i.getComponent().getClassName())) next[0] = i;
            }
            return next[0] != null;
        });
        // The result of await is ignored, and this assertion reports the failure instead.
        assertNotNull("login select not opened", next[0]);
        // this device's logout leaves the other device signed in
        assertEquals(0, new JSONObject(AppUnderTest.backend("/activity_get_user_info?session_id=" + otherSession)).getInt("errno"));
    }
}
