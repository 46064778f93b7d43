/*
 * Plays an area-reward push into TaobaoIntentService and follows it from the task map's push
 * banner to the area detail, where the area is claimed. It then shoots one photo with the reward
 * camera and submits it. The backend's test record for the seeded area, read through STATE, is the
 * source of truth. Its task_id names the area, its first record's client_task_id keys the locally
 * stored photos, and its status and submit_time show the submission. Fragments are reached through
 * top, the last one in the task screen's fragment manager.
 */
package com.autonavi.gxdtaojin.function.map.areareward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.autonavi.gxdtaojin.AppUnderTest;
import com.autonavi.gxdtaojin.HomeRootFragmentActivity;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.TaobaoIntentService;
import com.autonavi.gxdtaojin.base.fragment.AllTaskFragmentActivity;
import com.autonavi.gxdtaojin.function.main.CPAllTaskFragment;
import com.autonavi.gxdtaojin.function.map.poiroad.work.RoadDetailTest;
import com.autonavi.gxdtaojin.toolbox.camera.RewardCameraActivity;
import com.autonavi.gxdtaojin.toolbox.database.Pack_TaskDataManager;
import com.autonavi.gxdtaojin.toolbox.utils.GlobalJumpUtils;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.SensorEventBuilder;

import unnamed.ClickUtil;
import unnamed.ConfigDataManager;
import unnamed.LocationSourceManager;

/** An area-reward push opens the area's detail on the task map; claiming it opens the area's work page, whose shot a core user submits. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppUnderTest.AgreedApplication.class)
public class CPAreaDetailFragmentTest {
    /**
     * Test endpoint that returns the seeded area task as JSON, with lat, lng, taker and its claim
     * records. It is read before the claim, after it, and while polling for the submission.
     */
    private static final String STATE = "/_test/task?name=%E6%82%AC%E8%B5%8F%E5%8C%BA%E5%9F%9F"; // 悬赏区域

    @Test
    public void areaPushOpensTheAreaAndClaimsIt() throws Exception {
        JSONObject task = new JSONObject(AppUnderTest.backend(STATE));
        String area = task.getString("task_id");
        // the user stands in the area, and lets the app locate and shoot
        System.setProperty("standin.location", task.getDouble("lat") + "," + task.getDouble("lng") + ",10");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        HomeRootFragmentActivity home = Robolectric.buildActivity(HomeRootFragmentActivity.class, AppUnderTest.signIn()).setup().get();
        TaobaoIntentService service = Robolectric.buildService(TaobaoIntentService.class).create().get();
        // The message is handed straight to onMessage. Its url carries featureName areaGet and the
        // area id, which the task map later offers as a push.
        service.onMessage(service, new Intent().putExtra("id", "m-area").putExtra("body", "{\"title\":\"悬赏区域\",\"content\":\"附近有区域任务\",\"featureName\":\"areaGet\","
                + "\"url\":\"androidgdtj://open?featureName=areaGet&pushId=p-area&areaId=" + area + "\"}"));
        while (shadowOf(home).getNextStartedActivity() != null) ;
        // Zeroed so that the jump is not dropped as a repeated click within a second of an earlier
        // one.
        ClickUtil.lastClickTime = 0;
        GlobalJumpUtils.jump(home, GlobalJumpUtils.SKIP_TYPE_TASK_MAP_KERBSIDE, "yard");
        AllTaskFragmentActivity tabs = AppUnderTest.next(home, AllTaskFragmentActivity.class);
        CPAllTaskFragment map = (CPAllTaskFragment) tabs.getSupportFragmentManager().findFragmentById(R.id.fl_layer);
        // the task map shows the push, and its "see" button opens the area
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After a second of main-looper time, the push banner is polled until shown, and its
        // button leads to the area detail.
        assertTrue(AppUnderTest.await(() -> map.mViewPush.isShown()));
        AppUnderTest.tap(map.mViewPush.findViewById(R.id.see_push_btn));
        assertTrue(AppUnderTest.await(() -> top(tabs) instanceof CPAreaDetailFragment));
        CPAreaDetailFragment detail = (CPAreaDetailFragment) top(tabs);
        // Claiming opens the work page and makes a record on the backend whose uid is the area's
        // taker.
        AppUnderTest.tap(detail.getTaskButton);
        assertTrue(AppUnderTest.await(() -> top(tabs) instanceof CPAreaWorkingFragment));
        JSONObject claimed = new JSONObject(AppUnderTest.backend(STATE));
        // The client task id is the key under which the locally stored photos are counted later.
        String taskId = claimed.getJSONArray("records").getJSONObject(0).getString("client_task_id");
        assertEquals(claimed.getString("taker"), claimed.getJSONArray("records").getJSONObject(0).getString("uid"));

        // nothing shot yet: the submit finds nothing to send
        assertTrue(AppUnderTest.await(() -> ConfigDataManager.coreUserStatus == 3));
        // Tapped only after the core-user status has loaded as 3, with no photo stored yet.
        AppUnderTest.tap(top(tabs).getView().findViewById(R.id.btnSubmit));
        assertTrue(AppUnderTest.await(() -> tabs.getString(R.string.reward_submit_no_data).equals(ShadowToast.getTextOfLatestToast())));

        // shoot: the work page opens the reward camera, whose shutter stores a photo of the area
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        AppUnderTest.tap(top(tabs).getView().findViewById(R.id.btnCamera));
        // The camera intent is taken from the task screen, and the camera is built from it by
        // hand.
        Intent opened = AppUnderTest.started(tabs);
        assertEquals(RewardCameraActivity.class.getName(), opened.getComponent().getClassName());
        // the reward camera shoots on Wi-Fi only
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // The orientation sensor is added before the camera is built, so the camera can find it
        // when it starts. Values[0] of an orientation event is the azimuth, here 90.
        Sensor compass = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
        shadowOf(sensors).addSensor(compass);
        RewardCameraActivity camera = Robolectric.buildActivity(RewardCameraActivity.class, opened).setup().get();
        // the phone faces east, held upright
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(compass)
                .setValues(new float[]{90, 0, 0}).setTimestamp(1).build());
        // Capture waits for a best location, which comes from the position set in
        // standin.location.
        assertTrue(AppUnderTest.await(() -> LocationSourceManager.getInstance().getBestLocation() != null));
        AppUnderTest.tap(camera.findViewById(R.id.id_capture_btn));
        View use = camera.findViewById(R.id.camera_ok_btn); // the shot is kept
        assertTrue(AppUnderTest.await(use::isShown));
        // Confirming the shot stores it as pack data under the claimed task id.
        AppUnderTest.tap(use);
        assertTrue(AppUnderTest.await(() -> Pack_TaskDataManager.getInstance().getPackDataCount(taskId) > 0));

        // submit: the user is a core user, so the photo goes up and the area goes to audit
        camera.onBackPressed();
        // The camera's result is passed back to the task screen by hand, since the two screens are
        // built separately.
        shadowOf(tabs).receiveResult(opened, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        // Taken before the tap, so an earlier submit_time on the record cannot satisfy the wait.
        long now = System.currentTimeMillis();
        AppUnderTest.tap(top(tabs).getView().findViewById(R.id.btnSubmit));
        assertTrue(RoadDetailTest.awaitLong(() -> submitted(now))); // the photo goes up first: on a busy machine, longer than one wait
    }

    /** The area went to audit (status 1) since the given time. */
    private static boolean submitted(long since) {
        // Any JSON failure, such as no record yet, reads as not submitted, so the wait keeps
        // polling.
        try {
            JSONObject rec = new JSONObject(AppUnderTest.backend(STATE)).getJSONArray("records").getJSONObject(0);
            return rec.getInt("status") == 1 && rec.getLong("submit_time") >= since;
        } catch (org.json.JSONException e) {
            return false;
        }
    }

    /**
     * The fragment added last to the host's manager, or null when there is none. Instanceof on
     * null is false, so waits that test it keep polling.
     */
    private static Fragment top(FragmentActivity host) {
        java.util.List<Fragment> all = host.getSupportFragmentManager().getFragments();
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }
}
