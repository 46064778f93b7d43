/*
 * Drives a claimed road through the camera flow and checks what a shot leaves in the local
 * database. shootingStoresPhotos signs in, opens home, claims the road from RoadDetailTest, runs
 * shootOne, then reads the first stored photo back for its file, task id and coordinates. It then
 * marks the task's remaining photos submitted and checks that the stored picture content differs
 * from its decrypted form. shootOne is public static and is reused by the road and package submit
 * flows; it needs the work screen's camera button to appear and hands the camera's result back to
 * that screen.
 */
package com.autonavi.gxdtaojin.function.record.roadrecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.autonavi.gxdtaojin.AppUnderTest;
import com.autonavi.gxdtaojin.HomeRootFragmentActivity;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.data.PoiRoadDetailInfo;
import com.autonavi.gxdtaojin.function.map.poiroad.work.RoadDetailTest;
import com.autonavi.gxdtaojin.toolbox.camera2.LorvarioCameraActivity;
import com.autonavi.gxdtaojin.toolbox.database.PoiRoadDetailDAO;
import com.autonavi.gxdtaojin.toolbox.database.PoiRoadDetailManager;
import com.autonavi.gxdtaojin.toolbox.utils.AESHelper;
import com.alsavio.gxddb.dao.DAOFactoryImpl;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

/** A claimed road driven and shot; photos with their points of the track stored locally. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppUnderTest.AgreedApplication.class)
public class RoadWorkTest {

    @Test
    public void shootingStoresPhotos() throws Exception {
        // location and notifications allowed on an earlier launch: home asks for nothing
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.POST_NOTIFICATIONS);
        Activity home = Robolectric.buildActivity(HomeRootFragmentActivity.class, AppUnderTest.signIn()).setup().get();
        String roadId = RoadDetailTest.road(0);
        // RoadDetailTest.claim returns the intent the work screen is started with once home has
        // claimed the road, so the screen is built straight from it.
        RoadWorkActivity work = Robolectric.buildActivity(RoadWorkActivity.class, RoadDetailTest.claim(home, roadId)).setup().get();
        shootOne(work, roadId);
        // get(0) throws if shootOne stored nothing for the task; the burst only guarantees that at
        // least one unsubmitted photo exists.
        PoiRoadDetailInfo photo = PoiRoadDetailManager.getInstance().getDatas(roadId, 10).get(0);
        // The size is polled with awaitLong rather than read once, so a file whose write finishes
        // after the record appears does not fail the check.
        assertTrue(RoadDetailTest.awaitLong(() -> new File(photo.mPictruePath).length() > 0));
        assertEquals(roadId, photo.mTaskId);
        assertEquals("39.908692,116.397477", photo.mLat + "," + photo.mLng); // its point of the track: the location stand-in's fix
        // marked submitted after upload, its picture content stays stored encrypted
        PoiRoadDetailManager.getInstance().markSubmittedWithPicIds(PoiRoadDetailManager.getInstance().querySurplusPhotosWithTaskId(roadId));
        // Reads the row directly through the DAO by task id and picture id, not through the
        // manager.
        String stored = DAOFactoryImpl.getInstance().buildDAO(PoiRoadDetailDAO.class).queryData(roadId, photo.mPicTrueId).mPictureContent;
        assertNotEquals(stored, AESHelper.getInstance().decryptAndDecompress(stored));
    }

    /** From the work screen: the camera, one burst shot, and back. */
    public static void shootOne(Activity work, String roadId) {
        // The camera button is polled for because it can appear only after setup has returned.
        assertTrue(RoadDetailTest.awaitLong(() -> work.findViewById(R.id.btnCamera) != null));
        // Grants go on the shared application, so they also hold for the camera activity built
        // below.
        shadowOf(work.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Robolectric's ShadowMediaPlayer needs media info for every data source it is given; an
        // empty MediaInfo for any source lets the camera's sounds play.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo()); // the device plays its sounds
        AppUnderTest.tap(work.findViewById(R.id.btnCamera));
        // Robolectric records the start but does not launch the camera, so the test builds it from
        // this intent, keeping the extras the work screen set.
        Intent opened = AppUnderTest.started(work);
        assertEquals(LorvarioCameraActivity.class.getName(), opened.getComponent().getClassName());
        ActivityController<LorvarioCameraActivity> screen = Robolectric.buildActivity(LorvarioCameraActivity.class, opened).setup();
        LorvarioCameraActivity camera = screen.get();
        View shutter = camera.findViewById(R.id.captureButton);
        AppUnderTest.tap(shutter); // auto mode: a burst while driving
        // The burst stores photos asynchronously; this waits until the task has at least one
        // unsubmitted photo before the shutter is tapped again.
        assertTrue(RoadDetailTest.awaitLong(() -> PoiRoadDetailManager.getInstance().getUnSubmitCountByTaskId(roadId) > 0));
        AppUnderTest.tap(shutter);
        camera.finish();
        screen.pause().stop().destroy(); // the camera closes with its screen
        // receiveResult matches the opened intent to its request code and calls the work screen's
        // onActivityResult with the camera's result code and data.
        shadowOf(work).receiveResult(opened, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
    }
}
