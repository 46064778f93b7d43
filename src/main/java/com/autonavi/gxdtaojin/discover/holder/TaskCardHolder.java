/*
 * Drives the task card: a small map that cycles through the card's task locations, plus guide
 * texts and buttons that open the full task map or the task record screen. bind fills the texts
 * and ties the map and this holder to the activity's lifecycle. It then either starts the cycle
 * through resetMarkers or shows the empty text on a cleared map. A daemon Timer ticks every 1600
 * ms and posts moveToNextMarker to the main thread, which hides the last marker, moves the camera
 * to the next task over 300 ms, then grows that task's marker over 300 ms. index, markers and
 * currentMarker carry the cycle's state between ticks, and onPause cancels the timer.
 */
package com.autonavi.gxdtaojin.discover.holder;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.animation.ScaleAnimation;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.discover.map.DiscoverExploreMapView;
import com.autonavi.gxdtaojin.function.areaexplore.view.InterceptTouchFrameLayout;
import com.autonavi.gxdtaojin.function.chargestation.ChargeStationRecordActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.HtmlImageGetter;
import unnamed.LocationInfo;
import unnamed.LocationSourceManager;
import unnamed.Logger6;
import unnamed.MarkerIcons;
import unnamed.SpmTracker;
import unnamed.TaskLocation;
import unnamed.TaskRecord;

public class TaskCardHolder extends RecyclerView.ViewHolder implements LifecycleObserver {
    public static final String TAG = TaskCardHolder.class.getSimpleName();
    public Context context;
    /**
     * Task card data from the last successful bind; moveToNextMarker reads its tasks list on every
     * tick.
     */
    public TaskLocation cardInfo;
    public InterceptTouchFrameLayout mapContainer;
    public DiscoverExploreMapView mapView;
    /**
     * Inflated once and reused as the template for every marker icon.
     */
    public View markerView;
    public TextView noDataTv;
    public Timer cycleTimer;
    /**
     * The marker shown on the previous tick, hidden at the start of the next one.
     */
    public Marker currentMarker;
    public TextView taskRecordTv;
    /**
     * Field initializers run after super(view), so itemView is already set when these lookups
     * execute.
     */
    public TextView titleTv = (TextView) this.itemView.findViewById(R.id.title_tv);
    public TextView descTv = (TextView) this.itemView.findViewById(R.id.desc_tv);
    /**
     * The camera, grow and timer code below repeats these values as literals (17, 300, 300, 1600),
     * so a change must be made there too.
     */
    public final float zoomLevel = 17.0f;
    public final int moveDuration = 300;
    public final int growDuration = 300;
    public final int firstDelay = 1000;
    public final int cycleInterval = 1600;

    public TaskCardHolder(@NonNull View view) {
        super(view);
        this.mapView = (DiscoverExploreMapView) view.findViewById(R.id.map_view);
        this.goMapTv = (TextView) view.findViewById(R.id.go_map_tv);
        this.noDataTv = (TextView) view.findViewById(R.id.no_data_tv);
        this.mapContainer = (InterceptTouchFrameLayout) view.findViewById(R.id.mapview_fl);
        this.guide1TitleTv = (TextView) view.findViewById(R.id.guide1_title_tv);
        this.guide1ContentTv = (TextView) view.findViewById(R.id.guide1_content_tv);
        this.guide2TitleTv = (TextView) view.findViewById(R.id.guide2_title_tv);
        this.guide2ContentTv = (TextView) view.findViewById(R.id.guide2_content_tv);
        this.goMapDownTv = (TextView) view.findViewById(R.id.go_map_down_tv);
        this.taskRecordTv = (TextView) view.findViewById(R.id.task_record_tv);
    }

    public TextView goMapDownTv;
    public TextView goMapTv;
    public TextView guide1ContentTv;
    public TextView guide1TitleTv;
    public TextView guide2ContentTv;
    public TextView guide2TitleTv;
    /**
     * Markers are appended as tasks are first visited; once the list is as long as the task list,
     * later ticks reuse stored markers by position instead of adding new ones.
     */
    public List<Marker> markers = new ArrayList();
    /**
     * Tick counter taken modulo the task count; with three tasks it visits positions 0, 1, 2, 0, 1
     * and so on.
     */
    public int index = 0;

    public void bind(final Context context, TaskRecord taskRecord) {
        TaskLocation detail;
        // Nothing is bound without a context, a record and its detail, so the holder keeps its
        // previous content.
        if (context == null || taskRecord == null || (detail = taskRecord.detail) == null) {
            return;
        }
        this.context = context;
        this.cardInfo = detail;
        this.guide1TitleTv.setText(this.cardInfo.guide1Title);
        // Guide contents are HTML; HtmlImageGetter is passed to Html.fromHtml to supply drawables
        // for img tags.
        this.guide1ContentTv.setText(Html.fromHtml(this.cardInfo.guide1Content, null, new HtmlImageGetter(context, null)));
        this.guide2TitleTv.setText(this.cardInfo.guide2Title);
        this.guide2ContentTv.setText(Html.fromHtml(this.cardInfo.guide2Content, null, new HtmlImageGetter(context, null)));
        this.titleTv.setText(this.cardInfo.title);
        this.descTv.setText(this.cardInfo.desc);
        // bind requires the context to be an AppCompatActivity; any other Context throws
        // ClassCastException here.
        final AppCompatActivity appCompatActivity = (AppCompatActivity) context;
        this.mapView.observeLifecycle(appCompatActivity.getLifecycle());
        // Registering the holder makes onPause run when the activity pauses, which stops the
        // marker cycle.
        appCompatActivity.getLifecycle().addObserver(this);
        List<TaskLocation.Task> list = this.cardInfo.tasks;
        // With tasks the cycle starts. Without tasks, the map is cleared of old markers and
        // centered on the best known location if there is one.
        if (list != null && !list.isEmpty()) {
            this.noDataTv.setVisibility(View.GONE);
            resetMarkers();
        } else {
            this.noDataTv.setVisibility(View.VISIBLE);
            this.noDataTv.setText(this.cardInfo.emptyDesc);
            LocationInfo bestLocation2 = LocationSourceManager.getInstance().getBestLocation();
            this.mapView.getMapView().getMap().clear();
            if (bestLocation2 != null) {
                this.mapView.moveToLocation(new LatLng(bestLocation2.latitude, bestLocation2.longitude));
            }
        }
        // The map area and both go-map buttons open the same full task map and differ only in the
        // tracking call.
        this.mapContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TaskCardHolder.this.openAllTaskMap();
                SpmTracker.reportMapClickOrDrag();
            }
        });
        this.goMapTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TaskCardHolder.this.openAllTaskMap();
                SpmTracker.reportGoShootButtonClick();
            }
        });
        this.goMapDownTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TaskCardHolder.this.openAllTaskMap();
                SpmTracker.reportBottomGoShootClick();
            }
        });
        this.taskRecordTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChargeStationRecordActivity.Companion.start(appCompatActivity, "夺宝任务", "localization_road");
                SpmTracker.reportBottomTaskRecordClick();
            }
        });
    }

    public final void openAllTaskMap() {
        // High-frequency location updates are switched on before leaving for the full task map.
        LocationSourceManager.getInstance().updateHighFrequency(true);
        ARouter.getInstance().build("/app/AllTaskMapActivity").withString("selectedButton", "localization_road").withString("selectedTag", "localization_road").navigation();
    }

    public final void resetMarkers() {
        List<TaskLocation.Task> list;
        TaskLocation taskLocation = this.cardInfo;
        if (taskLocation == null || (list = taskLocation.tasks) == null || list.isEmpty()) {
            return;
        }
        // Clearing the map removes every marker, so the stored list, index and currentMarker are
        // reset with it; otherwise later ticks would reuse markers no longer on the map.
        this.mapView.getMapView().getMap().clear();
        this.markers.clear();
        this.index = 0;
        this.currentMarker = null;
        startCycleTimer();
    }

    // Moves the camera to the next task and shows its marker, creating markers lazily on the first pass.
    public final void moveToNextMarker() {
        TaskLocation taskLocation = this.cardInfo;
        if (taskLocation == null) {
            return;
        }
        List<TaskLocation.Task> list = taskLocation.tasks;
        if (list == null || list.isEmpty()) {
            return;
        }
        // With 3 tasks and index 4, position is 4 % 3 = 1, the second task.
        final int position = this.index % this.cardInfo.tasks.size();
        final TaskLocation.Task task = this.cardInfo.tasks.get(position);
        Logger6.debug(TAG, "index:" + position + "start move time:" + System.currentTimeMillis());
        if (task == null) {
            return;
        }
        // Hiding the previous marker first keeps one marker visible at a time.
        Marker previousMarker = this.currentMarker;
        if (previousMarker != null) {
            previousMarker.setVisible(false);
        }
        Marker nextMarker = null;
        // While fewer markers exist than tasks, a new marker is built for this task; afterwards
        // the stored one at the same position is reused.
        if (this.markers.size() < this.cardInfo.tasks.size()) {
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(new LatLng(task.lat, task.lng));
            if (this.markerView == null) {
                this.markerView = LayoutInflater.from(this.context).inflate(R.layout.marker_info_discover_task, null);
            }
            // The shared template is refilled with this task's name and price before MarkerIcons
            // turns it into the icon.
            TextView nameView = (TextView) this.markerView.findViewById(R.id.tv_name);
            TextView priceView = (TextView) this.markerView.findViewById(R.id.tv_treasure_count);
            nameView.setText(task.taskName);
            priceView.setText(task.price);
            markerOptions.icon(MarkerIcons.createMarkerDescriptor(this.markerView));
            nextMarker = this.mapView.getMapView().getMap().addMarker(markerOptions);
            // New markers start hidden and appear only when growMarker runs after the camera
            // arrives; setObject attaches the task to the marker.
            nextMarker.setVisible(false);
            nextMarker.setObject(task);
            this.markers.add(nextMarker);
        } else {
            nextMarker = this.markers.get(position);
        }
        if (nextMarker == null) {
            return;
        }
        this.currentMarker = nextMarker;
        // A final copy is needed because the anonymous callback can only capture effectively final
        // locals.
        final Marker markerToGrow = nextMarker;
        // Moves to the task at zoom 17 with both angles at 0 over 300 ms; onFinish grows the
        // marker, while a cancelled move leaves it hidden.
        this.mapView.getMapView().getMap().animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(task.lat, task.lng), 17.0f, 0.0f, 0.0f)), 300L, new AMap.CancelableCallback() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onFinish() {
                TaskCardHolder.this.growMarker(markerToGrow);
                Logger6.debug(TaskCardHolder.TAG, "index:" + position + "start grow time:" + System.currentTimeMillis());
            }
        });
    }

    public final void growMarker(Marker marker) {
        if (marker == null) {
            return;
        }
        marker.setVisible(true);
        // Scales from 0 to full size on both axes, linearly over 300 ms, so together with the 300
        // ms move it ends well within the 1600 ms period.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
        scaleAnimation.setInterpolator(new LinearInterpolator());
        scaleAnimation.setDuration(300L);
        marker.setAnimation(scaleAnimation);
        marker.startAnimation();
    }

    public final void startCycleTimer() {
        // Any running timer is cancelled first, so only one cycle from this holder ticks.
        Timer timer = this.cycleTimer;
        if (timer != null) {
            timer.cancel();
            this.cycleTimer = null;
        }
        // A daemon timer thread does not keep the process alive; the first tick runs at once, then
        // one every 1600 ms.
        this.cycleTimer = new Timer(true);
        this.cycleTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The map and views are touched on the main thread only.
                ((AppCompatActivity) TaskCardHolder.this.context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // index is advanced after the move, so the first tick shows position 0.
                        TaskCardHolder.this.moveToNextMarker();
                        TaskCardHolder.this.index++;
                    }
                });
            }
        }, 0L, 1600L);
    }

    public final void stopCycleTimer() {
        Timer timer = this.cycleTimer;
        if (timer != null) {
            timer.cancel();
            // The field is cleared because a cancelled Timer cannot be scheduled again;
            // startCycleTimer creates a new one.
            this.cycleTimer = null;
        }
    }

    /**
     * Pausing only cancels the timer; index and markers are kept.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        stopCycleTimer();
        Logger6.debug(TAG, "onPause");
    }

    /**
     * Only logs; the cycle starts again only when startCycleTimer runs, which resetMarkers calls
     * from bind.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        Logger6.debug(TAG, "onResume");
    }
}
