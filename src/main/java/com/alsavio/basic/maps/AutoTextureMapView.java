/*
 * Gives the AMap TextureMapView the same lifecycle binding and hidden controls as AutoMapView. The
 * constructors register it with the hosting AppCompatActivity, and lifecycle events forward to the
 * view's onCreate, onResume, onPause and onDestroy. It adds only polyline drawing and a switch
 * that turns off all gestures.
 */
package com.alsavio.basic.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import unnamed.Logger6;

/**
 * 高德地图
 */
public class AutoTextureMapView extends TextureMapView implements LifecycleObserver {

    public static final String TAG = "AutoMapView";

    public Context context;

    public AutoTextureMapView(Context context) {
        super(context);
        bindLifecycle(context);
    }

    public AutoTextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);

        bindLifecycle(context);

    }

    public AutoTextureMapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        bindLifecycle(context);

    }

    public final void bindLifecycle(Context context) {
        // Skipped in layout preview, where no activity lifecycle is available.
        if (isInEditMode()) {
            return;
        }

        this.context = context;
        ((AppCompatActivity) context).getLifecycle().addObserver(this);

        configureUi();
    }

    /**
     * Rotate and tilt are the only gestures turned off here; disableGestures turns off the rest.
     */
    public final void configureUi() {
        AMap map = getMap();

        map.getUiSettings().setMyLocationButtonEnabled(false);

        //是否允许显示缩放按钮
        map.getUiSettings().setZoomControlsEnabled(false);

        //是否允许显示指南针
        map.getUiSettings().setCompassEnabled(false);

        //是否允许显示比例尺
        map.getUiSettings().setScaleControlsEnabled(false);

        map.getUiSettings().setRotateGesturesEnabled(false);

        map.getUiSettings().setTiltGesturesEnabled(false);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreateEvent() {
        Logger6.log(TAG, "Activity Created");

        AppCompatActivity activity = (AppCompatActivity) context;

        Bundle savedInstanceState = activity
                .getIntent()
                .getExtras();

        // The intent extras are handed to the map as its saved state.
        super.onCreate(savedInstanceState);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroyEvent() {
        Logger6.log(TAG, "Activity Destroyed");
        super.onDestroy();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPauseEvent() {
        Logger6.log(TAG, "Activity Paused");
        super.onPause();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResumeEvent() {
        Logger6.log(TAG, "Activity Resumed");
        super.onResume();

    }


    /**
     * Returns the SDK's Polyline for the drawn line, so the caller can keep a handle to it.
     */
    public Polyline addPolyline(PolylineOptions options) {
        return getMap().addPolyline(options);
    }

    public void disableGestures() {
        // Unlike configureUi, this also stops the scroll and zoom gestures.
        getMap().getUiSettings().setAllGesturesEnabled(false);
    }



}
