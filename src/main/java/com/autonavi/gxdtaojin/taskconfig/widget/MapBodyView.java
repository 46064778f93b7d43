/*
 * Hosts a task map with a zoom-control overlay, and gives access to an inner container view inside
 * the same layout. onFindViewId takes the MapView from the TaskMapView in the layout and finds the
 * operate view. onInitSelf then binds the two and shows the zoom buttons, so it depends on
 * onFindViewId having already run. Attributes go to AttributeHelper's common handling. The
 * ITaskConfigWidget storage and validation methods forward to TaskWidgetDelegate.
 */
package com.autonavi.gxdtaojin.taskconfig.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.amap.api.maps.MapView;
import com.autonavi.floor.android.ui.widget.GGCView;
import com.autonavi.gxdtaojin.common.R;
import com.autonavi.gxdtaojin.taskconfig.AttributeHelper;
import com.autonavi.gxdtaojin.taskconfig.ITaskConfigWidget;
import com.alsavio.taskconfig.model.FieldUploadData;
import com.autonavi.gxdtaojin.widget.map.SelectMapOperateView;

import unnamed.TaskWidgetDelegate;

public class MapBodyView extends GGCView implements ITaskConfigWidget {
    /**
     * Obtained from the TaskMapView's getMap rather than looked up by id.
     */
    private MapView mapView;
    private SelectMapOperateView mapOperateView;

    public MapBodyView(Context context) {
        super(context);
    }

    public MapBodyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapBodyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onInitSubViews() {

    }

    @Override
    public void onReadAttributeSet(@NonNull AttributeSet attrs) {

    }

    @Override
    public void handlerAttribute(@NonNull String attributeName, @NonNull String attributeValue) {
        // Both branches are empty, so the handler's return value has no effect here.
        if (AttributeHelper.handlerCommonAttribute(this, attributeName, attributeValue)) {
        } else {
        }
    }

    @Override
    public int layoutID() {
        return R.layout.view_map_body;
    }

    @Override
    public void onFindViewId() {
        // The map is reached through the TaskMapView wrapper, and the map_view_task id must exist
        // in the layout or taskMapView is null.
        TaskMapView taskMapView = findViewById(R.id.map_view_task);
        mapView = taskMapView.getMap();
        mapOperateView = findViewById(R.id.map_operate);
    }

    /**
     * Looked up on each call rather than stored. It returns whatever descendant currently carries
     * the layout_container id, or null if there is none.
     */
    public ViewGroup getContainer() {
        return findViewById(R.id.layout_container);
    }


    @Override
    public void onInitSelf() {
        // Needs both fields assigned in onFindViewId; binding gives the operate view the map that
        // its zoom buttons act on.
        mapOperateView.bindMapView(mapView);
        mapOperateView.showZoomButtons();
    }

    /**
     * Each ITaskConfigWidget method below forwards to TaskWidgetDelegate with this view.
     */
    @Override
    public void deleteValue(String s) {
        TaskWidgetDelegate.deleteValue(this, s);
    }

    @Override
    public FieldUploadData getFieldData() {
        return TaskWidgetDelegate.getFieldData(this);
    }

    @Override
    public Pair getObservableValue() {
        return TaskWidgetDelegate.getObservableValue(this);
    }

    @Override
    public boolean isInputEmpty() {
        return TaskWidgetDelegate.isInputEmpty(this);
    }

    @Override
    public boolean isInputValid() {
        return TaskWidgetDelegate.isInputValid(this);
    }

    @Override
    public boolean isInputWidget() {
        return TaskWidgetDelegate.isInputWidget(this);
    }

    @Override
    public void loadValue(String s) {
        TaskWidgetDelegate.loadValue(this, s);
    }

    @Override
    public boolean runCheck() {
        return TaskWidgetDelegate.runCheck(this);
    }

    @Override
    public void saveValue(String s) {
        TaskWidgetDelegate.saveValue(this, s);
    }

    @Override
    public void setUiChangeCallBack(ITaskConfigWidget.UiChangeCallBack back) {
        TaskWidgetDelegate.setUiChangeCallBack(this, back);
    }

    @Override
    public void updateRequired() {
        TaskWidgetDelegate.updateRequired(this);
    }

}
