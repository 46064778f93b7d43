package com.autonavi.gxdtaojin.function.mygold;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.autonavi.gxdtaojin.AppUnderTest;
import com.autonavi.gxdtaojin.HomeRootFragmentActivity;
import com.autonavi.gxdtaojin.R;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** E6: a claimed gold-mine POI is listed under my tasks to submit, and releasing it there frees it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppUnderTest.AgreedApplication.class)
public class MyTaskTest {

    private static String backend(String path) throws Exception {
        try (InputStream in = new URL("http://127.0.0.1:" + System.getenv().getOrDefault("BACKEND_PORT", "8765")
                + path + "&login_name=13900000001").openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void claimedPoiIsListedAndReleased() throws Exception {
        // the basic gold-mine POI, claimed as the verification screen claims it (bindPoiEncry)
        Matcher task = Pattern.compile("\"task_id\": \"(\\d+)\"[^}]*\"name\": \"餐馆核实\"")
                .matcher(backend("/gxd_task/search_all?productType=verify_poi"));
        assertTrue(task.find());
        backend("/gxd_bind_poi_encry?poiid=" + task.group(1));

        Activity home = Robolectric.buildActivity(HomeRootFragmentActivity.class, AppUnderTest.signIn()).setup().get();
        CPMyTaskActivity.launch(home);
        CPMyTaskActivity tasks = AppUnderTest.next(home, CPMyTaskActivity.class);
        View[] name = new View[1];
        assertTrue(AppUnderTest.await(() -> (name[0] = withText(tasks.getWindow().getDecorView(), "餐馆核实")) != null));
        View item = name[0];
        while (item.findViewById(R.id.btn_delete) == null) item = (View) item.getParent();
        item.findViewById(R.id.btn_delete).performClick();
        View[] ok = new View[1];
        assertTrue(AppUnderTest.await(() -> ShadowDialog.getLatestDialog() != null
                && (ok[0] = withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定")) != null));
        ok[0].performClick();
        assertTrue(AppUnderTest.await(() -> {
            try {
                return backend("/gxd_get_poi_detail?audit_type=4").indexOf("餐馆核实") < 0;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }));
    }
}
