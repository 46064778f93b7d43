/*
 * Shows one building task's details in a card and turns its buttons into calls on a Callback2
 * listener. The view inflates its own layout, looks up its children once inflation from XML
 * finishes, and bindRegion then fills them from a BuildingTask. bindRegion picks one of three
 * states: the device can't shoot, the task is free to claim, or the task is held by this user, in
 * which case the photo-progress area, submit text and left button appear. Clicks reach the
 * callback only after setCallBack has stored one, while the navigation button opens a route to the
 * task's coordinates.
 */
package com.autonavi.gxdtaojin.function.newregion.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.amap.api.maps.model.LatLng;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.others.ColorfulString;
import com.autonavi.gxdtaojin.widget.IconTextButton;

import java.util.Locale;

import unnamed.BuildingTask;
import unnamed.ColorUtil;
import unnamed.DisplayUtils;
import unnamed.SkipRouter;
import unnamed.TaskConfigWidgetHelper;

public class NewRegionDetailView extends ConstraintLayout {

    public TextView nameTv; // 名称
    public TextView addressTv; // 地址
    public TextView distanceTv; // 距离

    public TextView predictIncomeTv; // 预估收益
    public TextView predictPhotoDistanceTv; // 预估照片总米数
    public TextView subRegionNumTv; // 子区域数量
    public TextView photoDistancePriceTv; // 米数单价

    public TextView feedbackTv; // 反馈
    public TextView feedbackPriceTv; // 反馈费用

    public TextView leftButton;
    public TextView rightButton; // 领取/提交按钮

    public LinearLayout areaPhotoInfoContainer; // 子区域照片信息
    public TextView labelTv; // 标签
    public TextView actionTv; // 拍摄/补充修改
    public TextView tipsTv; // 拍摄进度信息提示

    public IconTextButton goMapGuideButton; // 导航按钮

    /**
     * Receives every click except navigation; while it is null those clicks do nothing.
     */
    public Callback2 callBack;

    /**
     * Takes an AttributeSet because the view is built from XML; the children inflated here are
     * looked up later, in onFinishInflate.
     */
    public NewRegionDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.view_new_region_detail, this);
    }

    /**
     * bindRegion dereferences these fields, so this must have run before any bind.
     */
    public void initViews() {
        nameTv = findViewById(R.id.name_tv);
        addressTv = findViewById(R.id.address_tv);
        distanceTv = findViewById(R.id.distance_tv);

        predictIncomeTv = findViewById(R.id.predict_income_tv);
        predictPhotoDistanceTv = findViewById(R.id.predict_photo_distance_tv);
        subRegionNumTv = findViewById(R.id.sub_region_num_tv);
        photoDistancePriceTv = findViewById(R.id.photo_distance_price_tv);

        feedbackTv = findViewById(R.id.feedback_tv);
        leftButton = findViewById(R.id.left_button);
        rightButton = findViewById(R.id.right_button);

        areaPhotoInfoContainer = findViewById(R.id.area_photo_info_cl);
        labelTv = findViewById(R.id.label_tv);
        actionTv = findViewById(R.id.action_tv);
        tipsTv = findViewById(R.id.tips_tv);

        goMapGuideButton = findViewById(R.id.btn_go_map_guide);
        feedbackPriceTv = findViewById(R.id.feedback_price_tv);
    }

    /**
     * Each branch sets the visibility, text and background of the views it touches, so the same
     * card can be rebound with another task without keeping the old state. The click listeners
     * capture region and read its fields when clicked, not when bound.
     */
    public void bindRegion(final BuildingTask region) {
        nameTv.setText(region.buildingName);
        addressTv.setText(region.address);

        distanceTv.setText(region.getDistanceText());

        // The amount is drawn larger than its label and unit; for example 12.5 formats to "12.50",
        // giving "预估收益 12.50 元".
        ColorfulString incomeText = new ColorfulString(
                new ColorfulString.Part("预估收益 ", ColorUtil.parseColor("#e6000000"), 1, DisplayUtils.dipToPxTyped(getContext(), 14)),
                new ColorfulString.Part(String.format(Locale.CHINA, "%.02f", region.predictIncome), ColorUtil.parseColor("#FF5E33"), 1, DisplayUtils.dipToPxTyped(getContext(), 24)),
                new ColorfulString.Part(" 元", ColorUtil.parseColor("#FF5E33"), 1, DisplayUtils.dipToPxTyped(getContext(), 14)));

        predictIncomeTv.setText(incomeText.getSpannable());
        predictPhotoDistanceTv.setText(region.getPredictDistanceText());
        subRegionNumTv.setText(region.getSubRegionText());
        photoDistancePriceTv.setText(region.getUnitPriceText());

        tipsTv.setText(region.getPhotoProgressText());

        if (region.deviceValid) {
            // The layout params are changed in place: 100dp while the button is usable, 200dp when
            // it only shows the unsupported text.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) rightButton.getLayoutParams();
            lp.width = DisplayUtils.dipToPxTyped(getContext(), 100);

            if (region.takenByMe) {
                rightButton.setText("提交");
                leftButton.setVisibility(View.VISIBLE);

                // canSubmit only picks the background here; the button stays enabled and a click
                // still calls onSubmit.
                if (region.canSubmit) {
                    rightButton.setBackground(getResources().getDrawable(R.drawable.shape_fd9800_ffc000_lr_40px));
                } else {
                    rightButton.setBackground(getResources().getDrawable(R.drawable.shape_eed283_40px));
                }

                areaPhotoInfoContainer.setVisibility(VISIBLE);

                // An empty taskId counts as not finished. When isPageFinished is true for "areaMain",
                // the label shows the done state with the "补充修改" action.
                boolean pageFailed = !TextUtils.isEmpty(region.taskId) && TaskConfigWidgetHelper.INSTANCE.isPageFinished(region.taskId, "areaMain");
                if (pageFailed) {
                    labelTv.setText("已完成");
                    labelTv.setTextColor(getResources().getColor(R.color.white));
                    labelTv.setBackground(getResources().getDrawable(R.drawable.shape_solid_00cb9b_radius_4px));
                    actionTv.setText("补充修改");
                } else {
                    labelTv.setText("未完成");
                    labelTv.setTextColor(getResources().getColor(R.color.color_FF5E33));
                    labelTv.setBackground(getResources().getDrawable(R.drawable.shape_solid_fff3f0_radius_4px));
                    actionTv.setText("去拍摄");
                }

                // Inside this branch takenByMe is already true, so the tip bubble shows exactly
                // when no submitted task exists and the page check is false.
                if (!region.existSubmitTask && !pageFailed && region.takenByMe) {
                    findViewById(R.id.bubble_text_tips).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.bubble_text_tips).setVisibility(View.GONE);
                }

                // Set only in this branch; in the other states the container is GONE, so a
                // listener left from an earlier bind can't be tapped.
                areaPhotoInfoContainer.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (callBack != null) {
                            callBack.onAreaClick();
                        }
                    }
                });
            } else {
                rightButton.setBackground(getResources().getDrawable(R.drawable.shape_fd9800_ffc000_lr_40px));
                rightButton.setText("领取任务");
                leftButton.setVisibility(View.GONE);
                areaPhotoInfoContainer.setVisibility(View.GONE);
                findViewById(R.id.bubble_text_tips).setVisibility(View.GONE);
            }

            feedbackTv.setVisibility(View.VISIBLE);
            rightButton.setEnabled(true);
            // Chooses submit or claim when clicked, from the task's takenByMe at that moment.
            rightButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callBack != null) {
                        if (region.takenByMe) {
                            callBack.onSubmit();
                        } else {
                            callBack.onClaimTask();
                        }
                    }
                }
            });

            // A price of zero or less hides the price text instead of showing an amount.
            if (region.feedbackPrice > 0) {
                feedbackPriceTv.setVisibility(VISIBLE);
                feedbackPriceTv.setText(region.getFeedbackPriceText());
            } else {
                feedbackPriceTv.setVisibility(GONE);
            }

        } else {
            // A disabled view delivers no clicks, so a submit or claim listener left from an
            // earlier bind stays attached but can't fire.
            rightButton.setEnabled(false);
            rightButton.setText("暂不支持拍摄");
            rightButton.setBackground(getResources().getDrawable(R.drawable.shape_80fd9800_80ffc000_lr_40px));

            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) rightButton.getLayoutParams();
            lp.width = DisplayUtils.dipToPxTyped(getContext(), 200);

            areaPhotoInfoContainer.setVisibility(View.GONE);
            findViewById(R.id.bubble_text_tips).setVisibility(View.GONE);

            // A held task keeps its left button even when the device can't shoot.
            if (region.takenByMe) {
                leftButton.setVisibility(View.VISIBLE);
            } else {
                leftButton.setVisibility(View.GONE);
            }

            feedbackTv.setVisibility(GONE);
            feedbackPriceTv.setVisibility(GONE);
        }

        leftButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.onLeftButtonClick();
                }
            }
        });

        feedbackTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.onFeedbackClick();
                }
            }
        });

        goMapGuideButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Casts the context to Activity, so the card must be inflated with an Activity
                // context or this click throws ClassCastException.
                SkipRouter.navigateToAmapRoute(((Activity) getContext()), new LatLng(region.latitude, region.longitude), region.buildingName);
            }
        });
    }

    /**
     * By this point the layout inflated in the constructor is attached, so the children can be
     * found by id.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        initViews();
    }

    public void setCallBack(Callback2 callBack) {
        this.callBack = callBack;
    }

    /**
     * onClaimTask and onSubmit come from the right button depending on whether the task is held;
     * the other three come from the left button, the feedback text and the photo-progress area.
     */
    public interface Callback2 {

        void onClaimTask();

        void onSubmit();

        void onLeftButtonClick();

        void onFeedbackClick();

        void onAreaClick();
    }
}
