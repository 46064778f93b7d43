/*
 * Shows a capture screen for one task and hands the photo to the verification activity.
 * onCreateView passes the fragment arguments to the presenter before initView, which reads the
 * task record back, so the record must be in place by then. Tapping the go button checks camera
 * permission, switches the location collection mode and starts the capture activity. Its result is
 * packed into a PicParamInfo and sent with the task record to CPVerifyRightPoiActivity, and then
 * the fragment closes. A help page opens on the first resume for each user, tracked in shared
 * preferences.
 */
package com.autonavi.gxdtaojin.function.verifypoi.unitedcollection;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.autonavi.floor.android.ui.toast.KxToast;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.data.PicParamInfo;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.view.CPMVPFragment;
import com.autonavi.gxdtaojin.function.verifypoi.CPVerifyRightPoiActivity;
import com.autonavi.gxdtaojin.function.webview.WebViewActivity;
import com.autonavi.gxdtaojin.permission.PermissionCheckUtil;
import com.autonavi.gxdtaojin.toolbox.location.LocationSourceManager;
import com.autonavi.gxdtaojin.toolbox.userinfo.UserInfoManager;
import com.autonavi.gxdtaojin.toolbox.utils.MultiClickFilter;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;

/**
 * 车道数 采集工作页
 */
public class UCTLaneMarkerFragment extends CPMVPFragment<IUCTLaneMarkerContract.IView, IUCTLaneMarkerContract.IPresenter>
        implements IUCTLaneMarkerContract.IView {
    private Unbinder unbinder;
    /**
     * Saved in onCreateView and used later for the preferences, the help page and the verify
     * intent.
     */
    private Context context;

    /**
     * The preference file and key hold a space-separated list of the user ids that have already
     * seen the help page.
     */
    private static final String HELP_PREFS_FILE = "lane_marker_file";
    private static final String KEY_SHOW_HELP_PAGE = "show_help_page";

    @BindView(R.id.get_task_price) public TextView mTxtPrice;
    @BindView(R.id.title_mid_layout_text) public TextView mTxtTitle;
    @BindView(R.id.parent_layout) public View mParentView;
    @BindView(R.id.get_task_des) public TextView mTxtBottomTips;

    @BindView(R.id.get_task_name) public TextView mPoiNameView;

    @BindView(R.id.uct_lm_gps) public View mGPSView;
    @BindView(R.id.uct_lm_scale) public View mScaleView;
    @BindView(R.id.main_map_view_zoom_switch) public View mZoomSwitchView;

    /**
     * 底部布局
     */
    @BindView(R.id.bottom_layout) public View mBottomView;

    @BindView(R.id.lm_btn_go) public View mGotoCamera;

    /**
     * Request code that onActivityResult matches to recognise the capture result.
     */
    private static final int REQUEST_CODE_CAPTURE = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates through a wrapper with the AppCompat theme, so the layout gets that theme
        // whatever the host's theme is.
        Context contextThemeWrapper = new ContextThemeWrapper(getContext(),
                R.style.Theme_AppCompat);
        context = getContext();
        LayoutInflater localInflater = LayoutInflater.from(contextThemeWrapper);
        View viewRoot = localInflater.inflate(R.layout.fragment_uct_lane_marker_working, container, false);
        // Binding must come before initView, which writes to the bound text views. The unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, viewRoot);

        // The presenter reads the task from the arguments here. initView then relies on
        // obtainDataInfo returning that task.
        if (getArguments() != null) {
            currentPresent().handleInput(getArguments());
        }
        initView();

        return viewRoot;
    }

    private void initView() {
        // The title is derived from the task's special type. It is shown both in the title bar and
        // in the name row.
        final int specialType = currentPresent().obtainDataInfo().mSpecialType;
        final String title = currentPresent().obtainDataInfo().getNameFromShootedInfo(specialType);

        currentPresent().proxyMapGPSView(mGPSView);
        currentPresent().proxyMapScaleView(mScaleView);
        currentPresent().proxyMapZoomView(mZoomSwitchView);

        mTxtTitle.setText(title);
        mPoiNameView.setText(title);
    }

    @Override
    public IUCTLaneMarkerContract.IPresenter createPresent() {
        return new UCTLaneMarkerPresenter(getContext());
    }

    @Override
    public View getBottomView() {
        return mBottomView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and click listeners, so the fragment keeps no views after
        // its view is destroyed.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The user id is recorded before the page opens, so a later resume by the same user does
        // not open it again.
        if (!haveShowHelp(context)) {
            setShowHelp(context);
            WebViewActivity.openUrlWithTitleAndHelp(context, Urls.URL_VERIFY_ROAD_DRIVE, "道路通行能力金矿", true);
        }
        // Sets collection time back to false. checkPermissionAndCapture switches it to true just
        // before it launches the camera.
        LocationSourceManager.getInstance().changeCollectTime(false);
    }

    /**
     * Splits the stored list on spaces and returns true only if one token equals the current user
     * id.
     */
    public static boolean haveShowHelp(Context context) {
        final String separator = " ";
        SharedPreferences sharedPreferences = context.getSharedPreferences(HELP_PREFS_FILE, Context.MODE_PRIVATE);
        String string = sharedPreferences.getString(KEY_SHOW_HELP_PAGE, "");
        String[] userids = string.split(separator);
        for (String userId : userids) {
            if (userId.equals(UserInfoManager.getInstance().getUserInfoId())) {
                return true;
            }
        }
        return false;
    }

    public static void setShowHelp(Context context) {
        final String separator = " ";
        SharedPreferences sharedPreferences = context.getSharedPreferences(HELP_PREFS_FILE, Context.MODE_PRIVATE);
        String string = sharedPreferences.getString(KEY_SHOW_HELP_PAGE, "");
        // Appends the current id and adds a space only when the list is not empty, so "" becomes
        // "a" and then "a b". Nothing checks for duplicates, so callers test haveShowHelp first.
        String newValue = string + (string.length() == 0 ? "" : separator) + UserInfoManager.getInstance().getUserInfoId();
        sharedPreferences.edit().putString(KEY_SHOW_HELP_PAGE, newValue).apply();
    }

    @OnClick({R.id.title_left_button, R.id.lm_btn_go})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.title_left_button:
                finishFragment();
                break;

            case R.id.lm_btn_go:
                // Returns early when MultiClickFilter flags this tap on the go button.
                if (MultiClickFilter.isFilter(mGotoCamera)) {
                    return;
                }
                checkPermissionAndCapture();
                break;

            default:
                break;
        }
    }

    /**
     * Static entry point that lets the permission callback re-enter the capture flow on this
     * fragment.
     */
    public static void startCapture(UCTLaneMarkerFragment fragment) {
        fragment.checkPermissionAndCapture();
    }

    private void checkPermissionAndCapture() {

        // If checkCameraAndApply returns true, capture starts at once. The callback handles the
        // later outcome and re-enters this method through startCapture when every requested
        // permission is granted.
        if (PermissionCheckUtil.Companion.checkCameraAndApply(getActivity(), new OnPermissionCallback() {
            @Override
            public void onDenied(List<String> permissions, boolean never) {

                if (never) {
                    KxToast.showLong("请授予相机权限！");
                    // 如果是被永久拒绝就跳转到应用权限系统设置页面(Go to the app permission system setting page if it is permanently denied)
                    XXPermissions.startPermissionActivity(getActivity(), permissions);
                } else {
                    KxToast.showLong("申请相机权限失败");

                }
            }

            @Override
            public void onGranted(List<String> permissions, boolean all) {
                // A partial grant counts as failure, because capture needs every requested
                // permission.
                if (all) {
                    startCapture(UCTLaneMarkerFragment.this);
                } else {
                    KxToast.showLong("申请相机权限失败");
                }
            }
        })) {

            //修改采集周期
            LocationSourceManager.getInstance().changeCollectTime(true);
            startActivityForResult(currentPresent().getCaptureIntent(), REQUEST_CODE_CAPTURE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed capture is ignored, and the fragment stays open.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (requestCode == REQUEST_CODE_CAPTURE) {
            // data and its Uri must be non-null here. Missing extras default to zero, so a result
            // with no location gives the coordinates 0,0.
            Uri localUri = data.getData();
            double mPoiLatitude = data.getDoubleExtra("my_poilocation_lat", 0.0D);
            double mPoiLongitude = data.getDoubleExtra("my_poilocation_lng", 0.0D);
            float mPoiaccuracy = data.getFloatExtra("my_poilocation_acr", 0.0f);
            int mPoiXdirection = data.getIntExtra("xDirection", 0);
            long capturedTime = data.getLongExtra("capture_time", 0L);
            String   cameraZoom = data.getStringExtra("cameraZoom");
            // Fixed picture key, passed as the first argument of PicParamInfo.
            String mPoiimage = "pic_road_pass_0";
            PicParamInfo picParamInfo = new PicParamInfo(mPoiimage, mPoiLatitude, mPoiLongitude, mPoiaccuracy, mPoiXdirection, capturedTime);
            picParamInfo.setPicFilePath(localUri.getPath());
            picParamInfo.setmZoom(cameraZoom);
            // The verification activity gets both the photo parameters and the same task record
            // that the presenter holds. This fragment then closes.
            Intent verify = new Intent(context, CPVerifyRightPoiActivity.class);
            verify.putExtra("input_data_key_picinfo", picParamInfo);
            verify.putExtra("verify_poi_object", currentPresent().obtainDataInfo());
            startActivity(verify);
            finishFragment();
        }
    }

    @Override
    public void setBottomTips(String tips) {
        mTxtBottomTips.setText(tips);
    }

    @Override
    public void setPrice(String price) {
        mTxtPrice.setText(price);
    }

    @Override
    public void setBottomTips(int resId) {
        mTxtBottomTips.setText(resId);
    }
}
