/*
 * Inflates a floor row layout, looks up its text views and shop-info group in onFindViewId, and
 * gives itself a bordered, rounded background in onInitSelf. handlerAttribute switches on the
 * attribute name; every name other than hint falls through the switch. Every ITaskConfigWidget
 * method passes this view to TaskWidgetDelegate, so its form behaviour, such as saving, loading,
 * validity and field data, is decided there. onFindViewId must run before anything reads the view
 * fields, since they are only assigned there.
 */
package com.autonavi.gxdtaojin.taskconfig.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;

import com.autonavi.floor.android.ui.widget.GGCView;
import com.autonavi.gxdtaojin.common.R;
import com.autonavi.gxdtaojin.taskconfig.ITaskConfigWidget;
import com.alsavio.taskconfig.model.FieldUploadData;

import unnamed.TaskWidgetDelegate;

@Deprecated
public class FloorItemView extends GGCView implements ITaskConfigWidget {
    private TextView floorNameTv;
    private TextView statusTv;
    private TextView predictIncomeTv;
    private TextView navigationInfoTv;
    private TextView shopInfoTv;
    private TextView newFloorDeleteTv;
    /**
     * A ConstraintLayout Group: changing its visibility shows or hides all of the views it
     * references in the layout at once.
     */
    private Group shopInfoGroup;

    public FloorItemView(Context context) {
        super(context);
    }

    public FloorItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloorItemView(Context context, AttributeSet attrs, int defStyleAttr) {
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
        // The hint case ends with a bare break, and no other name matches, so no attribute changes
        // this view.
        switch (attributeName) {
            case "hint":
                break;
        }
    }

    @Override
    public void onInitSelf() {
        // The drawable is set on this widget itself, so the stroke and rounded corners frame the
        // whole inflated row.
        setBackgroundResource(R.drawable.shape_stroke_black_alpha_10_solid_ffffff_radius_24px);
    }

    @Override
    public int layoutID() {
        return R.layout.view_floor_item;
    }

    @Override
    public void onFindViewId() {
        // Each id is looked up in the view_floor_item layout. findViewById returns null when an id
        // is absent, and that null is then stored in the field.
        floorNameTv = findViewById(R.id.floor_name_tv);
        statusTv = findViewById(R.id.status_tv);
        predictIncomeTv = findViewById(R.id.predict_income_tv);
        navigationInfoTv = findViewById(R.id.navigation_info_tv);
        shopInfoTv = findViewById(R.id.shop_info_tv);
        newFloorDeleteTv = findViewById(R.id.new_floor_delete_tv);
        shopInfoGroup = findViewById(R.id.shop_info_group);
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
