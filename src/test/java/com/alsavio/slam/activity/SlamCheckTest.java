package com.alsavio.slam.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.alsavio.slam.widgets.CollectParamTipsDialog;
import com.alsavio.slam.widgets.ShootIndicateView;
import com.autonavi.gxdtaojin.AppUnderTest;
import com.autonavi.gxdtaojin.HomeRootFragmentActivity;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.myprofile.CPAboutActivity;

import java.io.File;
import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.UserInfoManager;

/**
 * The SLAM device check downloads the engine's model, runs the engine's self-check and sends its result;
 * then the camera parameter collection is shot through the engine and the camera and sent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppUnderTest.AgreedApplication.class)
public class SlamCheckTest {

    @Test
    public void deviceCheckPassesThenCameraParametersAreCollected() throws Exception {
        Intent signedIn = AppUnderTest.signIn();
        // the route "/slam/SlamCheckActivity" that SkipRouter's SKIP_TYPE_SLAM_CHECK opens
        SlamCheckActivity check = Robolectric.buildActivity(SlamCheckActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SlamCheckActivity.class)).setup().get();
        DialogFragment[] dialog = new DialogFragment[1];
        assertTrue(AppUnderTest.await(() -> (dialog[0] = (DialogFragment) check.getSupportFragmentManager()
                .findFragmentByTag("DeviceCheckDialog")) != null || AppUnderTest.texts(check).contains("重新检测")));
        if (dialog[0] != null) {
            assertTrue(dialog[0].getDialog().isShowing());
            AppUnderTest.tap(dialog[0].getDialog().findViewById(R.id.tv_start_check));
        } else AppUnderTest.tap(check.findViewById(R.id.tv_check_again));
        TextView next = check.findViewById(R.id.tv_other_task);
        assertTrue(AppUnderTest.texts(check).toString(), AppUnderTest.await(() -> "查看附近商厦包任务".contentEquals(next.getText())));
        assertTrue(AppUnderTest.texts(check).contains("刚刚"));

        // the engine set to keep its trajectory: the SLAM settings, a double tap on the about page's picture
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        HomeRootFragmentActivity home = Robolectric.buildActivity(HomeRootFragmentActivity.class, signedIn).setup().get();
        // home's notice ticker flips from the start; Robolectric's ViewFlipper shadow divides by zero on an empty one
        android.widget.ViewFlipper ticker = flipper(home.getWindow().getDecorView());
        if (ticker != null && !AppUnderTest.await(() -> ticker.getChildCount() > 0)) ticker.stopFlipping();
        AppUnderTest.tap(home.findViewById(R.id.my));
        View row = home.findViewById(R.id.myprofile_about);
        tap(row, 1);
        CPAboutActivity about = AppUnderTest.next(home, CPAboutActivity.class);
        AppUnderTest.snap(about.findViewById(R.id.about_app_pic), "slam_about");
        tap(about.findViewById(R.id.about_app_pic), 2);
        CompoundButton keep = AppUnderTest.next(about, SlamSettingActivity.class).findViewById(R.id.switch_all);
        if (!keep.isChecked()) AppUnderTest.tap(keep);
        assertTrue(keep.isChecked());
        // the camera parameter collection, offered by a double tap on the "me" tab's about row
        tap(row, 2);
        android.app.Dialog tips = home.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof CollectParamTipsDialog)
                .map(f -> ((DialogFragment) f).getDialog()).findFirst().get();
        assertTrue(tips.isShowing());
        AppUnderTest.tap(tips.findViewById(R.id.btn_ok)); // the intrinsics
        SlamCollectActivity collect = AppUnderTest.next(home, SlamCollectActivity.class);
        View page = collect.getWindow().getDecorView();
        assertTrue(AppUnderTest.click(page, "下一步"));
        assertTrue(AppUnderTest.click(page, "开始拍摄"));
        Intent shoot = AppUnderTest.started(collect);
        SlamCollectCaptureActivity capture = Robolectric.buildActivity(SlamCollectCaptureActivity.class, shoot).setup().get();
        View button = capture.findViewById(R.id.btn_shoot);
        assertTrue(AppUnderTest.await(() -> {
            AppUnderTest.tap(button); // "相机初始化中..." until the engine is set up
            return button.getAlpha() < 0.9f;
        }));
        // the guide's stages, each confirmed, until the button ends the shoot
        ViewGroup root = capture.findViewById(R.id.root_layout);
        for (int i = 0; i < 40 && button.getAlpha() < 0.9f; i++) {
            View ok = capture.findViewById(R.id.btn_ok);
            for (int c = 0; c < root.getChildCount(); c++) {
                View v = root.getChildAt(c);
                if (v instanceof ShootIndicateView && v.getVisibility() == View.VISIBLE) ok = v.findViewById(R.id.btn_ok);
            }
            AppUnderTest.tap(ok);
        }
        File trace = new File(shoot.getStringExtra("filePath"));
        assertTrue(AppUnderTest.await(() -> trace.list((d, n) -> n.endsWith(".jpg")).length >= 8));
        AppUnderTest.tap(button);
        assertTrue(capture.isFinishing());
        shadowOf(collect).receiveResult(shoot, Activity.RESULT_OK, shadowOf(capture).getResultIntent());
        assertTrue(AppUnderTest.click(page, "提交"));
        assertTrue(AppUnderTest.await(collect::isFinishing));
        JSONObject sent = new JSONObject(AppUnderTest.backend("/_test/slam_collects"))
                .getJSONArray(UserInfoManager.getInstance().getUserInfoId()).getJSONObject(0);
        assertEquals("new_area_building", sent.getString("task_type"));
        assertTrue(sent.getInt("frames") >= 8);
        assertTrue(sent.getBoolean("trajectory"));
    }

    private static android.widget.ViewFlipper flipper(View view) {
        if (view instanceof android.widget.ViewFlipper) return (android.widget.ViewFlipper) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            android.widget.ViewFlipper found = flipper(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /**
     * One tap or two on a view whose touches go to a gesture detector, as a person taps: touches at the view's centre
     * on its drawn window, dispatched to the window's decor view.
     */
    private static void tap(View view, int times) {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < 2 * times; i++) {
            MotionEvent event = MotionEvent.obtain(t + i / 2 * 120, t + i * 60, i % 2 == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_UP, x, y, 0);
            view.getRootView().dispatchTouchEvent(event);
            event.recycle();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));   // past the double-tap timeout (300 ms), short of the home ticker's first flip
    }
}
