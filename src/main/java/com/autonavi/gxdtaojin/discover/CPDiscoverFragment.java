/*
 * Shows the discover tab's task list for the device's location and reports exposure tracking for
 * its cards. The fragment caches its root view and builds views and listeners once. An
 * activity-scoped view model delivers lists that are rendered, or replaced with an empty state
 * when missing. The fragment registers for location fixes from onResume to onPause; the first fix
 * triggers a load and later fixes only update the stored point. Pull-to-refresh, the empty-state
 * button, resume and one event-bus message also trigger loads, and each load needs a stored
 * location before it does anything.
 */
package com.autonavi.gxdtaojin.discover;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.autonavi.gxdtaojin.CPFindFragment;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.fragment.FragmentContainerActivity;
import com.autonavi.gxdtaojin.base.fragment.PlugBaseFragment;
import com.autonavi.gxdtaojin.discover.adapter.DiscoverChoseAdapter;
import com.alsavio.basic.extension.RecyclerviewExtensionKt;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.BusinessTrackLogger;
import org.greenrobot.eventbus.EventBus;
import unnamed.EventMessage;
import unnamed.LatLngPoint;
import unnamed.LocationDispatcher;
import unnamed.LocationSourceManager;
import unnamed.Logger6;
import unnamed.PermissionHelper;
import unnamed.SpmTracker;
import unnamed.TaskLocation;
import unnamed.TaskRecord;
import unnamed.ToastUtils;

/**
 * 发现Tab，发现页面
 */
public class CPDiscoverFragment extends PlugBaseFragment implements SwipeRefreshLayout.OnRefreshListener, LocationDispatcher.LocationListener2 {

    public static final String TAG = "CPDiscoverFragment";

    /**
     * Scene keys for updateEmptyView; each one selects the title, body and button text of the
     * empty state.
     */
    public static final String EMPTY_STATE_NO_LOCATION_PERMISSION = "no_location_permission";
    public static final String EMPTY_STATE_NETWORK_ERROR = "network_error";


    public View rootView;
    public TextView findEntryTv;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public LinearLayout emptyLayout;
    public TextView emptyTitleTv;
    public TextView emptyContentTv;
    public TextView emptyActionTv;

    public DiscoverChoseAdapter adapter;

    public CPDiscoverVm viewModel;
    /**
     * Set by the first location fix and then updated in place; while it is null,
     * loadTasksAtLocation does nothing.
     */
    public LatLngPoint location;
    /**
     * Becomes true once a non-empty list is shown and is never reset here; it makes
     * refreshOnResume delay its reload.
     */
    public boolean locationReady;
    /**
     * Marks that the first fix has been handled, so only that fix starts a load from
     * onLocationChanged.
     */
    public boolean locationReceived;
    /**
     * The same list that is given to the adapter, so exposure positions index into it.
     */
    public List<TaskRecord> choseInfos;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 使用activity 来管理，页面切换后不会被重置
        EventBus.getDefault().register(this);
        DiscoverFactory factory = new DiscoverFactory(requireActivity());
        viewModel = new ViewModelProvider(requireActivity(), factory).get(CPDiscoverVm.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is reused across view re-creation; initViews must run before
        // bindListeners because the listeners attach to the views it looks up.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_discover, null);
            ButterKnife.bind(this, rootView);

            initViews();
            bindListeners();
        }
        // Runs on every call because each new view lifecycle owner needs its own observation of
        // the results.
        observeViewModel();

        // A reused root view may still be attached to its previous container, and adding a view
        // that already has a parent throws, so it is detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(EventMessage message) {
        // Only the daily-reward event reloads the list; every other type is ignored.
        switch (message.getType()) {
            case "event_treasure_daily_reward_taked": {
                Logger6.debug(TAG, "treasure_daily_reward_taked");
                loadTasksAtLocation();
                break;
            }
            default:
                break;
        }
    }

    public final void bindListeners() {
        findEntryTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentContainerActivity.launch(getHostActivity(), CPFindFragment.class, null);
            }
        });

        // This replaces the listener set in initViews; both of them end in loadTasksAtLocation.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadTasksAtLocation();
            }
        });

        emptyActionTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button label doubles as the empty-state marker: "去设置" is set only for the
                // missing-permission scene, so any other label means retry loading.
                if (emptyActionTv.getText().toString().equals("去设置")) {
                    requestLocationPermission();
                } else {
                    loadTasksAtLocation();
                }
            }
        });
    }

    public final void loadTasksAtLocation() {
        // Does nothing before the first location fix; after it, the view model receives longitude
        // first, then latitude.
        if (viewModel == null || location == null) {
            return;
        }
        viewModel.loadExploreList(location.longitude, location.latitude);
    }

    public final void observeViewModel() {
        if (viewModel == null) {
            return;
        }
        viewModel.getResults().observe(getViewLifecycleOwner(), new Observer<List<TaskRecord>>() {
            @Override
            public void onChanged(List<TaskRecord> homeChoseInfos) {
                // The spinner stops whether the result is empty or not.
                swipeRefreshLayout.setRefreshing(false);
                // A null or empty list is always shown as the network-error scene, whatever the
                // cause.
                if (homeChoseInfos == null || homeChoseInfos.isEmpty()) {
                    updateEmptyView(true, EMPTY_STATE_NETWORK_ERROR);
                } else {
                    updateEmptyView(false, null);
                    adapter.setItems(homeChoseInfos);
                    // From here on, each resume delays its reload by one second.
                    locationReady = true;
                    updateHeaderText(homeChoseInfos);
                }
            }
        });
    }

    /**
     * 初始化View
     */
    public final void initViews() {
        findEntryTv = (TextView) findRootViewById(R.id.find_entry_tv);
        recyclerView = (RecyclerView) findRootViewById(R.id.recycler_view);
        swipeRefreshLayout = (SwipeRefreshLayout) findRootViewById(R.id.swipe_refresh_layout);
        emptyLayout = (LinearLayout) findRootViewById(R.id.empty_ll);
        emptyTitleTv = (TextView) findRootViewById(R.id.empty_title_tv);
        emptyContentTv = (TextView) findRootViewById(R.id.empty_content_tv);
        emptyActionTv = (TextView) findRootViewById(R.id.empty_action_tv);

        swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#7293CB"));
        swipeRefreshLayout.setOnRefreshListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        adapter = new DiscoverChoseAdapter(getHostActivity());
        recyclerView.setAdapter(adapter);

        // 监听item曝光
        RecyclerviewExtensionKt.onItemVisibilityChange(recyclerView, 0.5f, null, (view, position, isVisible) -> {
            Logger6.debug(TAG, "position " + position + " isVisible " + isVisible);
            if (isVisible) {
                trackItemExposure(position);
            }
            return null;
        });
    }

    public final void requestLocationPermission() {
        PermissionHelper.Companion.requestLocationPermission(getContext(), new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean allGranted) {
                // A full grant triggers no action here; only a partial grant shows the failure
                // tip.
                if (!allGranted) {
                    ToastUtils.showTip("申请定位权限失败");
                    return;
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                // Only a permanent denial opens the permission settings; an ordinary denial shows
                // the same tip as a partial grant.
                if (doNotAskAgain) {
                    ToastUtils.showTip("请授予定位权限！");
                    // 如果是被永久拒绝就跳转到应用权限系统设置页面
                    XXPermissions.startPermissionActivity(getHostActivity(), permissions);
                } else {
                    ToastUtils.showTip("申请定位权限失败");
                }
            }

        });
    }

    @Override
    public void onRefresh() {
        loadTasksAtLocation();
    }

    @Override
    public void onTimeout() {

    }


    @Override
    public void onResume() {
        super.onResume();
        // The listener is added on every resume and removed in onPause, so fixes are handled only
        // while the fragment is resumed.
        LocationDispatcher.getInstance().addListener(this);
        Logger6.debug(TAG, "onResume");
        // Without permission, the empty state asks for it and no load is attempted.
        if (!PermissionHelper.Companion.isLocationGranted(getContext())) {
            BusinessTrackLogger.logDiscoverLogMonitor("onResume", "not grant location permission");
            updateEmptyView(true, EMPTY_STATE_NO_LOCATION_PERMISSION);
        } else {
            refreshOnResume();
        }
    }

    public final void refreshOnResume() {
        // 定位权限有开启的话，才允许直接去加载任务
        LocationSourceManager.getInstance().updateHighFrequency(false);
        // Once a list has been shown, the reload waits 1000 ms on the root view's queue; otherwise
        // it runs at once and does nothing if no fix has arrived yet.
        if (locationReady) {
            rootView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadTasksAtLocation();
                }
            }, 1000);
        } else {
            loadTasksAtLocation();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger6.debug(TAG, "onPause");
        LocationDispatcher.getInstance().removeListener(this);
    }

    /**
     * scene is read only when show is true, and a string switch throws on null, so callers pass
     * one of the two scene constants when showing; an unknown scene keeps the previous texts.
     */
    public final void updateEmptyView(boolean show, String scene) {
        if (show) {
            emptyLayout.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
            switch (scene) {
                case EMPTY_STATE_NETWORK_ERROR: {
                    emptyTitleTv.setText("没网了");
                    emptyContentTv.setText("没有网的时候世界都安静了");
                    emptyActionTv.setText("刷新重试");
                    break;
                }
                case EMPTY_STATE_NO_LOCATION_PERMISSION: {
                    emptyTitleTv.setText("授权提醒");
                    emptyContentTv.setText("需授权开启定位权限，才可查看任务");
                    emptyActionTv.setText("去设置");
                    break;
                }
                default:
                    break;
            }
        } else {
            emptyLayout.setVisibility(View.GONE);
            swipeRefreshLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aLocation) {
        // Null fixes are logged and ignored, leaving location and the high-frequency setting
        // unchanged.
        if (aLocation == null) {
            BusinessTrackLogger.logDiscoverLogMonitor("onLocationChanged", "aLocation is null");
            return;
        }
        Logger6.debug(TAG, "onLocationChanged");
        BusinessTrackLogger.logDiscoverLogMonitor("onLocationChanged", "location-info:" + aLocation.toString());
        // Only the first fix loads the list; later fixes just move the stored point for the next
        // refresh, resume or event.
        if (!locationReceived) {
            locationReceived = true;
            location = new LatLngPoint(aLocation.getLatitude(), aLocation.getLongitude());
            Logger6.info(TAG, "onLocationChanged locationed");
            BusinessTrackLogger.logDiscoverLogMonitor("onLocationChanged", "locationed");
            if (viewModel != null) {
                viewModel.loadExploreList(location.longitude, location.latitude);
            }
        } else {
            if (location == null) {
                location = new LatLngPoint(aLocation.getLatitude(), aLocation.getLongitude());
            } else {
                // Mutates the existing LatLngPoint object instead of replacing it.
                location.latitude = aLocation.getLatitude();
                location.longitude = aLocation.getLongitude();
            }
        }

        LocationSourceManager.getInstance().resetHighFrequency();
    }

    public View findRootViewById(int id) {
        return rootView.findViewById(id);
    }

    /**
     * Example: records with messages taskCard, header (taskId 12) and header (taskId 15) report
     * 12, because the loop stops at the first header. Without a header record the report is the
     * empty string. A null or empty list reports the empty string without replacing choseInfos.
     */
    public final void updateHeaderText(List<TaskRecord> infoLists) {
        if (infoLists == null || infoLists.isEmpty()) {
            SpmTracker.reportDiscoverExposure("");
            return;
        }
        this.choseInfos = infoLists;
        boolean hasHeader = false;
        for (TaskRecord homeChoseInfo : infoLists) {
            if (homeChoseInfo.message.equals("header")) {
                hasHeader = true;
                SpmTracker.reportDiscoverExposure(homeChoseInfo.taskId);
                break;
            }
        }
        if (!hasHeader) {
            SpmTracker.reportDiscoverExposure("");
        }
    }

    /**
     * Example: items (7, a) and (9, b) build "7&a|9&b|", and the final "|" is removed to give
     * "7&a|9&b". A null or empty list returns the empty string, which also keeps deleteCharAt away
     * from index -1.
     */
    public final String joinTaskKeys(List<TaskLocation.Item> items) {
        if (items == null || items.isEmpty()) {
            return "";
        }
        final StringBuilder builder = new StringBuilder();
        for (TaskLocation.Item item : items) {
            builder.append(item.itemId).append("&").append(item.itemType).append("|");
        }
        builder.deleteCharAt(builder.length() - 1);
        return builder.toString();
    }

    public final void trackItemExposure(int position) {
        // Positions outside the stored list are ignored, which also covers exposures reported
        // before any list was stored.
        if (choseInfos == null || choseInfos.isEmpty() || position < 0 || position >= choseInfos.size()) {
            return;
        }
        String message = choseInfos.get(position).message;
        // Each card type reports its own exposure; taskCard and treasureInfo skip reporting when
        // their detail or status is null, and other types report nothing.
        switch (message) {
            case "dailyTask": {
                Logger6.debug(TAG, "daily_task_show ");
                SpmTracker.reportDailyTaskExposure();
                break;
            }
            case "taskCard": {
                if (choseInfos.get(position).detail != null) {
                    Logger6.debug(TAG, "task_card_show " + joinTaskKeys(choseInfos.get(position).detail.taskList));
                    SpmTracker.reportStreetSnapExposure(joinTaskKeys(choseInfos.get(position).detail.taskList));
                }
                break;
            }
            case "treasureInfo": {
                if (choseInfos.get(position).status != null) {
                    Logger6.debug(TAG, "treasure_card_show " + choseInfos.get(position).status.treasureNum + " " + choseInfos.get(position).status.money);
                    SpmTracker.reportTreasureCardExposure(choseInfos.get(position).status.treasureNum, choseInfos.get(position).status.money);
                }
                break;
            }
            default:
                break;
        }
    }
}
