package com.autonavi.gxdtaojin.function.newregion.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.autonavi.gxdtaojin.AppUnderTest;
import com.autonavi.gxdtaojin.HomeRootFragmentActivity;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;

import java.net.URLEncoder;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import com.autonavi.gxdtaojin.taskconfig.TaskContainerActivity;
import com.autonavi.gxdtaojin.taskconfig.check.TaskTakeCheckActivity;

import unnamed.LocationSourceManager;
import unnamed.TaskConfigWidgetHelper;
import unnamed.UserInfoManager;

/** A new-area (shopping building) task is claimed through the claim check, and its main body form is filled in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppUnderTest.AgreedApplication.class)
public class NewRegionDetailActivityTest {

    @Test
    public void claimingTheNewAreaTaskAndFillingItsMainBodyForm() throws Exception {
        String state = "/_test/task?name=" + URLEncoder.encode("东区商厦", "UTF-8");
        String id = new JSONObject(AppUnderTest.backend(state)).getString("task_id");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity home = Robolectric.buildActivity(HomeRootFragmentActivity.class, AppUnderTest.signIn()).setup().get();
        assertTrue(AppUnderTest.await(() -> LocationSourceManager.getInstance().getBestLocation() != null));
        NewRegionDetailActivity.launch(home, id); // as TaskRouter opens new_area_building tasks
        NewRegionDetailActivity detail = AppUnderTest.next(home, NewRegionDetailActivity.class);
        assertTrue(AppUnderTest.await(() -> detail.taskInfo != null));
        TextView claim = detail.regionDetailView.rightButton;
        AppUnderTest.tap(claim);
        Intent check;
        while ((check = AppUnderTest.started(detail)).getComponent() == null) ; // the page's permission requests
        TaskTakeCheckActivity take = Robolectric.buildActivity(TaskTakeCheckActivity.class, check).setup().get();
        assertTrue(AppUnderTest.await(take::isFinishing));
        shadowOf(detail).receiveResult(check, shadowOf(take).getResultCode(), shadowOf(take).getResultIntent());
        // claimed: the page reloads it as the user's; this app version (9827) is too old to shoot it
        assertTrue(AppUnderTest.await(() -> detail.taskInfo.status == 1));
        assertTrue(AppUnderTest.backend(state).contains("\"taker\": \"" + UserInfoManager.getInstance().getUserInfoId()));
        assertEquals("暂不支持拍摄", claim.getText().toString());
        // the claim asks for the main body first: its inspection form
        View go = dialogButton("请先完成商圈主体拍摄");
        AppUnderTest.tap(go);
        Intent form;
        while ((form = AppUnderTest.started(detail)).getComponent() == null) ;
        TaskContainerActivity page = Robolectric.buildActivity(TaskContainerActivity.class, form).setup().get();
        View root = page.getWindow().getDecorView();
        // the main body's name left empty: the form says so and keeps the page
        AppUnderTest.tap(AppUnderTest.withText(root, "完成"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("商厦主体名称 未校验通过", ShadowToast.getTextOfLatestToast());
        EditText name = editText(root);
        name.setText("南路商厦");
        Thread.sleep(2100); // a tap within 2 s of the last is dropped as a fast click
        AppUnderTest.tap(AppUnderTest.withText(root, "完成"));
        String order = detail.taskInfo.gxdTaskOrderId;
        // saved on the device: the main body counts as done
        assertTrue(AppUnderTest.await(() -> TaskConfigWidgetHelper.INSTANCE.isPageFinished(order, "areaMain")));
    }

    private static EditText editText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = editText(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The right button of the queued dialog that says so. */
    private static View dialogButton(String message) {
        View[] found = new View[1];
        AppUnderTest.await(() -> CPCommonDialog.dialogQueue.stream().anyMatch(d -> {
            View root = ((CPCommonDialog) d).contentView;
            return d.isShowing() && root != null && AppUnderTest.withText(root, message) != null
                    && (found[0] = root.findViewById(R.id.btn_dialog_right)) != null;
        }));
        return found[0];
    }
}
