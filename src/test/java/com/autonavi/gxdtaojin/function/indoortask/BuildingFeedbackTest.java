/*
 * Opens the mall feedback screen before the task is taken and checks what reaches the backend. The
 * first test picks a reason, is asked for a scene photo, then shoots one through the camera screen
 * with a faked 45-degree compass reading. It then checks the sent type, orientation and file. The
 * second test checks that a typed comment is sent. The third moves the mall about 2.2 km away and
 * checks that the camera never opens. Every test goes through open, which spaces its show call
 * from any earlier one.
 */
package com.autonavi.gxdtaojin.function.indoortask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.ViewGroup;
import android.widget.EditText;

import com.autonavi.gxdtaojin.AppUnderTest;
import com.autonavi.gxdtaojin.HomeRootFragmentActivity;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.data.IndoorTaskInfo;
import com.autonavi.gxdtaojin.toolbox.camera.CameraActivity;
import com.autonavi.gxdtaojin.toolbox.location.LocationSourceManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

/** Feedback on a mall before taking it, with its reason and a scene photo, reaches the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppUnderTest.AgreedApplication.class)
public class BuildingFeedbackTest {

    /**
     * Opens the feedback as the rough indoor detail does from its bottom tip, before the task is taken. show()
     * drops a call within 800 ms of the last, by the clock: the other test of this class may have called it.
     */
    private static CPBuildingFeedBackActivity open(HomeRootFragmentActivity home, IndoorTaskInfo info) throws Exception {
        Thread.sleep(800);
        CPBuildingFeedBackActivity.show(home, info, true, 1);
        return AppUnderTest.next(home, CPBuildingFeedBackActivity.class);
    }

    @Test
    public void feedbackBeforeTakeIsSent() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.POST_NOTIFICATIONS);
        HomeRootFragmentActivity home = Robolectric.buildActivity(HomeRootFragmentActivity.class, AppUnderTest.signIn()).setup().get();
        JSONObject task = AppUnderTest.task("商场连拍");
        IndoorTaskInfo info = new IndoorTaskInfo();
        // The id and coordinates are all the screen needs here; the coordinates feed the distance
        // check on the photo button.
        info.setmMainPoiId(task.getString("task_id"));
        info.setLat(task.getDouble("lat"));
        info.setLng(task.getDouble("lng"));
        CPBuildingFeedBackActivity feedback = open(home, info);
        // This reason is expected to come back below as type "2" in the sent parameters.
        AppUnderTest.tap(feedback.findViewById(R.id.building_reason2));
        // Tapping next before any photo exists should produce the request for a scene photo.
        AppUnderTest.tap(feedback.findViewById(R.id.pda_main_next_btn));
        // no scene photo yet: the screen asks for one
        assertTrue(AppUnderTest.await(() -> feedback.getString(R.string.please_take_scene_pic).equals(ShadowToast.getTextOfLatestToast())));

        // The photo button measures the distance to the mall, so a location fix must exist before
        // it is tapped.
        assertTrue(AppUnderTest.await(() -> LocationSourceManager.getInstance().getBestLocation() != null));
        // The first child of the image container is the slot that starts the camera.
        AppUnderTest.tap(((ViewGroup) feedback.findViewById(R.id.takeImageView)).getChildAt(0));
        Intent shoot = AppUnderTest.started(feedback);
        assertEquals(CameraActivity.class.getName(), shoot.getComponent().getClassName());
        // the phone's orientation sensor, facing north-east
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // The sensor is registered before the camera is built so the camera finds it at setup. The
        // event is sent only after setup, once a listener exists to receive it.
        Sensor compass = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
        shadowOf(sensors).addSensor(compass);
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, shoot).setup().get();
        // The first value, 45, is what later shows up as shoot_orient in the sent picture info.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(compass, new float[] {45, 0, 0})
                .setAccuracy(SensorManager.SENSOR_STATUS_ACCURACY_HIGH).build());
        AppUnderTest.tap(camera.findViewById(R.id.id_capture_btn));
        // The OK button appears only after the capture has finished.
        assertTrue(AppUnderTest.await(() -> camera.findViewById(R.id.camera_ok_btn).isShown()));
        AppUnderTest.tap(camera.findViewById(R.id.camera_ok_btn));
        assertTrue(AppUnderTest.await(camera::isFinishing));
        // The camera's result is delivered to the feedback screen by hand, because it was built on
        // its own rather than launched for a result.
        shadowOf(feedback).receiveResult(shoot, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());

        AppUnderTest.tap(feedback.findViewById(R.id.pda_main_next_btn));
        assertTrue("not sent: " + ShadowToast.getTextOfLatestToast(), AppUnderTest.await(feedback::isFinishing));
        // Feedback entries are appended, so the last one belongs to this run even when earlier
        // runs left others.
        JSONArray sent = AppUnderTest.task("商场连拍").getJSONArray("feedback");
        JSONObject last = sent.getJSONObject(sent.length() - 1);
        assertEquals("/indoor/feedback", last.getString("path"));
        assertEquals("2", last.getJSONObject("params").getString("type"));
        assertTrue(last.toString(), last.getJSONObject("params").getString("pic_info").contains("\"shoot_orient\":45"));
        // One file is the single scene photo taken above.
        assertEquals(1, last.getJSONObject("files").length());
    }

    /** The comment typed on the screen is the one sent with the feedback. */
    @Test
    public void typedCommentIsSent() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.POST_NOTIFICATIONS);
        HomeRootFragmentActivity home = Robolectric.buildActivity(HomeRootFragmentActivity.class, AppUnderTest.signIn()).setup().get();
        JSONObject task = AppUnderTest.task("商场连拍");
        IndoorTaskInfo info = new IndoorTaskInfo();
        info.setmMainPoiId(task.getString("task_id"));
        info.setLat(task.getDouble("lat"));
        info.setLng(task.getDouble("lng"));
        CPBuildingFeedBackActivity feedback = open(home, info);
        AppUnderTest.tap(feedback.findViewById(R.id.building_reason2));
        ((EditText) feedback.findViewById(R.id.pda_comment_editText)).setText("商厦正在装修");
        assertTrue(AppUnderTest.await(() -> LocationSourceManager.getInstance().getBestLocation() != null));
        AppUnderTest.tap(((ViewGroup) feedback.findViewById(R.id.takeImageView)).getChildAt(0));
        Intent shoot = AppUnderTest.started(feedback);
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor compass = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
        shadowOf(sensors).addSensor(compass);
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, shoot).setup().get();
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(compass, new float[] {45, 0, 0})
                .setAccuracy(SensorManager.SENSOR_STATUS_ACCURACY_HIGH).build());
        AppUnderTest.tap(camera.findViewById(R.id.id_capture_btn));
        assertTrue(AppUnderTest.await(() -> camera.findViewById(R.id.camera_ok_btn).isShown()));
        AppUnderTest.tap(camera.findViewById(R.id.camera_ok_btn));
        assertTrue(AppUnderTest.await(camera::isFinishing));
        shadowOf(feedback).receiveResult(shoot, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());

        AppUnderTest.tap(feedback.findViewById(R.id.pda_main_next_btn));
        assertTrue("not sent: " + ShadowToast.getTextOfLatestToast(), AppUnderTest.await(feedback::isFinishing));
        JSONArray sent = AppUnderTest.task("商场连拍").getJSONArray("feedback");
        // The last entry's comments parameter must equal the typed text exactly.
        assertEquals("商厦正在装修", sent.getJSONObject(sent.length() - 1).getJSONObject("params").getString("comments"));
    }

    /** A scene photo is taken only within 1.5 km of the mall: farther away the camera stays closed. */
    @Test
    public void tooFarFromTheMallForAPhoto() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.POST_NOTIFICATIONS);
        HomeRootFragmentActivity home = Robolectric.buildActivity(HomeRootFragmentActivity.class, AppUnderTest.signIn()).setup().get();
        JSONObject task = AppUnderTest.task("商场连拍");
        IndoorTaskInfo info = new IndoorTaskInfo();
        info.setmMainPoiId(task.getString("task_id"));
        info.setLat(task.getDouble("lat") + 0.02);   // about 2.2 km north
        info.setLng(task.getDouble("lng"));
        CPBuildingFeedBackActivity feedback = open(home, info);
        assertTrue(AppUnderTest.await(() -> LocationSourceManager.getInstance().getBestLocation() != null));
        AppUnderTest.tap(((ViewGroup) feedback.findViewById(R.id.takeImageView)).getChildAt(0));
        // The refusal toast is the only sign of the distance check.
        assertTrue(AppUnderTest.await(() -> "距离商厦过远，走近再试试噢".equals(ShadowToast.getTextOfLatestToast())));
        // No started activity confirms that the camera was never opened.
        assertNull(shadowOf(feedback).getNextStartedActivity());
    }
}
