package lorvario.task.aoi.pkg.obtain.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.lang.reflect.Field;
import java.util.List;

import androidx.lifecycle.ViewModelProvider;

import com.autonavi.gxdtaojin.AppUnderTest;
import com.autonavi.gxdtaojin.HomeRootFragmentActivity;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.map.poiroad.detail.view.H5WebViewActivity;
import com.autonavi.gxdtaojin.webview.JsAndroidBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import lorvario.task.aoi.pkg.obtain.view.bundle.PoiBundle;
import lorvario.task.aoi.pkg.obtain.viewmodel.ObtainTaskViewModel;
import lorvario.task.aoi.pkg.overview.view.PackOverviewActivity;
import unnamed.TaskRouter;

/** A yard package opened from a task link is claimed and leads to its overview. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppUnderTest.AgreedApplication.class)
public class AoiObtainTaskActivityTest {

    @Test
    public void claimingTheSeededYardPackageOpensItsOverview() throws Exception {
        Activity home = Robolectric.buildActivity(HomeRootFragmentActivity.class, AppUnderTest.signIn()).setup().get();
        AoiObtainTaskActivity obtain = claim(home, "100108");
        assertEquals(PackOverviewActivity.class.getName(), AppUnderTest.started(obtain).getComponent().getClassName());
        // the task list is set up once: one scroll listener, so its end callback fires once per scroll
        Field scrollListeners = androidx.recyclerview.widget.RecyclerView.class.getDeclaredField("mScrollListeners");
        scrollListeners.setAccessible(true);
        assertEquals(1, ((List<?>) scrollListeners.get(obtain.findViewById(R.id.taskRecyclerView))).size());
    }

    @Test
    public void aPointPickedOnTheClaimPageIsLetGoWhenThePageCloses() {
        Activity home = Robolectric.buildActivity(HomeRootFragmentActivity.class, AppUnderTest.signIn()).setup().get();
        AoiObtainTaskActivity.Companion.launch(home, unnamed.UserInfoManager.getInstance().getUserInfoId(), "100108", "区域包");
        ActivityController<AoiObtainTaskActivity> page = Robolectric.buildActivity(AoiObtainTaskActivity.class, AppUnderTest.started(home)).setup();
        ObtainTaskViewModel model = new ViewModelProvider(page.get()).get(ObtainTaskViewModel.class);
        assertTrue(AppUnderTest.await(() -> model.getLocationLiveData().getValue() != null && !model.getLocationLiveData().getValue().isEmpty()));
        PoiBundle.Companion.notifyOnSelected(model.getLocationLiveData().getValue().get(0));
        page.get().finish();
        page.pause().stop().destroy();
        // the shared selection no longer holds the closed page through the point's observers
        assertNull(PoiBundle.Companion.getCurrentSelectedBundle());
    }

    /** Opens the package's claim page, waits for its detail, passes the guide exam that it opens and claims it. */
    public static AoiObtainTaskActivity claim(Activity home, String packageId) {
        AoiObtainTaskActivity.Companion.launch(home, unnamed.UserInfoManager.getInstance().getUserInfoId(), packageId, "区域包");
        AoiObtainTaskActivity obtain = AppUnderTest.next(home, AoiObtainTaskActivity.class);
        // the button is enabled before the detail comes, and a claim without the detail fails
        ObtainTaskViewModel model = new ViewModelProvider(obtain).get(ObtainTaskViewModel.class);
        assertTrue(AppUnderTest.await(() -> model.getReceiveTaskAction().getValue() != null));
        // the exam page reports a pass through the app's JS bridge
        Intent examIntent = AppUnderTest.started(obtain);
        assertEquals(H5WebViewActivity.class.getName(), examIntent.getComponent().getClassName());
        H5WebViewActivity exam = Robolectric.buildActivity(H5WebViewActivity.class, examIntent).setup().get();
        new JsAndroidBridge(exam).jsSendMessage("{\"action\":\"AoiGuide\"}");
        shadowOf(obtain).receiveResult(examIntent, shadowOf(exam).getResultCode(), null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(obtain.findViewById(R.id.obtainButton).isEnabled());
        AppUnderTest.tap(obtain.findViewById(R.id.obtainButton));
        return obtain;
    }
}
