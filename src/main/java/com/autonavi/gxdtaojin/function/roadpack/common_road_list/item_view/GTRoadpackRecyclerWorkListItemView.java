/*
 * Row view for the in-progress list: it shows the road name, price, mileage and a check-passed
 * mark taken from any GTRoadpackRecyclerBaseItemBundle, with no type check. A bound flag, set once
 * the child views are found, gates setBundle.
 */
package com.autonavi.gxdtaojin.function.roadpack.common_road_list.item_view;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.autonavi.gxdtaojin.R;

import java.util.Locale;

import com.autonavi.gxdtaojin.function.roadpack.common_utils.GTColorTextBuilder;
import com.autonavi.gxdtaojin.function.roadpack.common_road_list.view_bundle.GTRoadpackRecyclerBaseItemBundle;

/**
 * 进行页道路列表项目控件的实现
 *
 */
public class GTRoadpackRecyclerWorkListItemView extends AbstractRoadpackRecyclerItemView {

    public GTRoadpackRecyclerWorkListItemView(Context context) {
        super(context);
    }


    //#region Controls

    /** 道路名称TextView */
    public TextView titleTextView;
    /** 价格TextView */
    public TextView priceTextView;
    /** 介绍TextView */
    public TextView profileTextView;

    /** 审核通过标记ImageView */
    public ImageView checkPassImageView;

    //#endregion


    //#region Properties

    /** 绑定的Bundle */
    public GTRoadpackRecyclerBaseItemBundle bundle;

    /** 记录是否绑定过 */
    public boolean bound;

    //#endregion


    //#region Overrides

    @Override
    public void bindViews() {
        titleTextView = findViewById(R.id.title_text_view);
        priceTextView = findViewById(R.id.price_text_view);
        profileTextView = findViewById(R.id.profile_text_view);
        checkPassImageView = findViewById(R.id.check_pass_image_view);
        // Set last, after all four lookups; the field has no initializer, so this value written
        // during the base constructor is kept.
        bound = true;
    }

    @Override
    public void setupListeners() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_view_package_work_list;
    }

    @Override
    public GTRoadpackRecyclerBaseItemBundle getBundle() {
        return bundle;
    }

    /**
     * Any GTRoadpackRecyclerBaseItemBundle is accepted without a type check. Before bindViews has run nothing is shown
     * or stored, so getBundle keeps returning the earlier value.
     */
    @Override
    public void setBundle(GTRoadpackRecyclerBaseItemBundle bundle) {
        if (!bound) {
            // 控件尚未绑定时不设置内容
            return;
        }
        titleTextView.setText(bundle.roadName);
        GTColorTextBuilder builder = new GTColorTextBuilder();
        // Only the single price is shown, with no base price split; price 8 gives "8.00元".
        builder.append("FE8B07", String.format(Locale.CHINA, "%.02f", bundle.price))
                .append("666666", "元");
        priceTextView.setText(builder.build());
        // The builder is reused after clear; %d needs an integral mile, and 300 gives "300米".
        builder.clear()
                .append("0091FF", String.format(Locale.CHINA, "%d", bundle.mile))
                .append("666666", "米");
        profileTextView.setText(builder.build());

        // Set on every bind and hidden when isCheckValid is false, so a recycled row does not keep
        // the mark.
        checkPassImageView.setVisibility(bundle.isCheckValid ? VISIBLE : GONE);

        // Stored only after the views are updated, so a throw above leaves the earlier bundle for
        // getBundle.
        this.bundle = bundle;
    }

    //#endregion

}
