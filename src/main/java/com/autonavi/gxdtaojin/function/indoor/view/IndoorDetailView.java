/*
 * Shows one indoor project's details: name, type, distance, a horizontal row of tags, the shop
 * price, estimated totals, and buttons for the task, feedback, an info page and map navigation.
 * After inflation, bindData copies a ProjectInfo into the children and registers every click
 * listener. Task and feedback clicks are forwarded to a DetailCallback set through setCallBack,
 * while the info and navigation buttons act directly.
 */
package com.autonavi.gxdtaojin.function.indoor.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.amap.api.maps.model.LatLng;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.others.ColorfulString;
import com.autonavi.gxdtaojin.function.indoor.adapter.IndoorDetailLabelAdapter;
import com.autonavi.gxdtaojin.function.webview.WebViewActivity;
import com.autonavi.gxdtaojin.widget.HorizontalRecyclerView;
import com.autonavi.gxdtaojin.widget.IconTextButton;

import java.util.Locale;

import unnamed.ColorUtil;
import unnamed.DisplayUtils;
import unnamed.ProjectInfo;
import unnamed.SkipRouter;

public class IndoorDetailView extends ConstraintLayout {

    public TextView nameTv;

    public TextView addressTv;

    public TextView distanceTv;

    public TextView shopPriceTv;

    public HorizontalRecyclerView recyclerView;

    public TextView infoTv;

    public TextView goInfoBtn;

    public TextView feedbackTv;

    public TextView leftButton;
    public TextView rightButton;

    public IconTextButton goMapGuideBtn;
    public IndoorDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(getContext(), R.layout.view_indoor_detail, this);
    }

    /**
     * Receives forwarded clicks: the left button, the right button split by sold state into doing
     * or receiving a task, and the feedback text.
     */
    public interface DetailCallback {
        void onLeftButtonClick();

        void onDoTask();

        void onReceiveTask();

        void onFeedbackClick();
    }

    /**
     * Read at click time, not at bind time, so a callback set after bindData still gets clicks;
     * while it is null each forwarded click is dropped.
     */
    public DetailCallback callBack;

    public void initViews() {
        nameTv = findViewById(R.id.name_tv);
        addressTv = findViewById(R.id.address_tv);
        distanceTv = findViewById(R.id.distance_tv);
        recyclerView = findViewById(R.id.recycler_view);
        shopPriceTv = findViewById(R.id.shop_price_tv);
        infoTv = findViewById(R.id.info_tv);
        goInfoBtn = findViewById(R.id.go_info_btn);
        feedbackTv = findViewById(R.id.feedback_tv);
        leftButton = findViewById(R.id.left_button);
        rightButton = findViewById(R.id.right_button);
        goMapGuideBtn = findViewById(R.id.btn_go_map_guide);
    }

    /**
     * Fills every child from projectInfo and re-registers each listener; calling it again replaces
     * the adapter and listeners instead of stacking them.
     */
    public void bindData(ProjectInfo projectInfo) {
        nameTv.setText(projectInfo.name);

        addressTv.setText(projectInfo.typeName);

        distanceTv.setText(projectInfo.distanceText());

        // A fresh horizontal layout manager and adapter are set on each bind, so the row shows
        // only this project's tags.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        recyclerView.setAdapter(new IndoorDetailLabelAdapter(getContext(), projectInfo.tags));

        // Three parts in one spannable: a bold label at 14dp, the unit price at 24dp and a unit
        // suffix at 14dp. The price always has two decimals with a dot separator, e.g. 12.5
        // becomes 12.50.
        shopPriceTv.setText(new ColorfulString(
                new ColorfulString.Part("店铺底价 ", ColorUtil.parseColor("#e6000000"), Typeface.BOLD,
                        DisplayUtils.dipToPxTyped(getContext(), 14)),
                new ColorfulString.Part(String.format(Locale.CHINA, "%.02f", projectInfo.unitPrice), ColorUtil.parseColor("#FF5E33"), Typeface.BOLD,
                        DisplayUtils.dipToPxTyped(getContext(), 24)),
                new ColorfulString.Part(" 元", ColorUtil.parseColor("#FF5E33"), Typeface.BOLD,
                        DisplayUtils.dipToPxTyped(getContext(), 14))
        ).getSpannable());
        infoTv.setText(new ColorfulString(
                new ColorfulString.Part("预估最高总价：", ColorUtil.parseColor("#de000000"), Typeface.NORMAL, DisplayUtils.dipToPxTyped(getContext(), 12)),
                new ColorfulString.Part(projectInfo.totalPriceText(), ColorUtil.parseColor("#FF5E33"), Typeface.NORMAL, DisplayUtils.dipToPxTyped(getContext(), 12)),
                new ColorfulString.Part("   预估店铺数：", ColorUtil.parseColor("#de000000"), Typeface.NORMAL, DisplayUtils.dipToPxTyped(getContext(), 12)),
                new ColorfulString.Part(projectInfo.houseCountText(), ColorUtil.parseColor("#FF5E33"), Typeface.NORMAL, DisplayUtils.dipToPxTyped(getContext(), 12))
        ).getSpannable());

        // A sold project shows the left button and labels the right one for doing the task;
        // otherwise the left button is GONE and the right one offers to receive the task.
        if (projectInfo.sold) {
            rightButton.setText("做任务");
            leftButton.setVisibility(View.VISIBLE);
        } else {
            rightButton.setText("领取任务");
            leftButton.setVisibility(View.GONE);
        }

        leftButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.onLeftButtonClick();
                }
            }
        });

        rightButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    // projectInfo.sold is read on click, so the dispatched event matches the label
                    // only while the object is left unchanged after bindData.
                    if (projectInfo.sold) {
                        callBack.onDoTask();
                    } else {
                        callBack.onReceiveTask();
                    }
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

        goInfoBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.openUrl(getContext(), "https://cache.example/activity/lowcode/h5/ZIIfs5Eh/index.html?t=1678265940257");
            }
        });

        // The context is cast to Activity, so this view must be created with an Activity context
        // or the click throws ClassCastException. The target is built from latitude then
        // longitude, with the project name as its label.
        goMapGuideBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SkipRouter.navigateToAmapRoute((Activity) getContext(),
                        new LatLng(projectInfo.latitude, projectInfo.longitude),
                        projectInfo.name);
            }
        });
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    public void setCallBack(DetailCallback callBack) {
        this.callBack = callBack;
    }
}
