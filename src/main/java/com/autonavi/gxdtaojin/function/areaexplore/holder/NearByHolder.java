/*
 * Shows the nearby-areas card of the area-explore list. It holds a horizontal strip of areas, a
 * map with the selected area's outline, and one action button whose label and click behavior
 * depend on whether the user's latest location lies inside that outline. bind fills the strip and
 * draws the first area. Tapping an area scrolls it to the center, redraws the outline and re-runs
 * the location check with the last stored fix. Location fixes come from the shared location hub,
 * which the holder joins in its constructor and leaves when the host activity is destroyed.
 */
package com.autonavi.gxdtaojin.function.areaexplore.holder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.areaexplore.AreaExploreActivity;
import com.autonavi.gxdtaojin.function.areaexplore.adapter.AreaChoseAdapter;
import com.autonavi.gxdtaojin.function.areaexplore.view.AreaExploreMapView;
import com.autonavi.gxdtaojin.function.areaexplore.view.AreaTaskTakeDialog;
import com.autonavi.gxdtaojin.function.areaexplore.view.InterceptTouchFrameLayout;
import com.autonavi.gxdtaojin.widget.HorizontalRecyclerView;
import com.autonavi.gxdtaojin.widget.recyclerview.CenterLayoutManager;

import java.util.List;

import com.autonavi.gxdtaojin.function.areaexplore.bundle.AreaExploreChoseInfo;
import com.autonavi.gxdtaojin.function.areaexplore.bundle.NearbyAreaBundle;
import unnamed.SkipRouter;
import com.autonavi.gxdtaojin.toolbox.location.CPCoodrsParser;
import unnamed.LocationListenerHub;
import unnamed.ToastUtils;

public class NearByHolder extends RecyclerView.ViewHolder implements LocationListenerHub.LocationListener, LifecycleObserver {
    public HorizontalRecyclerView recyclerView;
    public AreaExploreMapView mapView;
    public TextView operationBtn;
    public LinearLayout dataLayout;
    public TextView noDataText;
    public RelativeLayout operationLayout;
    public TextView moreAreaBtn;

    public Context context;
    public AreaExploreChoseInfo info;
    public InterceptTouchFrameLayout mapViewContainer;

    // Currently selected area index
    public int selectedIndex = 0;

    /**
     * Outline currently drawn on the map, replaced on every selection. onLocationChanged tests the
     * user's position against it and stops early while it is null.
     */
    public Polygon polygon;

    /**
     * Most recently shown take dialog, kept so onPause can dismiss it.
     */
    public AreaTaskTakeDialog takeDialog;

    /**
     * Latest non-null fix. It is replayed when the selection changes, so the button reflects the
     * new area without waiting for the next location update.
     */
    private AMapLocation lastLocation;

    /**
     * Registers with the location hub before any bind. Fixes that arrive early are still stored in
     * lastLocation, even though no outline exists yet to test them against.
     */
    public NearByHolder(@NonNull View itemView) {
        super(itemView);
        LocationListenerHub.getInstance().addListener(this);
        recyclerView = itemView.findViewById(R.id.recycler_view);
        mapView = itemView.findViewById(R.id.map_view);
        operationBtn = itemView.findViewById(R.id.operation_btn);
        dataLayout = itemView.findViewById(R.id.data_ll);
        noDataText = itemView.findViewById(R.id.no_data_tv);
        operationLayout = itemView.findViewById(R.id.operation_rl);
        moreAreaBtn = itemView.findViewById(R.id.more_area_btn);
        mapViewContainer = itemView.findViewById(R.id.mapview_fl);
    }

    /**
     * Precondition: context must be an AppCompatActivity, because it is cast without a check, and
     * the in-outline confirm path also casts it to AreaExploreActivity. A null context, info or
     * area list returns before anything is stored or shown.
     */
    public void bind(Context context, AreaExploreChoseInfo info) {
        if (context == null || info == null || info.nearbyAreaBundles == null) {
            return;
        }

        this.context = context;
        this.info = info;

        AppCompatActivity activity = (AppCompatActivity) context;
        // Observing the activity lifecycle lets onPause dismiss a take dialog that is still open,
        // and onDestroy leave the location hub.
        activity.getLifecycle().addObserver(this);
        mapView.bindLifecycle(activity.getLifecycle());

        // An empty list swaps the data block for the empty text and installs no click listeners.
        if (this.info.nearbyAreaBundles.isEmpty()) {
            dataLayout.setVisibility(View.GONE);
            noDataText.setVisibility(View.VISIBLE);
        } else {
            // A holder bound again starts from the first area, which matches the outline drawn
            // below.
            selectedIndex = 0;
            dataLayout.setVisibility(View.VISIBLE);
            noDataText.setVisibility(View.GONE);
            CenterLayoutManager layoutManager = new CenterLayoutManager(this.context, RecyclerView.HORIZONTAL, false);
            recyclerView.setLayoutManager(layoutManager);
            AreaChoseAdapter areaChoseAdapter = new AreaChoseAdapter(this.context);
            recyclerView.setAdapter(areaChoseAdapter);
            areaChoseAdapter.setAreaList(info.nearbyAreaBundles);
            areaChoseAdapter.setOnItemClickListener(position -> {
                // Scrolls from the old selectedIndex to the tapped position, so this must run
                // before selectedIndex is updated.
                layoutManager.smoothScrollToCenter(recyclerView, new RecyclerView.State(), selectedIndex, position);

                // The outline must be replaced before onLocationChanged runs, because its in/out
                // test reads polygon.
                polygon = mapView.replacePolygon(buildPolygonOptions(NearByHolder.this.info.nearbyAreaBundles.get(position).coords));
                selectedIndex = position;
                // Recomputes the button against the new outline using the stored fix. If no fix
                // has arrived yet, it returns at once and the button keeps its previous state.
                onLocationChanged(lastLocation);
                mapView.moveCameraTo(new LatLng(NearByHolder.this.info.nearbyAreaBundles.get(position).lat,NearByHolder.this.info.nearbyAreaBundles.get(position).lng));
            });

            // Draws the first area to match selectedIndex 0. The camera centers on the area's
            // lat/lng point, not on the outline's bounds.
            polygon = mapView.replacePolygon(buildPolygonOptions(this.info.nearbyAreaBundles.get(0).coords));
            NearbyAreaBundle item = info.nearbyAreaBundles.get(0);
            mapView.moveCameraTo(new LatLng(item.lat,item.lng));

            moreAreaBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    navigateToTaskMap();
                }
            });

            // Tapping the map container does the same thing as the more-areas button.
            mapViewContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    navigateToTaskMap();
                }
            });
        }

    }

    /**
     * Returns null for a null or empty shape string. Otherwise it adds the parsed points in order,
     * uses a stroke 4 wide, and fills with the stroke color at alpha 0x19 (25 of 255, about 10%
     * opaque).
     */
    public final PolygonOptions buildPolygonOptions(String shapeStr) {
        if (TextUtils.isEmpty(shapeStr)) {
            return null;
        }

        PolygonOptions options = new PolygonOptions();
        List<LatLng> points = CPCoodrsParser.parse(shapeStr);
        options.addAll(points);

        options.strokeWidth(4).strokeColor(Color.parseColor("#FD9800"))
                .fillColor(Color.parseColor("#19FD9800"))
                .addHoles();

        return options;
    }

    /**
     * Opens the task map screen by its router path, with no extras.
     */
    public final void navigateToTaskMap() {
        ARouter.getInstance().build("/app/areaexplore/TaskMapActivity").navigation();
    }

    /**
     * Each call replaces operationLayout's click listener, so the button always acts on the latest
     * in/out result. Both listeners read selectedIndex when clicked, not when installed.
     */
    @Override
    public void onLocationChanged(AMapLocation location) {
        if (location == null) {
            return;
        }
        lastLocation = location;

        if (polygon == null) {
            return;
        }

        if (info == null || info.nearbyAreaBundles.isEmpty()) {
            return;
        }

        // Tests the fix's latitude and longitude against the currently drawn outline.
        boolean inPolygon = polygon.contains(new LatLng(location.getLatitude(), location.getLongitude()));

        if (inPolygon) {
            operationBtn.setText("\u7acb\u5373\u89e3\u9501");
            operationLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Shows a toast instead of opening anything when the index no longer fits the
                    // list.
                    if (selectedIndex > -1 && selectedIndex < info.nearbyAreaBundles.size()) {
                        NearbyAreaBundle item = info.nearbyAreaBundles.get(selectedIndex);
                        // Builds a new dialog on each click for the selected area's name and
                        // picture, and keeps it in takeDialog for onPause.
                        takeDialog  = AreaTaskTakeDialog.newInstance(1, item.areaName, item.picUrl);
                        AppCompatActivity activity = (AppCompatActivity) context;
                        takeDialog.show(activity.getSupportFragmentManager(), "AreaTaskTakeDialog");
                        // When the dialog reports confirmation, the host activity selects this
                        // area by its id.
                        takeDialog.setListener(() -> openAreaExplore(item));
                    } else {
                        ToastUtils.show("selectedIndex \u975e\u6cd5");
                    }
                }

                private void openAreaExplore(NearbyAreaBundle item) {
                    ((AreaExploreActivity)context).selectArea(item.areaId);
                }
            });

        } else {
            // Outside the outline, the button opens a route to the area's center point instead.
            operationBtn.setText("\u53bb\u89e3\u9501");
            operationLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectedIndex > -1 && selectedIndex < info.nearbyAreaBundles.size()) {
                        NearbyAreaBundle item = info.nearbyAreaBundles.get(selectedIndex);
                        SkipRouter.navigateToAmapRoute((Activity) context, new LatLng(item.lat, item.lng), item.areaName);
                    } else {
                        ToastUtils.show("selectedIndex \u975e\u6cd5");
                    }
                }
            });

        }

    }

    @Override
    public void onLocationStopped() {
    }

    /**
     * dismissAllowingStateLoss avoids the exception a plain dismiss raises once the fragment
     * manager has saved its state.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        if(takeDialog!=null){
            takeDialog.dismissAllowingStateLoss();
        }
    }

    /**
     * Without this, the hub would keep calling this holder after its activity is gone.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        LocationListenerHub.getInstance().removeListener(this);
    }
}
