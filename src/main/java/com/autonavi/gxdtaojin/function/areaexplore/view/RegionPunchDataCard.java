/*
 * Builds a card that shows one area's punch records as horizontally paged items. Each constructor
 * inflates the layout, finds the views, sets up a horizontal RecyclerView that snaps one page at a
 * time, binds the indicator to that list and creates the adapter. setData later attaches the
 * adapter and pushes the bundle's area name and header data into the card.
 */
package com.autonavi.gxdtaojin.function.areaexplore.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.areaexplore.adapter.RegionPunchDataAdapter;
import com.autonavi.gxdtaojin.widget.HIndicator;

import com.autonavi.gxdtaojin.function.areaexplore.bundle.HeaderBundle;

/**
 * 区域戳记录卡片
 */
public class RegionPunchDataCard extends LinearLayout {

    public final Context mContext;
    public RecyclerView mDataRecyclerView;
    public HIndicator mIndicator;
    public TextView mAreaNameTv;
    public RegionPunchDataAdapter mAdapter;

    public RegionPunchDataCard(Context context) {
        this(context, null);
    }

    public RegionPunchDataCard(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors both end here, so initViews runs once per instance, after mContext
     * is set.
     */
    public RegionPunchDataCard(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Assigned before initViews because inflation and the layout manager both use mContext.
        mContext = context;
        initViews();
    }

    public final void initViews() {
        inflate(mContext, R.layout.layout_area_explore_region_punch_data_card, this);
        mDataRecyclerView = findViewById(R.id.data_recycler_view);
        mIndicator = findViewById(R.id.indicator);
        mAreaNameTv = findViewById(R.id.area_name_tv);

        LinearLayoutManager linearLayoutManager =new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        mDataRecyclerView.setLayoutManager(linearLayoutManager);
        // 设置捕捉到当前Item居中
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(mDataRecyclerView);

        mIndicator.bindRecyclerView(mDataRecyclerView);

        // The adapter is only created here; it is not attached until the first non-null model
        // reaches setData, so the list stays empty until then.
        mAdapter = new RegionPunchDataAdapter(getContext());
    }

    public void setData(@Nullable HeaderBundle model) {
        // A null model returns early, so the card keeps whatever it showed before.
        if (model == null) {
            return;
        }

        mAreaNameTv.setText(model.areaName);

        // The same adapter instance is attached again on each call before the new header data is
        // handed to it.
        mDataRecyclerView.setAdapter(mAdapter);
        mAdapter.setHeaderData(model);
    }
}
