package com.autonavi.gxdtaojin.function.main.tasks.contract;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Application;
import android.os.Looper;
import android.view.View;

import com.amap.api.maps.model.Marker;
import com.autonavi.gxdtaojin.AppUnderTest;
import com.autonavi.gxdtaojin.HomeRootFragmentActivity;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.fragment.AllTaskFragmentActivity;
import com.autonavi.gxdtaojin.base.fragment.SingleMapFragment;
import com.autonavi.gxdtaojin.function.contract.apply.ui.ApplyFragment;
import com.autonavi.gxdtaojin.function.contract.apply.ui.dialog.ApplyRuleDialogFragment;
import com.autonavi.gxdtaojin.function.contract.list.CPContractRecordFragment;
import com.autonavi.gxdtaojin.function.contract.preview.CPContractPreviewFragment;
import com.autonavi.gxdtaojin.function.contract.preview.CPContractPreviewPresenter;
import com.autonavi.gxdtaojin.function.contract.preview.model.ContractMarkerInfo;
import com.autonavi.gxdtaojin.function.main.CPAllTaskFragment;
import com.autonavi.gxdtaojin.toolbox.utils.GlobalJumpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.annotation.Config;

/**
 * The kerbside tabs' landlord tab and its cluster history; from its "to get" button the recruiting clusters of the
 * nearest city, one applied for (the rule dialog cancelled first); the application in the apply history; once chosen,
 * the cluster on the tab with its unclaimed tasks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppUnderTest.AgreedApplication.class)
public class ContractTaskTest {
    @Test
    public void landlordTabAppliesForAClusterAndShowsItOnceChosen() {
        // a device with its shared storage, and the permissions that the "to get" button asks for, given
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.addExternalDir("sdcard");
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_PHONE_STATE);
        HomeRootFragmentActivity home = Robolectric.buildActivity(HomeRootFragmentActivity.class, AppUnderTest.signIn()).setup().get();
        while (shadowOf(home).getNextStartedActivity() != null) ;
        AllTaskFragmentActivity tabs = landlordTab(home);
        // its tips popup lets touches outside it through
        CPContractTaskFragment task = (CPContractTaskFragment) tabs.getSupportFragmentManager().findFragmentById(R.id.fl_layer).getChildFragmentManager()
                .getFragments().stream().filter(f -> f instanceof CPContractTaskFragment && f.isVisible()).findFirst().get();
        assertFalse(task.mAutoSwitchTextView.tipsPopup.isTouchModal());
        AppUnderTest.tap(tabs.findViewById(R.id.btn_main_right_contract_history));
        shadowOf(Looper.getMainLooper()).idle();
        CPContractRecordFragment closed = (CPContractRecordFragment) tabs.getSupportFragmentManager().findFragmentByTag(CPContractRecordFragment.class.getName());
        assertTrue(AppUnderTest.texts(tabs).contains("片区历史记录"));
        AppUnderTest.tap(closed.mBackBtn);
        shadowOf(Looper.getMainLooper()).idle();
        AppUnderTest.tap(shown(tabs.getWindow().getDecorView(), R.id.contract_task_to_get));
        assertTrue(AppUnderTest.await(() -> tabs.getSupportFragmentManager().findFragmentByTag(CPContractPreviewFragment.class.getName()) != null));
        CPContractPreviewFragment preview = (CPContractPreviewFragment) tabs.getSupportFragmentManager().findFragmentByTag(CPContractPreviewFragment.class.getName());
        Marker[] cluster = new Marker[1];
        assertTrue(AppUnderTest.await(() -> (cluster[0] = SingleMapFragment.mapView.getMap().getMapScreenMarkers().stream().filter(m -> m.getObject() instanceof ContractMarkerInfo
                && "1".equals(((ContractMarkerInfo) m.getObject()).getNumber())).findFirst().orElse(null)) != null));
        // what a tap on its marker does (ContractPreviewMapCallback)
        ((CPContractPreviewPresenter) preview.currentPresent()).onClickMarker((ContractMarkerInfo) cluster[0].getObject());
        shadowOf(Looper.getMainLooper()).idle();
        ApplyFragment apply = (ApplyFragment) tabs.getSupportFragmentManager().findFragmentByTag(ApplyFragment.class.getName());
        assertTrue(apply.mTitleTextView.getText().toString().contains("BJ-0101"));
        // the rule dialog cancelled: nothing is applied for
        AppUnderTest.tap(apply.mConfirmButton);
        shadowOf(Looper.getMainLooper()).idle();
        ApplyRuleDialogFragment rule = (ApplyRuleDialogFragment) tabs.getSupportFragmentManager().findFragmentByTag("报名规则");
        assertTrue(rule.getDialog().isShowing());
        AppUnderTest.tap(rule.mCancelTextView);
        assertTrue(AppUnderTest.backend("/cluster/user/apply/history?login_name=13900000001").contains("\"data\": []"));
        AppUnderTest.tap(apply.mConfirmButton);
        shadowOf(Looper.getMainLooper()).idle();
        rule = (ApplyRuleDialogFragment) tabs.getSupportFragmentManager().findFragmentByTag("报名规则");
        assertTrue(rule.getDialog().isShowing());
        AppUnderTest.tap(rule.mConfirmTextView);
        assertTrue(AppUnderTest.await(() -> "报名成功！".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(apply.mConfirmButton.isEnabled());
        // the application shows in the preview's apply history, waiting to be chosen
        AppUnderTest.tap(apply.mBackButton);
        shadowOf(Looper.getMainLooper()).idle();
        AppUnderTest.tap(preview.mInfoList);
        assertTrue(AppUnderTest.await(() -> AppUnderTest.texts(tabs).contains("BJ-0101")
                && AppUnderTest.texts(tabs).contains(tabs.getString(R.string.contract_apply_status_selecting_text))));

        // chosen among its applicants, the cluster is the user's on the landlord tab
        AppUnderTest.backend("/_test/cluster_choose?mobile=13900000001&clusterId=300001");
        AllTaskFragmentActivity again = landlordTab(home);
        assertTrue(AppUnderTest.await(() -> AppUnderTest.texts(again).contains("BJ-0101")));
        // its progress bar is painted in its default colours, not fully transparent
        View bar = shown(again.getWindow().getDecorView(), R.id.contract_task_progress_bar);
        android.graphics.Bitmap barPixels = android.graphics.Bitmap.createBitmap(bar.getWidth(), bar.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        bar.draw(new android.graphics.Canvas(barPixels));
        assertTrue(android.graphics.Color.alpha(barPixels.getPixel(bar.getWidth() / 2, bar.getHeight() - 2)) > 0);
        // and its tasks that nobody has claimed yet (its square holds a seeded package that no other test claims)
        AppUnderTest.tap(shown(again.getWindow().getDecorView(), R.id.contract_task_list));
        assertTrue(AppUnderTest.await(() -> AppUnderTest.texts(again).stream().anyMatch(t -> t.startsWith("待领取道路包("))));
    }

    /** The view of that id that the screen shows (the tab pager keeps an earlier landlord page beside the shown one). */
    private static View shown(View root, int id) {
        // a frame drawn, as a device draws one: the tab pager finishes its page scroll while drawing
        shadowOf(Looper.getMainLooper()).idle();
        View window = root.getRootView();
        window.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(window.getWidth(), window.getHeight(),
                android.graphics.Bitmap.Config.ARGB_8888)));
        return find(root, id);
    }

    private static View find(View root, int id) {
        if (root.getId() == id && root.getGlobalVisibleRect(new android.graphics.Rect())) return root;
        for (int i = 0; root instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) root).getChildCount(); i++) {
            View found = find(((android.view.ViewGroup) root).getChildAt(i), id);
            if (found != null) return found;
        }
        return null;
    }

    /** The kerbside tabs as home's skip link opens them, turned to the landlord tab (its history button only there). */
    private static AllTaskFragmentActivity landlordTab(HomeRootFragmentActivity home) {
        unnamed.ClickUtil.lastClickTime = 0; // the jump drops a second one within a second
        GlobalJumpUtils.jump(home, GlobalJumpUtils.SKIP_TYPE_TASK_MAP_KERBSIDE, "yard");
        AllTaskFragmentActivity tabs = AppUnderTest.next(home, AllTaskFragmentActivity.class);
        View history = tabs.findViewById(R.id.btn_main_right_contract_history);
        assertTrue(history.getVisibility() != View.VISIBLE);
        ((CPAllTaskFragment) tabs.getSupportFragmentManager().findFragmentById(R.id.fl_layer)).changeTabByName("地主");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tabs.getSupportFragmentManager().findFragmentById(R.id.fl_layer).getChildFragmentManager().getFragments()
                .stream().anyMatch(f -> f instanceof CPContractTaskFragment && f.isVisible()));
        assertTrue(history.getVisibility() == View.VISIBLE);
        return tabs;
    }
}
