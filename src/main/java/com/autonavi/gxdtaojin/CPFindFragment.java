/*
 * Builds a screen of task and activity entry tiles and sends each tap to a web page, a router page
 * or a fragment container. onCreateView inflates the layout into rootView and registers the
 * fragment as the click listener for every tile, so onClick is the only dispatch point.
 * onViewCreated then starts an asynchronous router query whose callback sets exclusiveUser, and
 * the exclusive report tile reads that flag. The layout must be inflated before findView is
 * called, because findView searches rootView.
 */
package com.autonavi.gxdtaojin;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.base.fragment.FragmentContainerActivity;
import com.autonavi.gxdtaojin.base.fragment.PlugBaseFragment;
import com.autonavi.gxdtaojin.function.exclusive.report.list.view.ExclusiveReportListActivity;
import com.autonavi.gxdtaojin.function.map.poiroad.detail.view.H5WebViewActivity;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.view.CPHistoryTaskListFragment;
import com.autonavi.gxdtaojin.function.webview.WebViewActivity;

import java.util.HashMap;
import java.util.Map;

import unnamed.ConfigDataManager;
import unnamed.UserInfoManager;
import com.prinefen.router.logic.LogicResult;
import com.prinefen.router.logic.LogicRouter;
import unnamed.SkipRouter;
import unnamed.ServerConfig;
import com.autonavi.gxdtaojin.application.Urls;

//发现Fragment
public class CPFindFragment extends PlugBaseFragment implements View.OnClickListener {
    /**
     * Created on the first showToast call and reused after that, so later messages replace the
     * text of one Toast instead of creating new ones.
     */
    public Toast toast;
    /**
     * Assigned only in onCreateView, so it is null until the layout is inflated.
     */
    public View rootView;
    /**
     * Stays false until the query started in onViewCreated returns true, so a tap on the exclusive
     * report tile before that shows the not-joined toast.
     */
    public boolean exclusiveUser = false;

    /**
     * Callback for the exclusive-user query; any result data that is not a Boolean, null included,
     * leaves the flag unchanged.
     */
    private void onExclusiveQueryResult(LogicResult result) {
        Object data = result.getData();
        if (data instanceof Boolean) {
            exclusiveUser = (Boolean) data;
        }
    }

    /**
     * Throws a NullPointerException if called before onCreateView has set rootView.
     */
    public View findView(int resId) {
        return rootView.findViewById(resId);
    }

    // 室内地图相关
    public final void openIndoorWorkingGuide() {
        // Uses the application context to build the intent, but starts it through this fragment so
        // it runs from the fragment's host.
        Intent intent = new Intent(CPApplication.mContext, WebViewActivity.class);
        intent.putExtra("key_url", Urls.INDOOR_WORK_GUIDE);
        intent.putExtra("key_title", getResources().getString(R.string.indoor_map_working_h5_title));
        intent.putExtra("help_button", true);
        startActivity(intent);
    }

    public void showToast(String msg) {
        if (toast == null) {
            // The first call builds the Toast on the host activity; later calls only reset its
            // text and duration.
            toast = Toast.makeText(getHostActivity(), msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_left_frame:
                //关闭界面
                if (getHostActivity() != null) {
                    getHostActivity().finish();
                }
                break;
            case R.id.layoutAddPoiTask:
                //开启H5页面
                WebViewActivity.openUrl(getHostActivity(), "https://cdn.example/activity/lowcode/h5/ZG0eMJOp/index.html?t=1660270003491");
                break;
            case R.id.layoutYardPackageTask:
                // Appends a random number as the n query parameter, so each tap requests a
                // different URL string, for example "?n=0.4172".
                WebViewActivity.openUrlWithTitle(getHostActivity(), Urls.URL_YARD_PACK_TASK + "?n="+Math.random(), "楼栋号");
                break;
            case R.id.layoutRoadTask:

                // Unlike the other web tiles, this one opens through H5WebViewActivity and passes
                // no title or query suffix.
                H5WebViewActivity.startWithUrl(getHostActivity(), Urls.URL_ROAD_TASK);


                break;

            case R.id.layoutGoldTask:
                //跳转金块地图任务
                WebViewActivity.openUrlWithTitle(getHostActivity(), Urls.URL_GOLD_TASK + "?n=" + Math.random(), getString(R.string.gold_task));
                break;
            case R.id.layoutIndoortTask:
                //开启H5页面
                openIndoorWorkingGuide();
                break;
            case R.id.layoutFineIndoorTask:
                //精细底图室内执行入口
                SkipRouter.openIndoorStoreCheckPage();
                break;
            case R.id.layoutRegionTask:
                //开启区域任务页面
                WebViewActivity.openUrl(getHostActivity(), "https://cdn.example/activity/lowcode/h5/JcFCfHo1/index.html");
                break;
            case R.id.layoutNewRegionTask:
                //开启全新版区域任务页面
                WebViewActivity.openUrl(getHostActivity(), "https://cdn.example/activity/lowcode/h5/YrSyJSaH/index.html");
                break;
            case R.id.layoutChargeStationTask:
                //跳转低代码-充电桩任务
                SkipRouter.openDemoLowcodePage();
                break;
            case R.id.layoutBillboard:
                String isCore;
                int coreUserStatus = ConfigDataManager.coreUserStatus;
                // Only core statuses 3 and 6 send "true". For example, status 6 sends "true" and
                // status 4 sends "false". The value is passed as a string parameter, not a
                // boolean.
                if (coreUserStatus == 3 || coreUserStatus == 6) {
                    isCore = "true";
                } else {
                    isCore = "false";
                }
                //添加json参数
                Map jsonParams = new HashMap<>();
                // For user id 42 the value becomes "gxd*_*42". It goes into the JSON parameter
                // map, while core_user goes into the string parameter map.
                jsonParams.put("jd_user", "gxd*_*" + UserInfoManager.getInstance().getUserInfoId());
                Map<String, String> strParams = new HashMap<>();
                strParams.put("core_user", isCore);
                //开启H5页面
                WebViewActivity.openUrlWithParams(getHostActivity(), Urls.URL_LORVARIO_BIILBOARD,
                        jsonParams, strParams, getString(R.string.lorvario_billboard));
                break;
            case R.id.layout_active_area:
                //开启活动任务页面
                WebViewActivity.openUrlWithTitle(getHostActivity(), Urls.URL_MY_PAGE_ACTIVE, getResources().getString(R.string.doings_area));
                break;
            case R.id.layout_task_reward:
                //开启任务记录，通过Fragment容器跳转。
                Bundle bundle = new Bundle();
                // The history task list receives "recent" under task_type_key through the
                // container's bundle.
                bundle.putString("task_type_key", "recent");
                FragmentContainerActivity.launch(getHostActivity(), CPHistoryTaskListFragment.class, bundle);
                break;
            case R.id.exclusive_report:
                //专属战报
                if (!exclusiveUser) {
                    Toast.makeText(getContext(), "您还没有加入专属承包团队", Toast.LENGTH_SHORT).show();
                    break;
                }
                FragmentActivity activity = getHostActivity();
                if (activity != null) {
                    ExclusiveReportListActivity.start(activity, false);
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        //加载布局
        this.rootView = inflater.inflate(R.layout.fragment_find, null);

        // Every id registered here must also have a case in onClick, and a tile left out here
        // never reaches onClick. The order of registration does not matter.
        findView(R.id.layoutBillboard).setOnClickListener(this);
        findView(R.id.layout_active_area).setOnClickListener(this);
        findView(R.id.layout_task_reward).setOnClickListener(this);
        findView(R.id.exclusive_report).setOnClickListener(this);
        findView(R.id.layoutRoadTask).setOnClickListener(this);
        findView(R.id.layoutGoldTask).setOnClickListener(this);
        findView(R.id.layoutYardPackageTask).setOnClickListener(this);
        findView(R.id.layoutIndoortTask).setOnClickListener(this);
        findView(R.id.layoutFineIndoorTask).setOnClickListener(this);
        findView(R.id.layoutRegionTask).setOnClickListener(this);
        findView(R.id.layoutNewRegionTask).setOnClickListener(this);
        findView(R.id.layoutAddPoiTask).setOnClickListener(this);
        findView(R.id.layoutChargeStationTask).setOnClickListener(this);
        findView(R.id.title_left_frame).setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs again each time the view is recreated, so exclusiveUser is refreshed from the
        // router query's result rather than kept from an earlier view.
        LogicRouter.asynExecute("发现.专属战报.网络请求.查询用户是否是专属用户", null, this::onExclusiveQueryResult);
    }
}
