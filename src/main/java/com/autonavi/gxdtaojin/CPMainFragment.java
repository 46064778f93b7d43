/*
 * Runs a home screen that waits for location permission and a first location fix, then asks a
 * shared view model for home config, business config, notices, message-center state, filter
 * options and a paged task list, and renders each LiveData result into ButterKnife-bound views.
 * onResume registers the fragment with the location dispatcher, the dialog manager and the event
 * bus, and onPause undoes all three. Location callbacks and push events therefore arrive only
 * while the fragment is resumed. userLocation, currentPage and locationReady are shared state: the
 * first fix sets userLocation and starts loading, later fixes only move the coordinates, and every
 * task request reads currentPage. The bottom sheet supplies radius, types, tags and zoom, and
 * calls back through the TaskMapListener methods for refresh, retry and item clicks.
 */
package com.autonavi.gxdtaojin;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.base.fragment.FragmentContainerActivity;
import com.autonavi.gxdtaojin.base.fragment.PlugBaseFragment;
import com.autonavi.gxdtaojin.base.view.DragableView;
import com.autonavi.gxdtaojin.eventbus.GTEventBusHandler;
import com.autonavi.gxdtaojin.eventbus.MsgEvent;
import com.autonavi.gxdtaojin.function.discovernew.bundle.NewPoiBundle;
import com.autonavi.gxdtaojin.function.webview.WebViewActivity;
import com.autonavi.gxdtaojin.home.adapter.HomeChoseAdapter;
import com.autonavi.gxdtaojin.home.bundle.HomeLatLng;
import com.autonavi.gxdtaojin.message.model.MessageCenterModel;
import com.autonavi.gxdtaojin.message.view.MessageActivity;
import com.autonavi.gxdtaojin.taskmap.TaskMapSearchData;
import com.autonavi.gxdtaojin.taskmap.views.MapFloatingBubble;
import com.autonavi.gxdtaojin.taskmap.views.taskview.CustomBottomSheetView;
import com.autonavi.gxdtaojin.widget.marqueetextview.MarqueeTextView;
import com.autonavi.gxdtaojin.widget.marqueetextview.Notice;
import com.autonavi.gxdtaojin.widget.LocationPermissionDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyrivik.procamrealib.util.SharedPrefrenceUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.alsavio.basic.views.DotView;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import unnamed.BusinessConfigBundle;
import unnamed.BusinessTrackLogger;
import unnamed.ClickUtil;
import unnamed.EventBus;
import unnamed.EventMessage;
import unnamed.HomeInfo;
import unnamed.HomeDialogManager;
import unnamed.ImageLoader;
import unnamed.ItemChildClickListener;
import unnamed.LocationDispatcher;
import unnamed.LocationSourceManager;
import unnamed.Logger6;
import unnamed.PermissionHelper;
import unnamed.SelectorItem;
import unnamed.SkipRouter;
import unnamed.SpmTracker;
import unnamed.TaskMapListener;
import unnamed.TaskRouter;
import unnamed.ToastUtils;
import unnamed.UserInfoManager;

/**
 * One instance serves as the refresh listener, the adapter child-click listener, the location
 * listener and the bottom sheet's TaskMapListener, so each of those callbacks ends up in the
 * shared state below.
 */
public class CPMainFragment extends PlugBaseFragment implements SwipeRefreshLayout.OnRefreshListener, ItemChildClickListener, LocationDispatcher.LocationListener2, TaskMapListener {
    public static final String TAG = "CPMainFragment";
    public View rootView;

    public boolean firstLoad = true;
    /**
     * The 1-based page sent with each task request. It is reset to 1 before a fresh load, and the
     * shop-list observer increments it after every non-null result. Page 1 therefore replaces the
     * sheet's list and later pages append to it.
     */
    public int currentPage = 1;
    /**
     * Fixed page size passed to every loadShopList call.
     */
    public int pageSize = 10;
    @BindView(R.id.rv_header_content)
    RecyclerView rvHeadView;
    public HomeChoseAdapter homeChoseAdapter;

    /**
     * Scoped to the host activity in onCreate, so it can outlive this fragment's view and be
     * shared with other fragments of the same activity.
     */
    public CPMainVm viewModel;

    //气泡icon
    public MapFloatingBubble floatingBubble;
    //定位是否成功
    public boolean locationReady;
    //权限弹窗
    public LocationPermissionDialog permissionDialog;

    /**
     * Hosts the task list, the filter controls and the paging callbacks. It must be a direct child
     * of a CoordinatorLayout, because initBottomSheet casts its layout params.
     */
    @BindView(R.id.custom_bottom_sheet_view)
    CustomBottomSheetView customBottomSheetView;

    /*****************************用户信息view start*****************************/
    @BindView(R.id.user_avatar_iv)
    ImageView userAvatarIv;
    @BindView(R.id.avatar_container)
    FrameLayout avatarContainer;
    @BindView(R.id.message_tv)
    TextView messageTv;
    @BindView(R.id.guide_tv)
    TextView guideTv;
    @BindView(R.id.user_name_tv)
    TextView userNameTv;
    /**
     * 消息中心有未读消息时显示红点
     */
    @BindView(R.id.red_dot_iv)
    DotView redDotIv;
    /** 等级更新等推送提示 */
    @BindView(R.id.pushview)
    DragableView mViewPush;
    /*****************************用户信息view end*****************************/
    /*****************************活动入口相关 start*****************************/
    @BindView(R.id.home_activity_fl)
    FrameLayout homeActivityFl;
    @BindView(R.id.event_entry_btn)
    ImageView mEventEntry;
    @BindView(R.id.event_close_btn)
    ImageView mEventClose;
    /*****************************活动入口相关 end*****************************/

    /*****************************empty相关 start*****************************/
    @BindView(R.id.empty_ll)
    LinearLayout emptyLl;
    @BindView(R.id.empty_title_tv)
    TextView emptyTitleTv;
    @BindView(R.id.empty_content_tv)
    TextView emptyContentTv;
    @BindView(R.id.empty_action_tv)
    TextView emptyActionTv;
    /**
     * These three keys are the only reasons showEmptyView knows. The action button text they set
     * is later read back by onClick to decide between a permission request and a reload.
     */
    public static final String no_location_permission = "no_location_permission";
    public static final String network_error = "network_error";
    public static final String task_get_failed = "task_get_failed";

    @BindView(R.id.tv_marquee)
    MarqueeTextView marqueeTextView;

    // 用户位置
    public HomeLatLng userLocation;

    @BindView(R.id.join_group_tv)
    TextView joinGroupTv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The factory is built from the activity, matching the activity-scoped provider on the
        // next line.
        ViewModelProvider.Factory factory = new MainFactory(
                requireActivity());
        viewModel = new ViewModelProvider(requireActivity(), factory).get(CPMainVm.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached on the fragment. initViews and initBottomSheet therefore run
        // once per fragment instance, while observeViewModel runs on every onCreateView, because
        // each view creation brings a new view lifecycle owner.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_new_home, null);
            ButterKnife.bind(this, rootView);
            initViews();
            initBottomSheet();
        }
        observeViewModel();
        // A cached rootView may still sit in the previous container. Returning a view that already
        // has a parent makes the framework throw when it adds the view, so it is detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    /**
     * Each observer is bound to the view lifecycle, so updates stop when the view is destroyed and
     * the latest value is redelivered when observation starts again.
     */
    public final void observeViewModel() {
        if (viewModel == null) return;

        // 配置首页任务入口
        viewModel.getGetHomeConfigList().observe(getViewLifecycleOwner(), new Observer<List<HomeInfo>>() {
            @Override
            public void onChanged(List<HomeInfo> homeChoseInfos) {
                // A null list is treated as a failed load and shows the network-error view. A
                // non-null list hides the empty view and keeps only entries whose type is
                // task_entry: for example, types task_entry, banner, task_entry yield two adapter
                // items.
                if (homeChoseInfos != null) {
                    showEmptyView(false, null);
                    List<HomeInfo> list = new ArrayList<>();
                    for (HomeInfo info : homeChoseInfos) {
                        if (info.type.equals("task_entry")) {
                            list.add(info);
                        }
                    }
                    homeChoseAdapter.setItems(list);
                } else {
                    showEmptyView(true, network_error);
                }
            }
        });



        // 观察 getBusinessConfigData() 的变化
        viewModel.getGetBusinessConfigBundle().observe(getViewLifecycleOwner(), new Observer<BusinessConfigBundle>() {
            @Override
            public void onChanged(BusinessConfigBundle businessConfigBundle) {
                if (businessConfigBundle != null) {
                    // Stored in a static application field because updateHomeActivityEntry and the
                    // entry's click listener both read it from there rather than from this
                    // callback.
                    CPApplication.businessConfigBundle = businessConfigBundle;
                    updateHomeActivityEntry();
                }
            }
        });

        viewModel.getGetMessageNotices().observe(getViewLifecycleOwner(), new Observer<List<Notice>>() {
            @Override
            public void onChanged(List<Notice> notices) {
                // A null or empty notice list hides the marquee entirely.
                if (notices == null || notices.isEmpty()) {
                    marqueeTextView.setVisibility(View.GONE);
                    return;
                }
                marqueeTextView.setVisibility(View.VISIBLE);
                // 设置通知列表和点击监听器
                marqueeTextView.setNotices(notices, new MarqueeTextView.NoticeClickListener() {
                    @Override
                    public void onNoticeClick(Notice notice) {
                        // Only types 2 and 3 react to a tap; any other type is ignored.
                        switch (notice.type) {
                            case 2:
                                // 类型2直接跳转到指定的链接
                                if (!TextUtils.isEmpty(notice.detail) && notice.detail.startsWith("http")) {
                                    WebViewActivity.openUrl(getHostActivity(), notice.detail);
                                }
                                break;

                            case 3:
                                // 类型3按业务跳转处理
                                SkipRouter.handleSkip(getHostActivity(), notice.id, notice.detail);
                                break;
                        }
                    }
                });

                // Flipping stops only after setNotices has run; with a single notice there is
                // nothing to rotate.
                if (notices.size() <= 1) {
                    // 停止滚动
                    marqueeTextView.stopFlipping();
                }
            }
        });

        // 任务卡片列表回调
        viewModel.getGetShopList().observe(getViewLifecycleOwner(), new Observer<List<TaskMapSearchData>>() {
            @Override
            public void onChanged(List<TaskMapSearchData> taskMapSearchList) {
                // Example trace: with currentPage 1, a result replaces the list and the page
                // becomes 2. An empty result on page 2 disables load-more, but the page still
                // advances to 3. A null result on page 1 shows the task failure view, while a null
                // result on a later page leaves currentPage unchanged, so onRetry asks for the
                // same page again.
                if (taskMapSearchList != null) {
                    if (currentPage == 1) {
                        customBottomSheetView.setTaskList(taskMapSearchList);
                    } else {
                        if (!taskMapSearchList.isEmpty()) {
                            customBottomSheetView.setTaskData(taskMapSearchList);
                        } else {
                            customBottomSheetView.disableLoadMore();
                        }
                    }
                    currentPage++;
                } else {
                    if (currentPage == 1) {
                        showEmptyView(true, task_get_failed);

                    }
                }
            }
        });

        viewModel.getGetMessageCenter().observe(getViewLifecycleOwner(), new Observer<MessageCenterModel>() {
            @Override
            public void onChanged(MessageCenterModel messageCenterModel) {
                if (messageCenterModel != null) {
                    // The red dot follows the unread flag; a null model leaves the dot as it was.
                    redDotIv.setVisibility(messageCenterModel.containUnreadMsg ? View.VISIBLE : View.GONE);
                }
            }
        });

        // 筛选框数据列表回调
        viewModel.getGetFilterList().observe(getViewLifecycleOwner(), new Observer<List<SelectorItem>>() {
            @Override
            public void onChanged(List<SelectorItem> selectorItemData) {
                // The observer passes the filter list through unchanged, including null.
                if (customBottomSheetView != null) {
                    customBottomSheetView.setTaskTypeList(selectorItemData);
                }
            }
        });

    }

    /**
     * Called only on first inflation, after ButterKnife has bound the fields it uses.
     */
    public final void initViews() {
        /*****************************用户信息view start*****************************/
        userNameTv.setText(UserInfoManager.getInstance().getNickname());
        initUserInfo();
        /*****************************用户信息view end*****************************/

        // 初始化首页配置任务入口列表
        rvHeadView.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        homeChoseAdapter = new HomeChoseAdapter(getHostActivity());
        rvHeadView.setAdapter(homeChoseAdapter);

        // Waits for the child at adapter position 0 and finds its get-task button. After that
        // button's first layout, the button is handed to the host activity. Children at other
        // positions, or without the button, leave the listener in place until a matching child
        // attaches.
        customBottomSheetView.addAttachListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                if (layoutParams.getViewAdapterPosition() != 0) {
                    return;
                }
                View taskButton = view.findViewById(R.id.btn_get_task);
                if (taskButton == null) {
                    return;
                }
                taskButton.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The button's context must be a HomeRootFragmentActivity, or this cast
                        // throws.
                        HomeRootFragmentActivity context = (HomeRootFragmentActivity) taskButton.getContext();
                        if (context != null) {
                            context.setTaskViews(taskButton, null);
                        }
                        // Global layout fires on every layout pass, so the listener removes itself
                        // to hand the button over only once.
                        taskButton.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
                // Removing the attach listener means later rebinds of position 0 do not repeat the
                // hand-off.
                customBottomSheetView.removeAttachListener(this);
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {

            }
        });

        // The bubble is created once, together with the cached rootView, and is added directly
        // onto that view.
        floatingBubble = new MapFloatingBubble(getContext(), getViewLifecycleOwner());
        floatingBubble.setListener(new MapFloatingBubble.BubbleCallback() {
            @Override
            public void onBubbleClick() {
                // Tapping the bubble routes through SkipRouter with type 4 and target "all", then
                // reports the tap.
                SkipRouter.handleSkip(getContext(), 4, "all");
                SpmTracker.reportHoverMapButtonClick();
            }

            @Override
            public void onShown() {

            }

            @Override
            public void onHidden() {

            }
        });
        floatingBubble.showWithMargins((ViewGroup) rootView, 15f, 65f);
    }


    /**
     * Reads the BottomSheetBehavior from the sheet's CoordinatorLayout params. If no behavior is
     * attached, the sheet gets no behavior, listeners or expansion lock, but the filter reset and
     * load still run.
     */
    public final void initBottomSheet() {
        BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) ((CoordinatorLayout.LayoutParams) customBottomSheetView.getLayoutParams())
                .getBehavior();
        if (bottomSheetBehavior != null) {
            customBottomSheetView.setBottomSheetBehavior(bottomSheetBehavior);
            // This fragment becomes the sheet's TaskMapListener. The same page tag string is sent
            // again in reportGetTaskClick.
            customBottomSheetView.setListeners(this, "/cyrivik_android.home");
            customBottomSheetView.setExpandedLocked(true);
        }
        // Clears the filter types first; the loaded list arrives later through the getFilterList
        // observer.
        customBottomSheetView.setTaskTypeList(null);

        if (viewModel != null) {
            viewModel.loadFilterList();
        }
    }


    /**
     * A single handler serves the bound click targets, switching on the view id.
     */
    @OnClick({R.id.guide_tv, R.id.empty_action_tv, R.id.join_group_tv, R.id.user_name_tv, R.id.message_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.empty_action_tv:
                // The empty-view button is told apart by its visible text, which is set to "去设置"
                // only for no_location_permission. Network and task failures both fall through to
                // a full reload.
                if (emptyActionTv.getText().toString().equals("去设置")) {
                    requestLocationPermission();
                } else {
                    reloadData();
                }
                break;
            case R.id.guide_tv:
                // 新手教程
                FragmentContainerActivity.launch(getHostActivity(), CPFindFragment.class, null);
                SpmTracker.reportHomeTutorialClick();
                break;
            case R.id.join_group_tv:
                // 加入圈子
                WebViewActivity.openUrl(getContext(), "https://cache.taskapp.example/activity/lowcode/h5/qoMRMwFA/index.html?t=1663063498210");
                SpmTracker.reportAddGroupClick();
                break;
            case R.id.user_name_tv:
                HomeRootFragmentActivity.startWithPage(getContext(), 3);
                break;
            case R.id.message_tv:
                MessageActivity.Launcher.start(getHostActivity());
                SpmTracker.reportMessageClick();
                break;
        }
    }

    /**
     * 对外提供刷新重新获取地址和筛选条件
     */
    @Override
    public void onFilterChanged() {
        // Resets paging so the next result replaces the list. requestTaskList runs only from the
        // completion callback, after any location restart the manager performs.
        currentPage = 1;
        LocationSourceManager.getInstance().
                restartLocationIfNeeded(new LocationSourceManager.RestartCallback() {
                    @Override
                    public void onComplete() {
                        requestTaskList();
                    }
                });
    }

    @Override
    public void onTaskItemClick(@NotNull TaskMapSearchData taskMapSearchData, int position) {
        // Tapping a card starts route navigation to the task's coordinates, labelled with its
        // position name.
        LatLng taskItemLatLng = new LatLng(taskMapSearchData.getLat(), taskMapSearchData.getLng());
        String positionName = taskMapSearchData.getPositionName();

        SkipRouter.navigateToAmapRoute(getHostActivity(), taskItemLatLng, positionName);
    }

    @Override
    public void onTaskItemButtonClick(@NotNull TaskMapSearchData taskMapSearchData, int position) {
        // The host activity and the task id are both required; without either, the tap neither
        // routes nor reports.
        if (getHostActivity() == null) return;
        if (taskMapSearchData.getTaskId() == null) return;
        TaskRouter.routeTask(getHostActivity(), taskMapSearchData);
        SpmTracker.reportGetTaskClick("/cyrivik_android.home", taskMapSearchData.getTaskId());
    }

    @Override
    public void onTaskMapPoiClick(@NotNull TaskMapSearchData taskMapSearchData, int position) {
        // Opens the all-task map through ARouter, preselecting the tapped task by its coordinates
        // with an empty selectedButton.
        ARouter.getInstance().build("/app/AllTaskMapActivity")
                .withString("selectedButton", "")
                .withDouble("selectedItemLng", taskMapSearchData.getLng())
                .withDouble("selectedItemLat", taskMapSearchData.getLat())
                .navigation();
    }

    @Override
    public void onRefresh() {
        // A pull to refresh does a full reload, not just a task-list request.
        reloadData();
    }

    @Override
    public void onRetry() {
        // A retry re-requests the current page without resetting it; after a null page 3,
        // currentPage is still 3.
        requestTaskList();
    }

    @Override
    public void onSlide(float slideOffset) {

    }

    @Override
    public void onStateChanged(int newState) {

    }

    /**
     * Resets paging and reloads notices, risk status and the message center. Home config and the
     * task list, through onFilterChanged, load only once a location is known; business config
     * loads in both cases.
     */
    public final void reloadData() {
        firstLoad = true;
        currentPage = 1;
        viewModel.loadMessageNotices();
        viewModel.loadRiskStatus();
        viewModel.loadMessageCenter();
        if (viewModel != null && userLocation != null) {
            viewModel.loadHomeConfig(String.valueOf(userLocation.mlng), String.valueOf(userLocation.mLat));
            onFilterChanged();
        }

        if (viewModel != null) {
            viewModel.loadBusinessConfig();
        }
    }

    /**
     * Builds a task request from the bottom sheet's filters and the last known location, using the
     * current page.
     */
    public final void requestTaskList() {
        if (viewModel == null) {
            return;
        }
        // Without a location fix there is nothing to search around, so the task failure view is
        // shown instead.
        if (userLocation == null) {
            showEmptyView(true, task_get_failed);
            return;
        }
        // The sheet radius is multiplied by 1000 before conversion, so a radius of 5 is sent as
        // 5000, or "5000.0" if getRadius returns a floating type.
        String radius = String.valueOf(customBottomSheetView.getRadius() * 1000);
        String productTypeList = customBottomSheetView.getProductTypeListString();
        String tags = customBottomSheetView.getTagListString();
        String zoom = String.valueOf(customBottomSheetView.getZoom());
        String longitude = String.valueOf(userLocation.mlng);
        String latitude = String.valueOf(userLocation.mLat);
        viewModel.loadShopList(longitude, latitude, currentPage, pageSize, radius, productTypeList, tags, zoom);
    }

    /**
     * This callback only shows toasts. The data load is started by handleLocationGranted, which
     * onResume calls when its permission check passes.
     */
    public final void requestLocationPermission() {
        PermissionHelper.Companion.requestLocationPermission(getContext(), new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                // all is false when only some of the requested permissions were granted.
                if (!all) {
                    ToastUtils.show("申请定位权限失败");
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                // never means a permanent denial, which the in-app prompt can no longer change, so
                // the system permission settings page is opened.
                if (never) {
                    ToastUtils.show("请授予定位权限！");
                    // 如果是被永久拒绝就跳转到应用权限系统设置页面
                    XXPermissions.startPermissionActivity(getHostActivity(), permissions);
                } else {
                    ToastUtils.show("申请定位权限失败");
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger6.debug(TAG, "onPause");
        HomeDialogManager.getInstance().detachMainPage();
        LocationDispatcher.getInstance().removeListener(this);
        EventBus.getInstance().postSticky(new EventMessage<>("event_home_is_show", Boolean.FALSE));
        GTEventBusHandler.getInstance().unregister(this);
    }

    /**
     * Listeners are registered before the permission check, so a location fix triggered by
     * handleLocationGranted can already reach onLocationChanged.
     */
    @Override
    public void onResume() {
        super.onResume();
        LocationDispatcher.getInstance().addListener(this);
        HomeDialogManager.getInstance().attachMainPage(getHostActivity());
        GTEventBusHandler.getInstance().register(this);
        Logger6.debug(TAG, "onResume");

        // Dismisses a dialog left over from an earlier resume before deciding whether to show a
        // new one.
        if (permissionDialog != null) {
            permissionDialog.dismiss();
        }
        if (PermissionHelper.Companion.isLocationGranted(getContext())) {
            handleLocationGranted();
            BusinessTrackLogger.logHomeLogMonitor("onResume", "grant location permission");
        } else {
            BusinessTrackLogger.logHomeLogMonitor("onResume", "not grant location permission");


            // The explanatory dialog is shown at most once, tracked in shared preferences. After
            // that, a missing permission goes straight to the empty view.
            if (!SharedPrefrenceUtils.isPermissionLocationDialogShowed(getContext())) {
                permissionDialog = new LocationPermissionDialog(getContext(), new LocationPermissionDialog.CallBack() {
                    @Override
                    public void goSetLocationPermission(boolean isSetting) {
                        // isSetting true starts the system permission request; false shows the
                        // permission empty view.
                        permissionDialog.dismiss();
                        if (isSetting) {
                            requestLocationPermission();
                        } else {
                            showEmptyView(true, no_location_permission);
                        }
                    }
                });
                permissionDialog.show();
                // The flag is saved right after show, so the dialog counts as shown even if the
                // user leaves without answering.
                SharedPrefrenceUtils.setPermissionLocationDialogShowed(getContext(), true);
            } else {
                showEmptyView(true, no_location_permission);
            }
        }
    }


    /**
     * 显示推送提示（如等级更新）
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventReceived(MsgEvent<?> event) {
        // Being sticky, a push posted while paused is delivered on register in onResume. Removing
        // the sticky event after handling it stops the same push from reappearing on the next
        // resume.
        if ("event_tab_data_show_push_view".equals(event.getType()) && event.getData() instanceof DragableView.DraggableOption) {
            org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(event);
            mViewPush.setVisibility(View.VISIBLE);
            mViewPush.setOptions((DragableView.DraggableOption) event.getData());
        }
    }

    /**
     * Runs on every resume while permission is granted, so each return to this screen triggers
     * reloadData.
     */
    public final void handleLocationGranted() {
        // 通知sdk从低频定位切换成高频定位
        LocationSourceManager.getInstance().updateHighFrequency(true);

        // The static flag is set before the request, so the notification prompt is attempted once
        // per process regardless of its outcome.
        if (!CPApplication.hasRequestNotification) {
            CPApplication.hasRequestNotification = true;
            PermissionHelper.Companion.requestNotificationPermission(getHostActivity(), new OnPermissionCallback() {
                @Override
                public void onGranted(@NonNull List<String> permissions, boolean allGranted) {

                }
            });
        }

        // This is posted sticky so subscribers that register later still receive the TRUE state.
        // onPause posts FALSE sticky as well, so a later subscriber gets the current state.
        EventBus.getInstance().postSticky(new EventMessage<>("event_home_is_show", Boolean.TRUE));
        // Keeps the activity entry hidden once it has been closed, even before new business config
        // arrives.
        if (CPApplication.hasCloseBusinessConfig) {
            homeActivityFl.setVisibility(View.GONE);
        }
        SpmTracker.reportHomeExposure();
        reloadData();
    }

    /**
     * Fast repeated taps are dropped. The adapter's data must hold NewPoiBundle items, because the
     * item at the tapped position is cast to that type.
     */
    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        if (ClickUtil.isFastClick()) return;

        NewPoiBundle newPoiBundle = (NewPoiBundle) adapter.getData().get(position);


        // Only the navigate button of a child view acts; taps on other child views do nothing.
        if (view.getId() == R.id.go_navigate_tv) {
            // 导航至该地点
            LatLng vectorLatLng = new LatLng(newPoiBundle.lat, newPoiBundle.lng);
            SkipRouter.navigateToAmapRoute(getHostActivity(), vectorLatLng, newPoiBundle.addr);
        }
    }

    /**
     * The first non-null fix stores userLocation and starts the home config and task loads. Later
     * fixes only update the stored coordinates without reloading. Nothing shown resets
     * locationReady, so only the first fix of a fragment instance triggers loading.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation == null) {
            BusinessTrackLogger.logHomeLogMonitor("onLocationChanged", "aLocation is null");
            return;
        }
        Logger6.debug(TAG, "onLocationChanged");
        BusinessTrackLogger.logHomeLogMonitor("onLocationChanged", "location-info:" + aMapLocation.toString());
        if (!locationReady) {
            locationReady = true;

            // HomeLatLng takes latitude first, while the load calls below pass longitude first.
            userLocation = new HomeLatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());

            Logger6.error(TAG, "onLocationChanged locationed");
            BusinessTrackLogger.logHomeLogMonitor("onLocationChanged", "locationed");

            if (viewModel != null) {
                viewModel.loadHomeConfig(String.valueOf(userLocation.mlng), String.valueOf(userLocation.mLat));
                onFilterChanged();
            }

        } else {
            // 如果没有刷新就更新一下就好

            if (this.userLocation == null) {
                userLocation = new HomeLatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            } else {
                userLocation.mLat = aMapLocation.getLatitude();
                userLocation.mlng = aMapLocation.getLongitude();
            }

        }
        // handleLocationGranted switches the location source to high frequency; each non-null fix
        // switches it back.
        LocationSourceManager.getInstance().resetHighFrequency();
    }

    @Override
    public void onTimeout() {

    }

    /********************************活动入口相关 start************************************/
    public final void updateHomeActivityEntry() {
        // The entry shows only when the user has not closed it, status is 1, and an image URL
        // is present. In every other case it is hidden.
        if (!CPApplication.hasCloseBusinessConfig) {
            BusinessConfigBundle eBundle = CPApplication.businessConfigBundle;
            if (eBundle != null && eBundle.status == 1 && !TextUtils.isEmpty(eBundle.icon)) {
                homeActivityFl.setVisibility(View.VISIBLE);
                // Loads the configured icon circle-cropped, with a default drawable as
                // placeholder.
                ImageLoader.loadWithCircle(getContext(), CPApplication.businessConfigBundle.icon, mEventEntry, R.drawable.ic_image_default);
            } else {
                homeActivityFl.setVisibility(View.GONE);
            }
        } else {
            homeActivityFl.setVisibility(View.GONE);
        }
        homeActivityFl.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CPApplication.businessConfigBundle != null) {
                    SkipRouter.handleSkip(getContext(), CPApplication.businessConfigBundle.skipType, CPApplication.businessConfigBundle.target);
                }
            }
        });
        mEventClose.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close flag is static on CPApplication, so later config updates and
                // handleLocationGranted keep the entry hidden.
                homeActivityFl.setVisibility(View.GONE);
                CPApplication.hasCloseBusinessConfig = true;
            }
        });

    }
    /********************************活动入口相关 end************************************/

    /********************************empty相关 start************************************/
    public final void showEmptyView(boolean isShow, String reason) {
        if (isShow) {
            emptyLl.setVisibility(View.VISIBLE);
            switch (reason) {
                case no_location_permission:
                    emptyTitleTv.setText("授权提醒");
                    emptyContentTv.setText("需授权开启定位权限，才可查看任务");
                    emptyActionTv.setText("去设置");
                    break;
                case network_error:
                    emptyTitleTv.setText("没网了");
                    emptyContentTv.setText("没有网的时候世界都安静了");
                    emptyActionTv.setText("刷新重试");
                    break;
                case task_get_failed:
                    emptyTitleTv.setText("获取任务失败");
                    emptyContentTv.setText("请重试");
                    emptyActionTv.setText("点击重试");
                    break;
                default:
                    break;

            }
        } else {
            emptyLl.setVisibility(View.GONE);
        }
    }
    /********************************empty相关 end************************************/

    public final void initUserInfo() {
        String headImg = UserInfoManager.getInstance().getAvatar();
        //设置头像
        if (!TextUtils.isEmpty(headImg)) {
            ImageLoader.loadSafeTransform(getContext(), headImg, userAvatarIv, R.drawable.ic_default_avatar);
        }
        avatarContainer.setOnClickListener(view -> onAvatarClick(view));
    }

    private void onAvatarClick(View view) {
        showAvatarFullscreen();
    }

    /**
     * Opens a full-screen dialog with the avatar, reading the URL again at tap time so it reflects
     * the current user info. Tapping the image closes the dialog.
     */
    public final void showAvatarFullscreen() {
        // 获取用户头像地址
        String headImg = UserInfoManager.getInstance().getAvatar();

        // 创建Dialog
        Dialog dialog = new Dialog(getContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(R.layout.dialog_fullscreen_avatar);

        // 获取ImageView并加载头像
        ImageView fullscreenAvatarIv = dialog.findViewById(R.id.fullscreen_avatar_iv);
        // Loaded even when the URL is empty; the default avatar drawable serves as the
        // placeholder.
        ImageLoader.loadWithCircle(getContext(), headImg, fullscreenAvatarIv, R.drawable.ic_default_avatar);

        // 设置点击事件，点击图片时关闭Dialog
        dialog.findViewById(R.id.fullscreen_avatar_iv).setOnClickListener(v -> dialog.dismiss());

        // 显示Dialog
        dialog.show();
    }
}
