/*
 * Fragment for the region task page inside a view pager, acting as the view half of
 * IRegionTaskContract and passing lifecycle, visibility and clicks to its presenter. ButterKnife
 * binds the map controls when the view is created. On destroy they are unbound only after the
 * presenter has restored the map view. The presenter drives the fragment back through loading,
 * dismissLoading, updateTips, showMyTaskView and gotoApply, the last of which opens
 * CPRegionDetailFragment with the chosen task.
 */
package com.autonavi.gxdtaojin.function.main.tasks.region.home;

import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.base.fragment.MVPViewPagerFragment;
import com.autonavi.gxdtaojin.function.main.tasks.region.detail.CPRegionDetailFragment;
import com.autonavi.gxdtaojin.function.main.tasks.region.home.model.CPRegionTaskInfo;
import com.autonavi.gxdtaojin.permission.PermissionCheckUtil;
import com.autonavi.gxdtaojin.toolbox.location.LocationSourceManager;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;
import com.alsavio.basic.utils.KxToast;

/**
 * 作业主页面 fragment
 */
public class CPRegionTaskFragment extends MVPViewPagerFragment<IRegionTaskContract.IView, IRegionTaskContract.IPresenter>
        implements IRegionTaskContract.IView {

    /**
     * 传递 ARGUMENT_KEY
     */
    public static final String ARGUMENT_KEY = "BUNDLE";


    /**
     * Filled by the generated ViewBinding class and set to null again on unbind.
     */
    @BindView(R.id.contract_task_btn_gps)
    public View mViewGps; //定位view
    @BindView(R.id.contract_task_msv_scale)
    public View mViewScale; // 比例尺view
    @BindView(R.id.contract_task_btn_zoom_switch)
    public View mViewZoom; // 缩放 view
    @BindView(R.id.contract_task_btn_mytask)
    public ImageButton mMyTask; // 带我的任务的 view

    private Unbinder unbinder = null;

    /**
     * Created by the first showDialog call and reused for every later loading message.
     */
    public CPCommonDialog mChryProgressDlg; //等待窗口


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating through an AppCompat-themed context lets the layout resolve AppCompat
        // attributes whatever theme the host activity uses.
        ContextThemeWrapper ctw = new ContextThemeWrapper(getContext(), R.style.Theme_AppCompat);
        LayoutInflater localInflater = LayoutInflater.from(ctw);
        View rootView = localInflater.inflate(R.layout.fragment_region_task_layout, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Location is refreshed only when permission is already granted; the presenter is resumed
        // either way.
        if (PermissionCheckUtil.Companion.checkLocationPermissions(getContext())) {
            LocationSourceManager.getInstance().checkLocation();
        }

        currentPresent().onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs before unbind, while the bound map control views are still set on this fragment.
        currentPresent().recoverMapView();
        unbinder.unbind();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
    @OnClick({R.id.contract_task_btn_mytask})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.contract_task_btn_mytask:
                currentPresent().locationToMyTask();
                break;
            default:
                break;
        }


    }

    @Override
    public IRegionTaskContract.IPresenter createPresent() {
        // Built with the application context rather than the fragment's.
        return new CPRegionTaskPresenter(CPApplication.getmContext());
    }

    @Override
    public void afterVisible() {
        super.afterVisible();
        // Hands the GPS, scale and zoom controls to the presenter each time the page becomes
        // visible.
        currentPresent().afterVisible(mViewGps, mViewScale, mViewZoom );
    }

    @Override
    public void afterInVisible() {
        super.afterInVisible();
        currentPresent().afterInVisible();
    }

    @Override
    public void loading() {
        showDialog("正在加载数据...");

    }

    @Override
    public void dismissLoading() {
        // Any exception from dismissing is printed and swallowed.
        try {
            if (null != mChryProgressDlg) {
                mChryProgressDlg.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateTips(String text) {
        KxToast.show(text);
    }

    @Override
    public void gotoApply(CPRegionTaskInfo model) {
        CPRegionDetailFragment fragment = new CPRegionDetailFragment();

        Bundle bundle = new Bundle();
        // The task model travels as a Serializable under ARGUMENT_KEY in the new fragment's
        // arguments.
        bundle.putSerializable(ARGUMENT_KEY, model);
        fragment.setArguments(bundle);
        startFragment(fragment);
    }

    /**
     * 获取等待窗口
     */
    public void showDialog(@NonNull String parent) {
        if (null == mChryProgressDlg) {
            mChryProgressDlg = new CPCommonDialog(getActivity(), R.style.custom_chry_dlg, ViewGroup.LayoutParams.WRAP_CONTENT, 70);
        }

        // A dialog already on screen is closed first so it can be prepared again with the new
        // message.
        if (mChryProgressDlg.isShowing()) {
            mChryProgressDlg.dismiss();
        }
        mChryProgressDlg.prepareLoadingDialog(parent, null);
        mChryProgressDlg.setCanceledOnTouchOutside(false);
        mChryProgressDlg.show();
    }

    @Override
    public void showMyTaskView(boolean visible) {
        // Uses GONE rather than INVISIBLE, so the button gives up its layout space.
        mMyTask.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

}
