/*
 * Deprecated card for a single floor that inflates view_floor_item, binds its text fields and
 * shop-info group, and gives itself a rounded bordered background. This class fills none of the
 * fields. setProperty accepts every tag, hint included, and ignores it. Any content therefore has
 * to be written through the public view fields.
 */
package com.alsavio.taskconfig.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;

import com.alsavio.basic.widget.GGCView;

import unnamed.ConfigWidget;
import unnamed.R;

@Deprecated
public class FloorItemView extends GGCView implements ConfigWidget {

    /**
     * Public so callers can fill the bound views directly; they stay null until onBeforeInit has
     * assigned them.
     */
    public TextView floorNameTv;
    public TextView statusTv;
    public TextView predictIncomeTv;
    public TextView navigationInfoTv;
    public TextView shopInfoTv;
    public TextView newFloorDeleteTv;
    public Group shopInfoGroup;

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
    public int getLayoutId() {
        return R.layout.view_floor_item;
    }

    @Override
    public void onBeforeInit() {
        // These assignments require the ids in view_floor_item to be TextViews and a Group, or they
        // throw ClassCastException.
        floorNameTv = findViewById(R.id.floor_name_tv);
        statusTv = findViewById(R.id.status_tv);
        predictIncomeTv = findViewById(R.id.predict_income_tv);
        navigationInfoTv = findViewById(R.id.navigation_info_tv);
        shopInfoTv = findViewById(R.id.shop_info_tv);
        newFloorDeleteTv = findViewById(R.id.new_floor_delete_tv);
        shopInfoGroup = findViewById(R.id.shop_info_group);
    }

    @Override
    public void initListeners() {
        setBackgroundResource(R.drawable.shape_stroke_black_alpha_10_solid_ffffff_radius_24px);
    }

    @Override
    public void initData() {
    }

    @Override
    public void parseAttributes(@NonNull AttributeSet attrs) {

    }

    @Override
    public void setProperty(@NonNull String tagName, @NonNull String value) {
        // Every tag is accepted with no effect, so config aimed at this widget changes nothing and
        // raises no error.
        switch (tagName) {
            case "hint": {
                break;
            }
            default:
                break;
        }
    }
}
