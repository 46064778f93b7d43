/*
 * Shows one indoor task's details in a view inflated from a layout resource, with styled price,
 * shop-count and reward text and buttons whose clicks go to a Callback. The constructor inflates
 * the layout, onFinishInflate binds the child views, and setData fills them from a
 * FineIndoorDetailBundle. setData then installs click listeners that read mCallBack at click time,
 * so setCallBack may be called before or after setData. The map-guide button does not use the
 * callback; it starts route navigation itself.
 */
package com.autonavi.gxdtaojin.function.fineindoor;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.amap.api.maps.model.LatLng;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.others.ColorfulString;
import com.autonavi.gxdtaojin.function.fineindoor.model.FineIndoorDetailBundle;
import com.autonavi.gxdtaojin.widget.IconTextButton;

import java.util.Locale;

import unnamed.ColorUtil;
import unnamed.DisplayUtils;
import unnamed.SkipRouter;

/**
 * 室内精细化任务详情界面
 */
public class FineIndoorDetailView extends ConstraintLayout {

    /**
     * These fields stay null until initViews runs, and setData dereferences all of them.
     */
    public TextView nameText;
    public TextView addressText;
    public TextView distanceText;
    public TextView predictIncomeText;
    public TextView predictShopNumText;
    public TextView basePriceText;
    public TextView rewardText;
    public TextView feedbackText;
    public TextView leftButton;
    public TextView rightButton;
    public IconTextButton mapGuideButton;

    /**
     * May be null; every listener that uses it checks for null first, so clicks are then ignored.
     */
    public FineIndoorDetailView.Callback mCallBack;

    /**
     * Only the XML constructor exists, and the layout is inflated into this view before any
     * children from the parent XML are attached.
     */
    public FineIndoorDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(getContext(), R.layout.view_fine_indoor_detail, this);
    }

    @Override
    public void onFinishInflate() {
        // onFinishInflate is the only caller of initViews, so the fields are bound only when this
        // view is itself inflated from XML.
        super.onFinishInflate();
        initViews();
    }

    /**
     * Each lookup must match an id in view_fine_indoor_detail; a missing id leaves that field null
     * and makes setData throw.
     */
    public void initViews() {
        nameText = findViewById(R.id.name_tv);
        addressText = findViewById(R.id.address_tv);
        distanceText = findViewById(R.id.distance_tv);
        predictIncomeText = findViewById(R.id.predict_income_tv);
        predictShopNumText = findViewById(R.id.predict_shop_num_tv);
        basePriceText = findViewById(R.id.base_price_tv);
        rewardText = findViewById(R.id.reward_tv);
        feedbackText = findViewById(R.id.feedback_tv);
        leftButton = findViewById(R.id.left_button);
        rightButton = findViewById(R.id.right_button);
        mapGuideButton = findViewById(R.id.btn_go_map_guide);
    }

    /**
     * Each call overwrites all text, resets visibility in both branches and replaces every
     * listener. This lets the view be reused for bundles of different task types without stale
     * state.
     */
    public void setData(final FineIndoorDetailBundle detail) {
        nameText.setText(detail.address);
        addressText.setText(detail.shopName);
        distanceText.setText(detail.getDistanceText());
        // When taskType is 2 the income shows floorPrice with the per-floor unit; otherwise it
        // shows basePrice. Locale.CHINA with "%.02f" gives two decimals and a dot separator, so
        // 12.5 becomes "12.50".
        predictIncomeText.setText(
                new ColorfulString(
                        new ColorfulString.Part("预估收益 ",
                                ColorUtil.parseColor("#e6000000"),
                                Typeface.BOLD,
                                DisplayUtils.dipToPxTyped(getContext(), 14)),
                        new ColorfulString.Part(String.format(Locale.CHINA, "%.02f", detail.taskType == 2 ? detail.floorPrice : detail.basePrice),
                                ColorUtil.parseColor("#FF5E33"),
                                Typeface.BOLD,
                                DisplayUtils.dipToPxTyped(getContext(), 24)),
                        new ColorfulString.Part(detail.taskType == 2 ? " 元/层" : " 元",
                                ColorUtil.parseColor("#FF5E33"),
                                Typeface.BOLD,
                                DisplayUtils.dipToPxTyped(getContext(), 14))
                ).getSpannable());

        // taskType 2 hides the shop count and reward rows and shows only the unit price and a note
        // about the floor guide photo.
        if (detail.taskType == 2) {
            predictShopNumText.setVisibility(GONE);
            rewardText.setVisibility(GONE);
            basePriceText.setText(
                    new ColorfulString(
                            new ColorfulString.Part("单价：",
                                    ColorUtil.parseColor("#de000000"),
                                    Typeface.NORMAL,
                                    DisplayUtils.dipToPxTyped(getContext(), 12)),
                            new ColorfulString.Part(detail.getPriceText(),
                                    ColorUtil.parseColor("#FF5E33"),
                                    Typeface.NORMAL,
                                    DisplayUtils.dipToPxTyped(getContext(), 12)),
                            new ColorfulString.Part("  仅要求拍摄商厦楼层导览图",
                                    ColorUtil.parseColor("#de000000"),
                                    Typeface.NORMAL,
                                    DisplayUtils.dipToPxTyped(getContext(), 12))
                    ).getSpannable());
        } else {
            // These rows are made visible again explicitly, because an earlier call with taskType
            // 2 may have hidden them.
            predictShopNumText.setVisibility(VISIBLE);
            rewardText.setVisibility(VISIBLE);
            // The price line is built from five styled parts: the formatted price and progress
            // text in the accent colour, with plain labels in between.
            basePriceText.setText(
                    new ColorfulString(
                            new ColorfulString.Part("店铺单价：",
                                    ColorUtil.parseColor("#de000000"),
                                    Typeface.NORMAL,
                                    DisplayUtils.dipToPxTyped(getContext(), 12)),
                            new ColorfulString.Part(detail.getPriceText(),
                                    ColorUtil.parseColor("#FF5E33"),
                                    Typeface.NORMAL,
                                    DisplayUtils.dipToPxTyped(getContext(), 12)),
                            new ColorfulString.Part(" 审核有效率达 ",
                                    ColorUtil.parseColor("#de000000"),
                                    Typeface.NORMAL,
                                    DisplayUtils.dipToPxTyped(getContext(), 12)),
                            new ColorfulString.Part(detail.getProgressText(),
                                    ColorUtil.parseColor("#FF5E33"),
                                    Typeface.NORMAL,
                                    DisplayUtils.dipToPxTyped(getContext(), 12)),
                            new ColorfulString.Part("可获得奖励 ",
                                    ColorUtil.parseColor("#de000000"),
                                    Typeface.NORMAL,
                                    DisplayUtils.dipToPxTyped(getContext(), 12))
                    ).getSpannable());
            // markerNum is shown as a plain integer with String.valueOf, with no rounding or
            // locale formatting.
            predictShopNumText.setText(
                    new ColorfulString(
                            new ColorfulString.Part("店铺数 ",
                                    ColorUtil.parseColor("#e6000000"),
                                    Typeface.BOLD,
                                    DisplayUtils.dipToPxTyped(getContext(), 14)),
                            new ColorfulString.Part(String.valueOf(detail.markerNum),
                                    ColorUtil.parseColor("#FF5E33"),
                                    Typeface.BOLD,
                                    DisplayUtils.dipToPxTyped(getContext(), 24)),
                            new ColorfulString.Part(" 个",
                                    ColorUtil.parseColor("#FF5E33"),
                                    Typeface.BOLD,
                                    DisplayUtils.dipToPxTyped(getContext(), 14))
                    ).getSpannable());

          // The reward amount text comes from the bundle's getRewardText; only the colour and size
          // are applied here.
          rewardText.setText(
                            new ColorfulString(
                                    new ColorfulString.Part("奖励金额：",
                                            ColorUtil.parseColor("#de000000"),
                                            Typeface.NORMAL,
                                            DisplayUtils.dipToPxTyped(getContext(), 12)),
                                    new ColorfulString.Part(detail.getRewardText(),
                                            ColorUtil.parseColor("#FF5E33"),
                                            Typeface.NORMAL,
                                            DisplayUtils.dipToPxTyped(getContext(), 12))
                            ).getSpannable());
        }
        // isMyTask chooses the right button's label and whether the left button appears; the right
        // button's click handler checks the same flag.
        if (detail.isMyTask) {
            rightButton.setText("做任务");
            leftButton.setVisibility(VISIBLE);
        } else {
            rightButton.setText("领取任务");
            leftButton.setVisibility(GONE);
        }

        // The left button is gone unless isMyTask is true, so this listener fires only for the
        // user's own tasks.
        leftButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallBack != null) {
                    mCallBack.onLeftButtonClick();
                }
            }
        });
        // The listener captures the final detail argument, so isMyTask is read from the bundle
        // given to the latest setData call.
        rightButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallBack != null) {
                    if (detail.isMyTask) {
                        mCallBack.onContinueTask();
                    } else {
                        mCallBack.onClaimTask();
                    }
                }
            }
        });
        // The feedback click is only forwarded; what follows depends on the Callback
        // implementation.
        feedbackText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallBack != null) {
                    mCallBack.onFeedbackClick();
                }
            }
        });

        mapGuideButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast needs the view's context to be an Activity; any other context throws
                // ClassCastException on click. The destination uses the bundle's lat and lng,
                // labelled with its address.
                SkipRouter.navigateToAmapRoute((Activity) FineIndoorDetailView.this.getContext(),
                        new LatLng(detail.lat, detail.lng), detail.address);
            }
        });
    }

    /**
     * Replacing the callback affects existing listeners immediately, since they read mCallBack on
     * each click.
     */
    public void setCallBack(FineIndoorDetailView.Callback callBack) {
        mCallBack = callBack;
    }

    /**
     * Implemented by the host to handle button clicks. onContinueTask and onClaimTask come from
     * the same right button, chosen by isMyTask.
     */
    public interface Callback {
        void onLeftButtonClick();

        void onContinueTask();

        void onClaimTask();

        void onFeedbackClick();


    }
}
