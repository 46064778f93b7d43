/*
 * Binds an area's task section: a horizontal, page-by-page task list over a map with one marker
 * per task. bind registers the holder as an observer of the hosting activity's lifecycle so pause,
 * resume and destroy reach the map view. It then shows either an empty state centred on the last
 * known location or the task pager. Paging stores the page in selectedIndex and calls
 * refreshMarkers, which redraws every marker with the selected one enlarged and moves the camera
 * to it, and tapping the map or the all-tasks button opens the area's task screen by area id.
 */
package com.autonavi.gxdtaojin.function.areaexplore.holder;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.areaexplore.adapter.TaskAdapter;
import com.autonavi.gxdtaojin.function.areaexplore.task.AreaExploreTaskActivity;
import com.autonavi.gxdtaojin.function.areaexplore.view.AreaExploreMapView;
import com.autonavi.gxdtaojin.function.areaexplore.view.InterceptTouchFrameLayout;
import com.autonavi.gxdtaojin.widget.HorizontalRecyclerView;
import com.autonavi.gxdtaojin.widget.recyclerview.ViewPagerLayoutManager;

import com.autonavi.gxdtaojin.function.areaexplore.bundle.AreaExploreChoseInfo;
import com.autonavi.gxdtaojin.function.areaexplore.bundle.ExploreTaskBundle;
import unnamed.LocationInfo;
import unnamed.LocationManager;

/**
 * 区域探索界面任务ViewHolder
 */
public class ExploreTaskHolder extends RecyclerView.ViewHolder implements LifecycleObserver {
    public TextView allTaskBtn;
    public HorizontalRecyclerView recyclerView;
    public AreaExploreMapView mapView;
    public FrameLayout contentFrame;
    public InterceptTouchFrameLayout mapContainer;
    public TextView noDataText;

    public Context context;
    public AreaExploreChoseInfo info;

    /**
     * Position of the current page in info.exploreTaskBundleList; refreshMarkers uses it to pick
     * the large icon and the camera target.
     */
    public int selectedIndex = 0;

    public ExploreTaskHolder(@NonNull View itemView) {
        super(itemView);

        allTaskBtn = itemView.findViewById(R.id.all_task_btn);
        recyclerView = itemView.findViewById(R.id.recycler_view);
        mapView = itemView.findViewById(R.id.map_view);
        contentFrame = itemView.findViewById(R.id.content_fl);
        noDataText = itemView.findViewById(R.id.no_data_tv);
        mapContainer = itemView.findViewById(R.id.mapview_fl);
    }

    public void bind(Context context, AreaExploreChoseInfo bundle) {
        // Any null input leaves the holder unchanged, including its listeners and earlier state.
        if (context == null || bundle == null || bundle.exploreTaskBundleList == null) {
            return;
        }

        this.context = context;
        this.info = bundle;

        // The context must be an AppCompatActivity, or this cast throws ClassCastException.
        AppCompatActivity appCompatActivity = (AppCompatActivity) context;

        appCompatActivity.getLifecycle().addObserver(this);
        this.mapView.bindLifecycle(appCompatActivity.getLifecycle());
        if (info.exploreTaskBundleList.isEmpty()) {//任务为空
            noDataText.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            LocationInfo locationInfo = LocationManager.getInstance().getLastLocation();
            // Old markers are cleared first; with no last location the camera stays where it was.
            mapView.getMapView().getMap().clear();
            if (locationInfo != null) {
                mapView.moveCameraTo(new LatLng(locationInfo.latitude, locationInfo.longitude));
            }
        } else {
            // Each non-empty bind starts at the first page, which the first marker pass below uses
            // as the selection.
            selectedIndex = 0;
            noDataText.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            //横向显示的任务列表

            ViewPagerLayoutManager layoutManager = new ViewPagerLayoutManager(this.context, RecyclerView.HORIZONTAL, false);
            recyclerView.setLayoutManager(layoutManager);
            layoutManager.setOnPageListener(new ViewPagerLayoutManager.OnPageListener() {
                @Override
                public void onPageRelease(boolean isNext, int offset) {

                }

                @Override
                public void onInitComplete() {

                }

                @Override
                public void onPageSelected(int position, boolean isBottom) {
                    // The page position becomes the selection, so the markers and camera follow
                    // each swipe.
                    selectedIndex = position;
                    refreshMarkers();
                }
            });

            TaskAdapter adapter = new TaskAdapter(this.context);

            recyclerView.setAdapter(adapter);
            adapter.setTasks(bundle.exploreTaskBundleList);
            // Draws the first set of markers with index 0 as the selection.
            refreshMarkers();
        }

        mapContainer.setOnClickListener((v) -> {
            //跳转到区域的任务页面
            AreaExploreTaskActivity.Companion.launch(ExploreTaskHolder.this.context, bundle.areaId);
        });

        allTaskBtn.setOnClickListener((v) -> {
            //跳转到区域的任务页面
            AreaExploreTaskActivity.Companion.launch(ExploreTaskHolder.this.context, bundle.areaId);
        });
    }

    public final void refreshMarkers() {
        // Does nothing unless the list is non-empty and selectedIndex lies within it. For example,
        // three tasks with selectedIndex 1 clear the map, add three markers with only the second
        // one large, and move the camera to the second task.
        if (info != null && info.exploreTaskBundleList != null && !info.exploreTaskBundleList.isEmpty() && selectedIndex >= 0 && selectedIndex < info.exploreTaskBundleList.size()) {
            mapView.getMapView().getMap().clear();
            for (int i = 0; i < info.exploreTaskBundleList.size(); i++) {
                ExploreTaskBundle bean = info.exploreTaskBundleList.get(i);
                // Only the indoor and indoor_map types get a marker; other types are skipped, but
                // the camera still moves to them when selected.
                switch (bean.taskType) {
                    case "indoor":
                        //室内任务（无地图）
                        mapView.addMarker(new MarkerOptions().position(new LatLng(bean.lat, bean.lng))
                                .icon(BitmapDescriptorFactory.fromResource(i == selectedIndex ? R.drawable.marker_indoor_no_map_big : R.drawable.marker_indoor_no_map)));
                        break;
                    case "indoor_map":
                        //室内地图任务
                        mapView.addMarker(new MarkerOptions().position(new LatLng(bean.lat, bean.lng))
                                .icon(BitmapDescriptorFactory.fromResource(i == selectedIndex ? R.drawable.marker_indoor_fine_big : R.drawable.marker_indoor_fine)));
                        break;
                }

                if (i == selectedIndex) {
                    mapView.moveCameraTo(new LatLng(bean.lat, bean.lng));
                }
            }
        }
    }

    /**
     * The three lifecycle callbacks only pass the event on to mapView when it is set.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (this.mapView != null) {
            mapView.onDestroy();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        if (this.mapView != null) {
            mapView.onPause();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        if (this.mapView != null) {
            mapView.onResume();
        }
    }


}
