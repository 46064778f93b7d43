package com.autonavi.gxdtaojin.function.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.os.Messenger;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.login.CPAmapLoginActivity;
import com.autonavi.gxdtaojin.function.login.CPLoginSelectActivity;
import com.autonavi.gxdtaojin.HomeRootFragmentActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

/** The start against the backend stand-in (stubs/backend, started by .ci/run on BACKEND_PORT). */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTest.StandInHostApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    private int screens;

    /** The app on a device whose stored host setting points at the backend stand-in. */
    public static class StandInHostApplication extends CPApplication {
        @Override
        public void onCreate() {
            getSharedPreferences("AppConfig", MODE_PRIVATE).edit().putString("devBaseUrl",
                    "http://127.0.0.1:" + System.getenv().getOrDefault("BACKEND_PORT", "8765")).commit();
            super.onCreate();
        }
    }

    @Test
    public void launcherLeadsThroughGuideTermsAndLoginToHome() throws Exception {
        // the push SDK binds its service to send it a message: a messenger that drops them stands in,
        // and unbinding doesn't report a disconnect, as on a device
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        app.setComponentNameAndServiceForBindService(new ComponentName("push", "service"),
                new Messenger(new Handler(Looper.getMainLooper())).getBinder());
        app.setUnbindServiceCallsOnServiceDisconnected(false);
        // a device has an ANDROID_ID, which Robolectric leaves unset
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "5f2c1e0a9b7d4c36");
        Activity main = show(Robolectric.buildActivity(CPMainActivity.class).setup().get());
        ViewGroup pager = main.findViewById(R.id.pager);
        pager.getChildAt(0).findViewById(R.id.jump).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View start = pager.getChildAt(i).findViewById(R.id.btnStart);
            if (start.getVisibility() == View.VISIBLE) start.performClick();
        }
        Activity terms = next(main, GTServiceTermWebActivity.class);
        terms.findViewById(R.id.agreed_btn).performClick();
        Activity security = next(main, CPSecurityTemsActivity.class);
        security.findViewById(R.id.security_btn).performClick();
        Activity select = next(security, CPLoginSelectActivity.class);
        ((CheckBox) select.findViewById(R.id.cb_agreement)).setChecked(true);
        select.findViewById(R.id.btn_login_toamaplogin).performClick();
        Activity login = next(select, CPAmapLoginActivity.class);
        ((EditText) login.findViewById(R.id.userName_edit)).setText("13900000001");
        ((EditText) login.findViewById(R.id.password_edit)).setText("test1234");
        login.findViewById(R.id.amap_login_btn).performClick();
        Intent home = null;
        for (int i = 0; i < 200 && home == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            home = shadowOf(login).getNextStartedActivity();
            Thread.sleep(50);
        }
        assertNotNull("login did not reach home: " + ShadowToast.getTextOfLatestToast(), home);
        assertEquals(HomeRootFragmentActivity.class.getName(), home.getComponent().getClassName());
        show(Robolectric.buildActivity(HomeRootFragmentActivity.class, home).setup().get());
    }

    private <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return show(Robolectric.buildActivity(type, intent).setup().get());
    }

    /** Prints the texts that the screen shows and saves it to target/start-screens. */
    private <T extends Activity> T show(T activity) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("== " + activity.getClass().getSimpleName() + ": " + String.join(" | ", texts));
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/start-screens", ++screens + "-" + activity.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return activity;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
