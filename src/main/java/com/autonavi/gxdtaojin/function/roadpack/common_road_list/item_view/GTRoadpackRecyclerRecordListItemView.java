/*
 * Row view for the record list. setBundle checks the bundle type and stores it, then writes the
 * road name and price, a profile line with mileage and completion percentages, several status
 * marks and an optional error message. Both styled texts use the shared
 * GTColorTextBuilder.mainThreadBuilder rather than a new builder, built and emptied after each
 * text.
 */
package com.autonavi.gxdtaojin.function.roadpack.common_road_list.item_view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.autonavi.gxdtaojin.R;

import java.util.Locale;

import com.autonavi.gxdtaojin.function.roadpack.common_utils.GTColorTextBuilder;
import com.autonavi.gxdtaojin.function.roadpack.common_road_list.view_bundle.GTRoadpackRecyclerItemBundle;
import com.autonavi.gxdtaojin.function.roadpack.common_road_list.view_bundle.GTRoadpackRecyclerBaseItemBundle;

/**
 * 记录页道路列表项目控件的实现
 *
 */
public class GTRoadpackRecyclerRecordListItemView extends AbstractRoadpackRecyclerItemView {

    public GTRoadpackRecyclerRecordListItemView(Context context) {
        super(context);
    }


    //#region Controls

    /** 道路名称TextView */
    public TextView titleTextView;
    /** 任务价格TextView */
    public TextView priceTextView;
    /** 任务介绍TextView */
    public TextView profileTextView;
    /** 补贴任务标记ImageView */
    public ImageView rewardFlagImageView;
    /** 进出门标记ImageView */
    public ImageView gateFlagImageView;
    /** 审核通过标记ImageView */
    public ImageView checkPassImageView;
    /** 提交标记TextView */
    public TextView submitTextView;
    /** 失败信息TextView */
    public TextView errorInfoTextView;

    //#endregion


    //#region Properties

    // 绑定的Bundle
    public GTRoadpackRecyclerItemBundle bundle;

    //#endregion


    //#region Overrides

    @Override
    public void bindViews() {
        titleTextView = findViewById(R.id.title_text_view);
        priceTextView = findViewById(R.id.price_text_view);
        profileTextView = findViewById(R.id.profile_text_view);
        rewardFlagImageView = findViewById(R.id.reward_flag_image_view);
        gateFlagImageView = findViewById(R.id.gate_flag_image_view);
        checkPassImageView = findViewById(R.id.check_pass_image_view);
        submitTextView = findViewById(R.id.submit_text_view);
        errorInfoTextView = findViewById(R.id.error_info_text_view);
    }

    @Override
    public void setupListeners() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_view_package_record_list;
    }

    @Override
    public GTRoadpackRecyclerBaseItemBundle getBundle() {
        return bundle;
    }

    @Override
    public void setBundle(GTRoadpackRecyclerBaseItemBundle bundle) {
        if (!(bundle instanceof GTRoadpackRecyclerItemBundle)) {
            throw new IllegalArgumentException("记录页进去的道路列表ItemView需要使用指定的ViewBundle");
        }

        // Stored before the views are written, so getBundle already returns the new bundle even if
        // a later step throws.
        this.bundle = (GTRoadpackRecyclerItemBundle) bundle;
        titleTextView.setText(bundle.roadName);
        // A shared static instance: each text ends with buildThenClear so the next text starts
        // empty, and anything appended but not built would show up in the next text built from it.
        GTColorTextBuilder builder = GTColorTextBuilder.mainThreadBuilder;
        builder.append("FE8B07", String.format(Locale.CHINA, "%.02f", bundle.price))
                .append("666666", "元");
        priceTextView.setText(builder.buildThenClear());
        // Example: mile 1200 and finishRate 0.456 give "1200米(拍摄45%", since the int cast truncates
        // 45.6 to 45.
        builder.append("0091FF", bundle.mile + "")
                .append("666666", "米")
                .append("15B01A", "(拍摄" + (int)(this.bundle.finishRate * 100) + "%");
        // A zero or negative reportRate adds nothing, and a rate above 1 is capped, so 1.3 shows
        // "+上报100%". Unlike finishRate it is rounded by %.0f, so 0.999 also shows 100%.
        if (this.bundle.reportRate > 0) {
            double showReportRatio = this.bundle.reportRate > 1 ? 1 : this.bundle.reportRate;
            builder.append("15B01A", "+上报" + String.format(Locale.CHINA, "%.0f%%", showReportRatio * 100));
        }
        // Added in every case to close the parenthesis opened in the 拍摄 segment.
        builder.append("15B01A", ")");
        profileTextView.setText(builder.buildThenClear());
        rewardFlagImageView.setVisibility(bundle.isRewardTask ? VISIBLE : GONE);
        gateFlagImageView.setVisibility(this.bundle.isGateTask ? VISIBLE : GONE);
        checkPassImageView.setVisibility(this.bundle.isCheckValid ? VISIBLE : GONE);
        submitTextView.setVisibility(this.bundle.isSubmitFinish ? VISIBLE : GONE);
        // isSubmitFinish drives both the submitted label and the background; each branch sets a
        // colour, so a recycled row drops its previous one.
        setBackgroundColor(this.bundle.isSubmitFinish ? Color.parseColor("#F7F7F7") : Color.WHITE);

        // Null or empty errorInfo hides the view; the text is still set, so a hidden view does not
        // keep an earlier message.
        errorInfoTextView.setVisibility(TextUtils.isEmpty(this.bundle.errorInfo) ? GONE : VISIBLE);
        errorInfoTextView.setText(this.bundle.errorInfo);
    }

    //#endregion

}
