package com.autonavi.gxdtaojin.base.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alsavio.basic.utils.AppSecurityUtils;
import com.alsavio.basic.utils.KxToast;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.widget.IllegalDialog;

/**
 * 插件版本的Activity超类：承载PlugBaseFragment，界面由一层层Fragment叠加而成。
 * The content is a stack of layers: each map layer sits below its fragment layer, and fragments
 * started later go to the top layer (fl_layer) with a back-stack entry, so back pops them first.
 */
public class PlugBaseActivity extends AppCompatActivity {

    /**
     * Map layer below, working layer above, for each kind of host: the home/all-task pages
     * (fl_layer2/fl_layer), the road working page (full_map_layout/main_layout) and the road
     * detail page (layout_poi_road_map/layout_poi_road_info). Empty layers let touches through.
     */
    private static final int[] LAYERS = {R.id.fl_layer2, R.id.full_map_layout, R.id.layout_poi_road_map,
            R.id.main_layout, R.id.layout_poi_road_info, R.id.fl_layer};

    private IllegalDialog illegalDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        for (int id : LAYERS) {
            FrameLayout layer = new FrameLayout(this);
            layer.setId(id);
            root.addView(layer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        setContentView(root);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (shouldCheckLocationPermission() && ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            KxToast.show("展示异常，请授权位置权限～");
        }
        if (checkIllegal()) {
            if (illegalDialog == null) {
                illegalDialog = new IllegalDialog(this, IllegalDialog.ILLEGAL_MOCK_LOCATION);
                illegalDialog.setCancelable(false);
            }
            if (!illegalDialog.isShowing()) {
                illegalDialog.show();
            }
        }
    }

    @Override
    public void onDestroy() {
        if (illegalDialog != null && illegalDialog.isShowing()) {
            illegalDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * The shown fragment handles back itself when it asks to; otherwise back pops the back stack.
     */
    @Override
    public void onBackPressed() {
        PlugBaseFragment current = PlugBaseFragment.mCurrShowFragment;
        if (current != null && current.getActivity() == this && current.customBackPressed()) {
            current.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Whether a virtual-location app is installed; such devices are held at the illegal dialog.
     */
    public boolean checkIllegal() {
        return AppSecurityUtils.isIllegalCached();
    }

    /**
     * 是否开启滑动返回；子类重载以关闭
     */
    public boolean isSwipeEnabled() {
        return true;
    }

    /**
     * Subclasses return false to skip the location-permission hint shown on resume.
     */
    public boolean shouldCheckLocationPermission() {
        return true;
    }

    /**
     * Shows the fragment on the top layer and records it on the back stack, so back returns to
     * the fragment below.
     */
    public void startFragment(Fragment fragment) {
        if (fragment == null || isFinishing()) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_layer, fragment, fragment.getClass().getName());
        transaction.addToBackStack(fragment.getClass().getName());
        transaction.commitAllowingStateLoss();
    }

    public void showFragment(PlugBaseFragment fragment) {
        startFragment(fragment);
    }

    /**
     * Pops the top fragment; the last one closes the host.
     */
    public void finishFragment() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        } else {
            closeHost();
        }
    }

    /**
     * 结束当前承载Fragment的Activity
     */
    public void closeHost() {
        finish();
    }
}
