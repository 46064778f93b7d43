/*
 * Floating city picker that inflates its own layout and hosts a RecyclerView backed by
 * CPContractCityListAdapter. City data, the click listener and the selected index pass straight
 * through to that adapter. Call setCityBundles before the list is first laid out, because the
 * adapter reads its list directly. A click on the RecyclerView itself hides the whole picker.
 */
package com.autonavi.gxdtaojin.function.contract.preview.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.contract.preview.model.ContractPreviewCityInfoData;

import java.util.List;

/**
 * 城市列表浮窗
 */
public class CPContractCityList extends LinearLayout {

    private RecyclerView recyclerView;
    private CPContractCityListAdapter adapter;
    private OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onClick(CPContractCityListAdapter.ItemBundle itemBundle);
    }

    public CPContractCityList(Context context) {
        super(context);
        initView(context);
    }

    public CPContractCityList(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CPContractCityList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context,R.layout.contract_preview_citylist,this);
        adapter = new CPContractCityListAdapter();
        recyclerView = findViewById(lorvario.taskdb.R.id.recycler_view);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        recyclerView.setOnClickListener(view -> hideOnClick(view));
    }

    private void hideOnClick(View view) {
        this.setVisibility(View.GONE);
    }

    public void setCityBundles(List<ContractPreviewCityInfoData.CityInfo> cityBundles) {
        adapter.setData(cityBundles);
    }

    /**
     * The adapter gives the listener to each holder only when it creates that holder. A listener
     * set after rows exist therefore reaches only rows created later.
     */
    public void setItemOnClick(OnItemClickListener onItemClickListener) {
        itemClickListener = onItemClickListener;
        adapter.setOnItemClickListener(onItemClickListener);
    }

    /**
     * Setting the index alone would not repaint anything, so the whole list is rebound. Each row
     * compares its adapter position with this index to choose its text color.
     */
    public void setSelectedItem(int idex) {
        adapter.setSelectedIdex(idex);
        adapter.notifyDataSetChanged();
    }
}
