package com.autonavi.gxdtaojin.function.timelimittask.tasklist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import com.autonavi.gxdtaojin.AppUnderTest;
import com.autonavi.gxdtaojin.HomeRootFragmentActivity;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.timelimittask.guide.TimeLimitTaskGuideActivity;
import com.autonavi.gxdtaojin.function.timelimittask.logic.TimeLimitListResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Home binds the time-limited tasks near the user; the dialog's button opens their list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppUnderTest.AgreedApplication.class)
public class TimeLimitTaskListActivityTest {

    @Test
    public void homeBindsTasksAndListsThem() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        HomeRootFragmentActivity home = Robolectric.buildActivity(HomeRootFragmentActivity.class, AppUnderTest.signIn()).setup().get();
        assertTrue(AppUnderTest.await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.operation_btn) != null));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        AppUnderTest.tap(dialog.findViewById(R.id.operation_btn));
        // the box opens on the first tap, showing the money bound; the second leads to the list
        assertTrue(((TextView) dialog.findViewById(R.id.box_price_tv)).getText().toString().matches("[1-9][0-9.]*元"));
        AppUnderTest.tap(dialog.findViewById(R.id.operation_btn));
        TimeLimitTaskListActivity list = AppUnderTest.next(home, TimeLimitTaskListActivity.class);
        assertTrue(AppUnderTest.await(() -> list.listInfo != null));
        // the nearest bound task first, with its money, and the hours left of the two that a binding lasts
        layOut(list);
        TimeLimitListResponse.TaskInfo first = list.listInfo.taskInfoList.get(0);
        List<String> texts = AppUnderTest.texts(list);
        assertTrue(texts.toString(), texts.contains(first.title) && texts.contains(first.subTitle));
        assertTrue(AppUnderTest.await(() -> list.hourTv.getText().toString().matches("0[01]")));

        // the first tap on "去拍摄" shows the guide; the next is refused, as the task is beyond the shooting distance
        // laid out again: the list may have been loaded and rebound meanwhile (each resume and label choice loads it)
        View[] row = new View[1];
        assertTrue(AppUnderTest.await(() -> {
            layOut(list);
            return (row[0] = list.taskRecyclerView.getChildAt(0)) != null;
        }));
        View shoot = row[0].findViewById(R.id.go_to_add_poi_btn);
        AppUnderTest.tap(shoot);
        assertEquals(TimeLimitTaskGuideActivity.class.getName(), AppUnderTest.started(list).getComponent().getClassName());
        AppUnderTest.tap(shoot);
        assertTrue(AppUnderTest.await(() -> "您尚未进入拍摄区域范围，请先前往拍摄区域后重试".equals(ShadowToast.getTextOfLatestToast())));
    }

    /** Lets the task list lay its rows out in the drawn window. */
    private static void layOut(TimeLimitTaskListActivity list) {
        list.taskRecyclerView.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
