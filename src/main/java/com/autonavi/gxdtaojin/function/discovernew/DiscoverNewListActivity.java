/*
 * Lists newly found POIs near the user. openWithNearbyCheck queries around the last known location
 * first, and opens this list only when that query succeeds with at least one item; otherwise it
 * opens the add-new-POI screen. onCreate reads the entry source, sets up the toolbar and views,
 * registers the item view class and subscribes to the view model's POI list. Each onResume asks
 * the view model to load again for sourceType. showData then closes the loading dialog and shows
 * either the error row or the city, count and list. The list is kept in poiBundles for the map
 * button.
 */
package com.autonavi.gxdtaojin.function.discovernew;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.ViewModelProviders;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.function.discovernew.bundle.NewPoiBundle;
import com.autonavi.gxdtaojin.function.discovernew.view.NewPoiView;
import com.autonavi.gxdtaojin.function.discovernew.viewmodel.DiscoverNewPoiListViewModel;
import com.alsavio.basic.utils.StatusBarUtils;
import com.alsavio.basic.widget.recyclerview.GGCRecyclerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AddNewPoiHelper;
import unnamed.DensityUtil;
import unnamed.EventTracker;
import unnamed.LocationInfo;
import unnamed.LocationManager;
import com.autonavi.gxdtaojin.function.discovernew.bundle.PoiListInfoBundle;
import com.autonavi.gxdtaojin.function.discovernew.logic.QueryNewPoiListLogic;
import com.autonavi.gxdtaojin.function.discovernew.logic.QueryNewPoiListResponse;
import unnamed.ToastUtils;

/**
 *发现新点列表
 */
public class DiscoverNewListActivity extends CPBaseActivity {

    /**
     * Intent extra key for the entry source, whose values are the three constants below;
     * initSourceType falls back to REST when it is missing or empty.
     */
    public static final String SOURCE_TYPE_FLAG = "source_type_flag";
    public final static String HOME_TOPICON = "home_topicon";//首页Topicon
    public final static String HOME_DAILYTASK = "home_dailytask";//首页底部列表
    public final static String REST = "rest";//其它入口
    public TextView cityNameTv;
    public TextView newPoiNumTv;
    public GGCRecyclerView<NewPoiView, NewPoiBundle> recyclerView;
    public TextView addNewPoiBtn;
    public Group showDataGroup;
    public LinearLayout networkErrorLl;
    public ImageView goMapIv;

    public DiscoverNewPoiListViewModel viewModel;

    public String sourceType;
    /**
     * Starts empty so the map button does nothing before the first load; showData replaces it with
     * the bundle's list, and the map button's handler checks it for null before use.
     */
    public List<NewPoiBundle> poiBundles = new ArrayList<>();

    public static void start(Context context, String sourceType) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, DiscoverNewListActivity.class);
        // Starting an activity from a non-Activity context such as the application requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(SOURCE_TYPE_FLAG, sourceType);
        context.startActivity(intent);
    }

    public static void openWithNearbyCheck(Context context, final String sourceType) {
        LocationInfo locationInfo = LocationManager.getInstance().getLastLocation();
        if (null != locationInfo) {
            // Longitude goes first, then latitude, each as a decimal string.
            new QueryNewPoiListLogic().requestNewPoiListTaskDetail(String.valueOf(locationInfo.longitude), String.valueOf(locationInfo.latitude), new QueryNewPoiListLogic.IRegionListSuccess() {
                @Override
                public void onResult(@NonNull QueryNewPoiListResponse response) {
                    // For example, a successful response with 3 items opens the list, while a
                    // successful response with 0 items, or a failed one, opens the add-new-POI
                    // screen instead.
                    if (response.isSuccess() && response.poiItemList != null && response.poiItemList.size() > 0) {
                        DiscoverNewListActivity.start(context, sourceType);
                    } else {
                        AddNewPoiActivity.startForSignal(context, false, null);
                    }

                }
            }, new QueryNewPoiListLogic.INetworkError() {
                @Override
                public void onResult(int errorCode, String errorInfo) {
                    // A network error only shows its message, and only if that message is
                    // non-empty; nothing is opened.
                    if (!TextUtils.isEmpty(errorInfo)) {
                        ToastUtils.showToast(errorInfo);
                    }
                }
            });
        } else {
            // With no last location, no request is made.
            ToastUtils.showToast("地图位置获取失败，请开启定位权限");
        }
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    public final void initViews() {
        // Shown before the views are bound; showData dismisses it when the first result arrives.
        showLoadingDialog(getResources().getString(R.string.poi_get_nearby_task));
        cityNameTv = findViewById(R.id.city_name_tv);
        newPoiNumTv = findViewById(R.id.new_poi_num_tv);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.addItemDecoration(new LinearItemDecoration(
                DensityUtil.dp2px(this, 8),
                DensityUtil.dp2px(this, 4),
                false));
        recyclerView.setOnItemClickListener(new GGCRecyclerView.ItemClickListener<NewPoiView, NewPoiBundle>() {
            @Override
            public void onItemClick(NewPoiView itemView, NewPoiBundle poiBundle) {
                DiscoverNewListMapActivity.start(DiscoverNewListActivity.this, poiBundle);
                EventTracker.trackNewPoiItemClick(poiBundle.collectTaskId);
            }
        });
        addNewPoiBtn = findViewById(R.id.add_new_poi_btn);
        showDataGroup = findViewById(R.id.show_data_group);
        goMapIv = findViewById(R.id.go_map_iv);
        networkErrorLl = findViewById(R.id.network_error_ll);
        networkErrorLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying reloads with the same source and shows the loading dialog again, which
                // the next showData call dismisses.
                if (viewModel != null) {
                    showLoadingDialog(getResources().getString(R.string.poi_get_nearby_task));
                    viewModel.loadNewPois(sourceType);
                }
            }
        });
        addNewPoiBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddNewPoiActivity.startForSignalWithFromType(DiscoverNewListActivity.this, false, null,"newshop_add");
                EventTracker.trackAddNewPoiClick();
                AddNewPoiHelper.onAddNewPoiClick();
            }
        });
        goMapIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the map on the first listed POI; while the list is empty, null or not yet
                // loaded, the tap is ignored.
                if (poiBundles != null && poiBundles.size() > 0) {
                    DiscoverNewListMapActivity.start(DiscoverNewListActivity.this, poiBundles.get(0));
                }
            }
        });
    }

    public final void initSourceType() {
        Intent intent = getIntent();
        sourceType = intent.getStringExtra(SOURCE_TYPE_FLAG);
        if (TextUtils.isEmpty(sourceType)) {
            sourceType = REST;
        }
    }

    public void initToolbar() {
        Toolbar toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        toolbar.setNavigationOnClickListener(v -> onBackClick(v));
    }

    public final void initViewModel() {
        viewModel = ViewModelProviders.of(this).get(DiscoverNewPoiListViewModel.class);
        // The observer follows this activity's lifecycle, so showData runs only while the activity
        // is active and receives null when loading failed.
        viewModel.getPoiList().observe(this, bundle -> showData(bundle));
    }

    public final void initItemView() {
        recyclerView.setItemViewClass(NewPoiView.class);
    }

    public final void showData(@Nullable PoiListInfoBundle bundle) {
        dismissLoadingDialog();
        // A null bundle is treated as a load error: only the retry row is shown, and the previous
        // poiBundles are kept.
        if (bundle == null) {
            networkErrorLl.setVisibility(View.VISIBLE);
            showDataGroup.setVisibility(View.GONE);
            return;
        }
        networkErrorLl.setVisibility(View.GONE);
        showDataGroup.setVisibility(View.VISIBLE);
        cityNameTv.setText(bundle.cityName);
        newPoiNumTv.setText(bundle.getTotalPoiNumString());
        // This keeps the bundle's own list, so the map button and the adapter see the same items.
        poiBundles = bundle.newPoiBundleList;
        recyclerView.setItems(poiBundles);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discover_new_list);
        StatusBarUtils.setStatusBarBackground(this);
        initSourceType();
        initToolbar();
        initViews();
        initItemView();
        // This must come after initViews because showData touches those views. It must also come
        // before onResume, which calls viewModel without a null check.
        initViewModel();
        AddNewPoiHelper.onListPageCreate();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This reloads on every resume, so returning from the map or add screens refreshes the
        // list, without showing the loading dialog.
        viewModel.loadNewPois(sourceType);
    }

}
