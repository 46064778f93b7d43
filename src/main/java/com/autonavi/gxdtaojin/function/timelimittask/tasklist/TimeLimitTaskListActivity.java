/*
 * Shows time-limited tasks near the user's last known location on a map and in two lists: a
 * horizontal row of labels that filters the query, and a vertical task list. Each resume reloads
 * the list for the current label. A result replaces listInfo, draws markers, fills the task list,
 * formats the estimated income and restarts a once-per-second countdown to the list's expiry.
 * Selecting a task from a marker or a list row sets selectedTask, marks only the row with the
 * matching taskId as selected, and recentres the map. A row's child view instead shows the guide
 * once, or opens collection when the user is within the shoot distance.
 */
package com.autonavi.gxdtaojin.function.timelimittask.tasklist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LifecycleObserver;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.base.others.ColorfulString;
import com.autonavi.gxdtaojin.function.discovernew.AddNewPoiActivity;
import com.autonavi.gxdtaojin.function.timelimittask.adapter.LabelChoseAdapter;
import com.autonavi.gxdtaojin.function.timelimittask.adapter.TimeLimitTaskListAdapter;
import com.autonavi.gxdtaojin.function.timelimittask.guide.TimeLimitTaskGuideActivity;
import com.autonavi.gxdtaojin.function.timelimittask.incomerecord.TimeLimitIncomeRecordActivity;
import com.autonavi.gxdtaojin.widget.HorizontalRecyclerView;
import com.autonavi.gxdtaojin.widget.map.SelectMapOperateView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import lorvario.task.region.base.ui.map.MapLifecycleHandler;

import io.reactivex.functions.Action;
import io.reactivex.Observable;
import com.autonavi.gxdtaojin.function.timelimittask.logic.TimeLimitListLogic;
import com.autonavi.gxdtaojin.function.timelimittask.logic.TimeLimitListResponse;
import unnamed.DensityUtil;
import unnamed.LocationManager;
import io.reactivex.disposables.Disposable;
import unnamed.MainSchedulers;
import io.reactivex.schedulers.Schedulers;
import unnamed.ToastUtils;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import unnamed.LocationInfo;
import io.reactivex.functions.Consumer;
import com.autonavi.gxdtaojin.toolbox.userinfo.UserInfoPrefHelper;
import com.autonavi.gxdtaojin.function.timelimittask.bundle.LabelBundle;
import unnamed.ClickUtil;
import io.reactivex.disposables.CompositeDisposable;
import unnamed.GeoUtils;

/**
 * 列表页
 */
public class TimeLimitTaskListActivity extends CPBaseActivity {
    /**
     * ButterKnife.bind in onCreate fills these view fields by id; they are null before that call.
     */
    @BindView(R.id.map_view)
    MapView mapView;
    @BindView(R.id.operate_view)
    SelectMapOperateView mapOperateView;
    @BindView(R.id.hour_tv)
    TextView hourTv;
    @BindView(R.id.minute_tv)
    TextView minuteTv;
    @BindView(R.id.second_tv)
    TextView secondTv;
    @BindView(R.id.income_tv)
    TextView incomeTv;
    @BindView(R.id.label_recycler_view)
    HorizontalRecyclerView labelRecyclerView;
    @BindView(R.id.task_recycler_view)
    RecyclerView taskRecyclerView;

    public TimeLimitTaskListMapSettings operateController;
    public AMap aMap;
    public TimeLimitListLogic listLoader;
    /**
     * Holds the countdown subscription; addDisposable creates it on first use, and cancelCountdown
     * empties it without disposing it, so the same container is reused for later countdowns.
     */
    public CompositeDisposable disposables;
    /**
     * Last successful response; null until the first load succeeds, and a null or failed load
     * keeps the previous one.
     */
    public TimeLimitListResponse listInfo;
    public LabelChoseAdapter labelAdapter;
    public TimeLimitTaskListAdapter taskAdapter;
    public TimeLimitTaskListMapDrawer taskMapController;

    /**
     * Highlighted task, set by a marker tap or a list row tap; refreshTaskItems compares it with
     * each row by taskId.
     */
    public TimeLimitListResponse.TaskInfo selectedTask;

    /**
     * Label filter sent with every query: 0 until a label is tapped, then that label's
     * requestType.
     */
    public int labelId = 0;
    /**
     * Set true when a countdown subscribes and false when it completes; cancelling a countdown
     * does not reset it.
     */
    public boolean countingDown = true;

    /**
     * A null context does nothing; a non-Activity context has no task to join, so
     * FLAG_ACTIVITY_NEW_TASK is added before starting.
     */
    public static void launch(Context context) {
        if (context == null) {
            return;
        }

        Intent intent = new Intent(context, TimeLimitTaskListActivity.class);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Creates the container on first use; a null disposable is ignored.
     */
    public void addDisposable(Disposable disposable) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }

        if (disposable != null) {
            disposables.add(disposable);
        }
    }

    /**
     * Disposes every tracked subscription but keeps the container, so later addDisposable calls
     * are still tracked; the isDisposed check skips a container that was disposed outright.
     */
    public void cancelCountdown() {
        if (disposables != null && !disposables.isDisposed()) {
            disposables.clear();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // mapView is assigned by ButterKnife.bind, so binding must come before mapView.onCreate,
        // and both before initMap, which reads the map.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_limit_task);
        ButterKnife.bind(this);
        mapView.onCreate(savedInstanceState);

        initMap();
        initToolbar();
        initLists();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelCountdown();
    }

    /**
     * Reloading on every resume refreshes the list, markers and countdown whenever this screen
     * comes back to the front.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadTaskList();
    }

    @OnClick({
            R.id.go_list_ll
    })
    public void onViewClick(View view) {
        if (view.getId() == R.id.go_list_ll) {
            // Repeated fast taps are dropped so the record page is not opened twice.
            if (ClickUtil.isFastClick()) {
                return;
            }
            // 跳转到收入记录页
            TimeLimitIncomeRecordActivity.launch(this);
        }
    }

    /**
     * The aMap check makes repeated calls no-ops, so the drawer, the map settings and the
     * lifecycle observer are created once per instance.
     */
    public final void initMap() {
        if (aMap == null) {
            MapLifecycleHandler handler = new MapLifecycleHandler(mapView);
            getLifecycle().addObserver(handler);

            aMap = mapView.getMap();
            taskMapController = new TimeLimitTaskListMapDrawer(mapView);
            taskMapController.init();
            //设置地图工具栏
            operateController = new TimeLimitTaskListMapSettings(mapView, mapOperateView);
            operateController.init();

            // A marker tap stores the task, refreshes the list highlight and centres the map on
            // it, but does not draw the circle that selectTask draws.
            taskMapController.setOnMarkerClick(new TimeLimitTaskListMapDrawer.OnMarkerClick() {
                @Override
                public void onMarkSelected(TimeLimitListResponse.TaskInfo selectedTask) {
                    TimeLimitTaskListActivity.this.selectedTask = selectedTask;
                    TimeLimitTaskListActivity.this.refreshTaskItems();
                    operateController.moveToCenterLocation(new LatLng(TimeLimitTaskListActivity.this.selectedTask.lat,
                            TimeLimitTaskListActivity.this.selectedTask.lng));
                }
            });
        }
    }

    public void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        // The up arrow behaves exactly like the back key.
        toolbar.setNavigationOnClickListener(TimeLimitTaskListActivity.this::onBackClick);

    }

    private void onBackClick(android.view.View view) {
        onBackPressed();
    }

    /**
     * Tapping a label stores its requestType in labelId and reloads, so the filter also applies to
     * every later resume.
     */
    public final void initLists() {
        labelRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        labelAdapter = new LabelChoseAdapter(this);
        labelRecyclerView.setAdapter(labelAdapter);
        labelAdapter.setOnItemClickListener(new LabelChoseAdapter.OnChoseItemClickListener() {
            @Override
            public void onItemSelected(int position, LabelBundle bundle) {
                labelId = bundle.requestType;
                loadTaskList();
            }
        });

        taskAdapter = new TimeLimitTaskListAdapter();
        taskRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        taskRecyclerView.setAdapter(taskAdapter);
        taskAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The position indexes listInfo.taskInfoList, the same list handed to the adapter in
                // showTaskInfo.
                selectTask(listInfo.taskInfoList.get(position));
            }

        });

        taskAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The first child click only opens the guide with listInfo.taskGuide and records
                // that it was shown; a second click is needed to reach collection.
                if (!UserInfoPrefHelper.hadShowTimeLimitGuide()) {
                    TimeLimitTaskGuideActivity.launch(TimeLimitTaskListActivity.this, listInfo.taskGuide);
                    UserInfoPrefHelper.setTimeLimitGuideShowed(true);
                    return;
                }
                // 获取定位
                LocationInfo locationInfo = LocationManager.getInstance().getLastLocation();
                if (locationInfo != null) {
                    // Distance in metres from the last location to the task, checked against the
                    // shoot distance from preferences; with a limit of 300, a task 250 m away
                    // opens collection and one 350 m away shows the out-of-range toast.
                    double distance = GeoUtils.distanceMeters(locationInfo.longitude, locationInfo.latitude, listInfo.taskInfoList.get(position).lng, listInfo.taskInfoList.get(position).lat);
                    if (distance <= UserInfoPrefHelper.getTimeLimitShootDistance()) {
                        // 进入采集
                        AddNewPoiActivity.startForTimeLimitTask(TimeLimitTaskListActivity.this, listInfo.taskInfoList.get(position).taskId);
                    } else {
                        ToastUtils.showToast("您尚未进入拍摄区域范围，请先前往拍摄区域后重试");
                    }
                } else {
                    // 定位失败
                    ToastUtils.showToast("定位失败，获取不到您的定位信息");
                }
            }
        });
    }

    /**
     * A null response is reported like an error and leaves the previous listInfo and display in
     * place.
     */
    private void onTaskListLoaded(TimeLimitListResponse listInfo) {
        dismissLoadingDialog();
        if (listInfo != null) {
            this.listInfo = listInfo;
            showTaskInfo();
        } else {
            Toast.makeText(getApplication(), "获取限时任务列表失败 T_T", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The code and message are not shown; the user sees the same toast as for a null response.
     */
    private void onTaskListError(int code, String message) {
        dismissLoadingDialog();
        Toast.makeText(getApplication(), "获取限时任务列表失败 T_T", Toast.LENGTH_SHORT).show();
    }

    /**
     * Without a last known location nothing is queried and no loading dialog appears, so the
     * screen keeps its previous data. Otherwise the coordinates are sent as strings with the
     * current labelId, and both callbacks dismiss the dialog.
     */
    public void loadTaskList() {
        LocationInfo locationInfo = LocationManager.getInstance().getLastLocation();
        if (locationInfo == null) {
            return;
        }
        if (listLoader == null) {
            listLoader = new TimeLimitListLogic();
        }
        showLoadingDialog("数据加载中...");
        listLoader.queryTaskList(String.valueOf(locationInfo.latitude),
                String.valueOf(locationInfo.longitude),
                labelId,
                TimeLimitTaskListActivity.this::onTaskListLoaded,
                TimeLimitTaskListActivity.this::onTaskListError);
    }

    /**
     * A null task is ignored. Unlike a marker tap, this also draws a circle at the task.
     */
    public final void selectTask(TimeLimitListResponse.TaskInfo task) {
        if (task == null) {
            return;
        }
        selectedTask = task;
        refreshTaskItems();

        operateController.moveToCenterLocation(new LatLng(selectedTask.lat, selectedTask.lng));
        taskMapController.drawCircle(new LatLng(selectedTask.lat, selectedTask.lng));
    }

    /**
     * Marks exactly the tasks whose taskId equals the selected one, clears the rest, then redraws
     * every row; listInfo and selectedTask must already be set.
     */
    public final void refreshTaskItems() {
        for (TimeLimitListResponse.TaskInfo taskInfo : listInfo.taskInfoList) {
            if (selectedTask.taskId.equals(taskInfo.taskId)) {
                taskInfo.isSelected = true;
            } else {
                taskInfo.isSelected = false;
            }
        }
        taskAdapter.notifyDataSetChanged();
    }

    public final void showTaskInfo() {
        taskMapController.drawMarkers(listInfo.taskInfoList);
        taskAdapter.setList(listInfo.taskInfoList);
        // Shows "¥ ", the amount with two decimals (12.5 becomes 12.50) and " 详情" in one
        // spannable. The amount is drawn at 15 dp and the other two parts at 12 and 10 dp.
        incomeTv.setText(new ColorfulString(
                new ColorfulString.Part("¥ ", Color.parseColor("#FF5E33"),
                        0, DensityUtil.dp2px(this, 12)),
                new ColorfulString.Part(String.format(Locale.CHINA, "%.02f", listInfo.estimateMoney), Color.parseColor("#FF5E33"),
                        1, DensityUtil.dp2px(this, 15)),
                new ColorfulString.Part(" 详情", getResources().getColor(R.color.black_alpha_60),
                        0, DensityUtil.dp2px(this, 10)))
                .getSpannable()
        );
        // expireTime is treated as epoch seconds: it is scaled to milliseconds and the current
        // time is subtracted, so an expiry 5,400 s ahead gives 5,400,000 ms.
        startCountdown(listInfo.expireTime * 1000L - System.currentTimeMillis());
    }

    /**
     * Clears every tracked subscription first so only one timer writes the fields; a duration of
     * zero or less leaves them unchanged. interval emits 0, 1, 2, … once per second from
     * subscription, take keeps durationMillis/1000 ticks (truncated), and each tick shows
     * durationMillis − tick×1000. For example, 3,500 ms gives three ticks showing 00:00:03,
     * 00:00:02 and 00:00:01, and completion then shows 00:00:00.
     */
    public final void startCountdown(final long durationMillis) {
        cancelCountdown();
        if (durationMillis <= 0) {
            return;
        }
        addDisposable(
                Observable.interval(0L, 1000L, TimeUnit.MILLISECONDS)
                        .take((durationMillis / 1000))
                        .subscribeOn(Schedulers.io())
                        .observeOn(MainSchedulers.mainThread())
                        .doOnSubscribe(new Consumer<Disposable>() {

                            @Override
                            public void accept(Disposable disposable) throws Exception {
                                countingDown = true;
                            }
                        })
                        .doOnNext(new Consumer<Long>() {

                            @Override
                            public void accept(Long second) throws Exception {
                                long leftTime = durationMillis - second * 1000;

                                // Hours are not wrapped, so 100 remaining hours show as 100, while
                                // minutes and seconds are reduced mod 60; 3,725,000 ms shows as
                                // 01, 02, 05.
                                long hours = TimeUnit.HOURS.convert(leftTime, TimeUnit.MILLISECONDS);
                                long minutes = TimeUnit.MINUTES.convert(leftTime, TimeUnit.MILLISECONDS) % 60;
                                long seconds = TimeUnit.SECONDS.convert(leftTime, TimeUnit.MILLISECONDS) % 60;

                                hourTv.setText(formatTwoDigits(hours));
                                minuteTv.setText(formatTwoDigits(minutes));
                                secondTv.setText(formatTwoDigits(seconds));
                            }
                        })
                        .doOnComplete(new Action() {
                            @Override
                            public void run() throws Exception {
                                // Runs only after the last tick; clearing the subscription skips
                                // it, so the fields keep their last values.
                                countingDown = false;
                                hourTv.setText("00");
                                minuteTv.setText("00");
                                secondTv.setText("00");
                            }
                        })
                        .subscribe()
        );
    }

    /**
     * Pads to at least two digits using the default locale: 5 becomes "05" and 123 stays "123".
     */
    public final String formatTwoDigits(long n) {
        return String.format("%02d", n);
    }
}
