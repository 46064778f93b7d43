/*
 * Drives one region package from claim to submission, then checks how the submit manager handles a
 * late failure. The test looks up a seeded package by name through the backend's test endpoint,
 * takes its first building and places the device there. It claims the package, opens the
 * building's work screen and shoots one photo once the screen reports the device inside the area.
 * It then completes and confirms the package, submits it from the records list while counting
 * onAllPackageDidSubmit calls, and checks the backend state. Finally it goes offline and feeds a
 * failure for the same building to the manager's Callback, requiring the count to stay at one.
 */
package lorvario.task.region.work.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.autonavi.gxdtaojin.AppUnderTest;
import com.autonavi.gxdtaojin.HomeRootFragmentActivity;
import com.autonavi.gxdtaojin.R;

import com.autonavi.gxdtaojin.toolbox.camera2.RegionLorvarioCameraActivity;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;

import java.net.URLEncoder;
import java.time.Duration;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import lorvario.task.region.detail.model.CPRegionTaskInfo;
import lorvario.task.region.detail.view.RegionDetailActivity;
import lorvario.task.region.record.view.RegionPackRecordActivity;
import lorvario.task.region.record.view.recyclerview.WaitSubmitItemView;
import lorvario.task.region.submit.RegionPackSubmitManager;
import lorvario.task.region.submit.impl.RegionPackSubmitManagerImpl;
import lorvario.task.region.submit.interfaces.IRegionPackSubmitProcess;
import lorvario.task.region.submit.model.entity.RegionPackSubmitResult;
import lorvario.task.region.submit.model.entity.RegionPackSubmitResultFailReason;
import lorvario.taskdb.database.region.RegionDatabase;
import lorvario.taskdb.database.region.entity.RegionPack;
import lorvario.taskdb.database.region.entity.RegionPhoto;
import lorvario.taskdb.database.region.entity.RegionSinglePoi;
import unnamed.LocationSourceManager;
import unnamed.UserInfoManager;

/** In a claimed region package, a building is opened for shooting. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppUnderTest.AgreedApplication.class)
public class RegionWorkActivityTest {

    @Test
    public void shootingABuildingOfTheClaimedRegion() throws Exception {
        // the seed's second region package, claimed, shot and submitted here alone
        String state = "/_test/task?name=" + URLEncoder.encode("北区区域包", "UTF-8");
        // The test endpoint returns the package's task_id for the seeded name; the same state
        // query is read again later to check its finished and status fields.
        String id = new JSONObject(AppUnderTest.backend(state)).getString("task_id");
        // Index 0 picks the first building listed in the package detail; its id and coordinates
        // drive the rest of the test.
        JSONObject first = new JSONObject(AppUnderTest.backend("/area/area_package_detail?task_id=" + id))
                .getJSONObject("area_info").getJSONArray("buildings").getJSONObject(0);
        String building = first.getString("building_id");
        // Set before the home activity is built, with the first building's latitude and longitude
        // followed by a third value passed as is.
        System.setProperty("standin.location", first.getDouble("lat") + "," + first.getDouble("lng") + ",10");
        // Camera is granted along with location, so the later tap on the shoot button can open the
        // camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA);
        Activity home = Robolectric.buildActivity(HomeRootFragmentActivity.class, AppUnderTest.signIn()).setup().get();
        assertTrue(AppUnderTest.await(() -> LocationSourceManager.getInstance().getBestLocation() != null));
        RegionDetailActivity.start(home, id);
        RegionDetailActivity detail = AppUnderTest.next(home, RegionDetailActivity.class);
        TextView claim = detail.findViewById(R.id.right_button);
        assertTrue(AppUnderTest.await(() -> claim.getText().length() > 0));
        AppUnderTest.tap(claim);
        assertTrue(AppUnderTest.await(() -> "完成任务".contentEquals(claim.getText())));
        // The claimed task's id and type are read from the detail screen's overlay controller to
        // open the work screen for the chosen building.
        CPRegionTaskInfo task = detail.overlayController.regionTask;
        // the building's marker opens the work screen so
        RegionWorkActivity.start(detail, task.task_id, building, task.taskType);
        RegionWorkActivity work = AppUnderTest.next(detail, RegionWorkActivity.class);
        // Waits until the region drawer holds the area polygon before the first tap on the shoot
        // button.
        assertTrue(AppUnderTest.await(() -> work.regionDrawer.getPolygon() != null));
        // no fix inside the area yet: shooting is refused
        AppUnderTest.tap(work.findViewById(R.id.right_button));
        assertTrue(AppUnderTest.await(() -> "您不在任务区域内，无法拍照作业".equals(ShadowToast.getTextOfLatestToast())));
        // the device stands at the building: with the next fix (a minute later) the shoot button takes pictures
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(AppUnderTest.await(() -> work.infoView.inRegion));
        AppUnderTest.snap(work.infoView, "region_work");
        AppUnderTest.tap(work.findViewById(R.id.right_button));
        RegionLorvarioCameraActivity camera = AppUnderTest.next(work, RegionLorvarioCameraActivity.class);
        AppUnderTest.tap(camera.findViewById(R.id.captureButton));
        // Exactly one photo stored under the building's order id shows that the capture was saved,
        // and saved only once.
        assertTrue(AppUnderTest.await(() -> AppUnderTest.db(() -> RegionDatabase.getInstance().getPhotoDao()
                .queryWithSinglePoiOrderID(building).size()) == 1));
        camera.finish();
        // Both screens are closed, so a fresh detail screen can be started from home for the same
        // package.
        work.finish();

        // back on the package: ending it (one building of four passes the threshold), then submitting it
        RegionDetailActivity.start(home, id);
        RegionDetailActivity again = AppUnderTest.next(home, RegionDetailActivity.class);
        TextView end = again.findViewById(R.id.right_button);
        assertTrue(AppUnderTest.await(() -> "完成任务".contentEquals(end.getText())));
        AppUnderTest.tap(end);
        // Takes the right button of whichever showing queued dialog carries this title.
        View confirm = dialogButton("确认提交");
        assertNotNull(confirm);
        AppUnderTest.tap(confirm);
        // The backend state is matched as raw text, so the spacing after the colon must match how
        // the server formats its JSON.
        assertTrue(AppUnderTest.await(() -> AppUnderTest.backend(state).contains("\"finished\": true")));
        RegionPackRecordActivity.Companion.open(home, UserInfoManager.getInstance().getUserInfoId());
        RegionPackRecordActivity records = AppUnderTest.next(home, RegionPackRecordActivity.class);
        // One-element arrays let the lambdas, which may capture only effectively final locals,
        // hand back the found button and the call count.
        View[] submit = new View[1];
        assertTrue(AppUnderTest.await(() -> (submit[0] = submitButton(records.getWindow().getDecorView(), "北区区域包")) != null
                && submit[0].isEnabled()));
        int[] allSubmitted = new int[1];
        // Only onAllPackageDidSubmit is counted; the other callbacks are left empty.
        RegionPackSubmitManager.getInstance().addSubmitProcessListener(new IRegionPackSubmitProcess() {
            public void onPhotoSubmitSuccess(RegionPack pack, RegionSinglePoi poi, RegionPhoto photo, double progress) { }
            public void onTaskSuspendedForMobileNetwork() { }
            public void onPackageDidSubmitSuccess(RegionPack pack) { }
            public void onPackageDidSubmitFailed(RegionPack pack, Set<RegionPackSubmitResultFailReason> reasons) { }
            public void onPackageDidCancel(RegionPack pack, Set<RegionPackSubmitResultFailReason> reasons) { }
            public void onPackageStateUpdate(String pkgOrderId, int status) { }
            public void onAllPackageDidSubmit(List<RegionPackSubmitResult> results) {
                allSubmitted[0]++;
            }
        });
        AppUnderTest.tap(submit[0]);
        // The backend state must report status 1 before the building id is looked for in the same
        // state text.
        assertTrue(AppUnderTest.await(() -> AppUnderTest.backend(state).contains("\"status\": 1")));
        assertTrue(AppUnderTest.backend(state).contains(building)); // its photo went with the package
        // For this single package the end of the queue must be reported exactly once.
        assertTrue(AppUnderTest.await(() -> allSubmitted[0] == 1));

        // offline, a failure that the submit queue reports late for the package's building ends no
        // other package and reports no second end of the queue
        shadowOf(records.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        // A bare RegionSinglePoi carrying only the package and building ids is passed straight to
        // the manager's inner Callback, together with the code 103.
        RegionSinglePoi late = new RegionSinglePoi();
        late.setPkgOrderID(id);
        late.setOrderID(building);
        ((RegionPackSubmitManagerImpl) RegionPackSubmitManager.getInstance()).new Callback()
                .onSinglePoiSubmitFailed(late, 103);
        // A real one-second sleep gives any background reaction to the failure time to run before
        // the count is checked.
        Thread.sleep(1000);
        // The count still being 1 shows that the late failure produced no second end-of-queue
        // report.
        assertEquals(1, allSubmitted[0]);
    }

    /** The submit button of the records' item that shows the package name. */
    private static View submitButton(View view, String name) {
        // Stops at each WaitSubmitItemView and returns its submit button only if the item contains
        // the name; otherwise it returns null, so the search goes on with the siblings.
        if (view instanceof WaitSubmitItemView) {
            return AppUnderTest.withText(view, name) != null ? view.findViewById(R.id.submitButton) : null;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = submitButton(((ViewGroup) view).getChildAt(i), name);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The right button of the queued dialog titled so. */
    private static View dialogButton(String title) {
        // found carries the button out of the lambda; the await result is not checked, so when no
        // dialog matches, null is returned and the caller's assertNotNull fails.
        View[] found = new View[1];
        AppUnderTest.await(() -> CPCommonDialog.dialogQueue.stream().anyMatch(d -> {
            View root = ((CPCommonDialog) d).contentView;
            // The assignment inside the condition records the button of the dialog that matched,
            // and a dialog without that button does not count as a match.
            return d.isShowing() && AppUnderTest.withText(root, title) != null && (found[0] = root.findViewById(R.id.btn_dialog_right)) != null;
        }));
        return found[0];
    }
}
