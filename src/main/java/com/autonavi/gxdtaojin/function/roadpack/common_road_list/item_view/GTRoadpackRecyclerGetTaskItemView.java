/*
 * Row view for the task-claiming list: it finds its title, price and profile texts and two flag
 * images, then fills them from a GTRoadpackRecyclerItemBundle in setBundle. The price text shows
 * either the single price or the base price plus the increment. The profile shows the mileage in
 * metres, the flags follow two booleans, and the background marks a selected row.
 */
package com.autonavi.gxdtaojin.function.roadpack.common_road_list.item_view;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.autonavi.gxdtaojin.R;

import java.util.Locale;

import com.autonavi.gxdtaojin.function.roadpack.common_utils.GTColorTextBuilder;
import com.autonavi.gxdtaojin.function.roadpack.common_road_list.view_bundle.GTRoadpackRecyclerItemBundle;
import com.autonavi.gxdtaojin.function.roadpack.common_road_list.view_bundle.GTRoadpackRecyclerBaseItemBundle;

/**
 * 领取页道路列表项目控件的实现
 *
 */
public class GTRoadpackRecyclerGetTaskItemView extends AbstractRoadpackRecyclerItemView {

    public GTRoadpackRecyclerGetTaskItemView(Context context) {
        super(context);
    }


    //#region Controls

    /** 道路名称TextView */
    public TextView titleTextView;
    /** 价格TextView */
    public TextView priceTextView;
    /** 任务介绍TextView */
    public TextView profileTextView;
    /** 补贴任务标记的ImageView */
    public ImageView rewardFlagImageView;
    /** 进出门标记的ImageView */
    public ImageView gateFlagImageView;

    //#endregion


    //#region Properties

    /** 绑定的Bundle */
    public GTRoadpackRecyclerItemBundle bundle;

    //#endregion


    //#region Overrides

    @Override
    public void bindViews() {
        // Called from the base constructor; the control fields have no initializers, so the views
        // found here are kept.
        titleTextView = findViewById(R.id.title_text_view);
        priceTextView = findViewById(R.id.price_text_view);
        profileTextView = findViewById(R.id.profile_text_view);
        rewardFlagImageView = findViewById(R.id.reward_flag_image_view);
        gateFlagImageView = findViewById(R.id.gate_flag_image_view);
    }

    @Override
    public void setupListeners() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_view_package_get_task;
    }

    @Override
    public GTRoadpackRecyclerBaseItemBundle getBundle() {
        return bundle;
    }

    @Override
    public void setBundle(GTRoadpackRecyclerBaseItemBundle bundle) {
        // Only GTRoadpackRecyclerItemBundle is accepted; other GTRoadpackRecyclerBaseItemBundle types throw before any view changes.
        if (!(bundle instanceof GTRoadpackRecyclerItemBundle)) {
            throw new IllegalArgumentException("领取界面的ItemView需要使用指定的ViewBundle");
        }


        titleTextView.setText(bundle.roadName);
        GTColorTextBuilder builder = new GTColorTextBuilder();
        // Exact double comparison: price 12.5 with basePrice 10 gives "10.00元+2.50元", while both
        // equal to 12.5 give "12.50元".
        if (bundle.price == bundle.basePrice) {
            builder.append("FE8B07", String.format(Locale.CHINA, "%.02f", bundle.price))
                    .append("666666", "元");
        } else {
            builder.append("FE8B07", String.format(Locale.CHINA, "%.02f", bundle.basePrice))
                    .append("666666", "元")
                    .append("FE8B07", String.format(Locale.CHINA, "+%.02f", bundle.price - bundle.basePrice))
                    .append("666666", "元");
        }
        priceTextView.setText(builder.build());
        // The same builder is reused after clear; a mile of 850 gives "850米".
        builder.clear()
                .append("0091FF", String.format(Locale.CHINA, "%d", bundle.mile))
                .append("666666", "米");
        profileTextView.setText(builder.build());

        rewardFlagImageView.setVisibility(bundle.isRewardTask ? VISIBLE : GONE);
        // Read through the narrowed bundle type, which the instanceof check above guarantees.
        gateFlagImageView.setVisibility(((GTRoadpackRecyclerItemBundle) bundle).isGateTask ? VISIBLE : GONE);

        if (((GTRoadpackRecyclerItemBundle) bundle).isSelected) {
            // Selected rows get #F7F7F7 and others white; a colour is set on every bind, so a
            // recycled row never keeps the previous state.
            setBackgroundColor(Color.parseColor("#F7F7F7"));
        } else {
            setBackgroundColor(Color.WHITE);
        }

        // Stored only after all views are updated, so if a step above throws, getBundle still
        // returns the previous bundle.
        this.bundle = (GTRoadpackRecyclerItemBundle) bundle;
    }

    //#endregion
}
