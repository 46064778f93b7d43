/*
 * Shows a card for one region with its image, its name and whether the user has checked in today,
 * and opens a web page from its action text. All three constructors reach the three-argument one,
 * which inflates the card layout into this view and looks up the child views. bindData fills them
 * from a HeaderBundle and sets the click handler that builds the page address.
 */
package com.autonavi.gxdtaojin.function.areaexplore.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.map.poiroad.detail.view.H5WebViewActivity;

import java.util.HashMap;
import java.util.Map;

import com.autonavi.gxdtaojin.function.areaexplore.bundle.HeaderBundle;
import unnamed.SkipRouter;
import unnamed.DensityUtil;
import unnamed.ClickUtil;
import unnamed.ImageLoader;
import unnamed.ToastUtils;

public class RegionPunchCard extends LinearLayout {
    /**
     * Kept for loading images and starting the web activity after construction.
     */
    public final Context context;
    public ImageView areaImage;
    public TextView areaNameText;
    public TextView punchStatusText;
    public TextView operationText;
    public RegionPunchCard(Context context) {
        this(context, null);
    }

    public RegionPunchCard(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RegionPunchCard(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        initViews();
    }

    /**
     * Inflating with this view as the parent attaches the layout's children directly, so
     * findViewById on this view finds them.
     */
    public final void initViews() {
        View.inflate(context, R.layout.layout_area_explore_region_punch_card, this);
        areaImage = findViewById(R.id.area_iv);
        areaNameText = findViewById(R.id.area_name_tv);
        punchStatusText = findViewById(R.id.punch_status_tv);
        operationText = findViewById(R.id.operation_tv);
    }

    /**
     * A null bundle returns early and leaves whatever was bound before. Each call replaces the
     * click listener, so the latest jumpUrl and area id are the ones used.
     */
    public void bindData(@Nullable final HeaderBundle info, final String jumpUrl) {
        if (info == null) {
            return;
        }
        areaNameText.setText(info.areaName);
        // The image gets 4 dp rounded corners, and the default drawable is passed alongside the
        // URL.
        ImageLoader.displayRounded(context, info.picUrl, R.drawable.ic_home_area_explore_default, DensityUtil.dpToPx(4), areaImage);
        // checkInToday decides both the status text and the action label.
        punchStatusText.setText(info.checkInToday ? "今日已打卡" : "今日尚未打卡");
        operationText.setText(info.checkInToday ? "积分换好物" : "打卡领奖");
        operationText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.isFastClick()) {
                    return;
                }

                // An empty or null jumpUrl shows a toast and opens nothing.
                if (TextUtils.isEmpty(jumpUrl)) {
                    ToastUtils.show("区域打卡地址为空");
                } else {
                    // Passes the region id to SkipRouter.buildH5UrlWithParams as the region_id parameter
                    // before opening the page.
                    Map<String, String> map = new HashMap<>(1);
                    map.put("region_id", info.areaId);
                    String finalUrl = SkipRouter.buildH5UrlWithParams(jumpUrl, map);
                    H5WebViewActivity.start(RegionPunchCard.this.context, finalUrl, false, true);
                }
            }
        });
    }
}
