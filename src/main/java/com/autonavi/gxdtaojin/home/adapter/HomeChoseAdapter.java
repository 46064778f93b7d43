/*
 * Drives the home page's list of mixed sections. HomeHolderFactory maps each HomeInfo to a view
 * type and creates the matching holder, and onBindViewHolder casts the holder back by that same
 * type to bind it. Types 1, 3, 4 and 6 are bound here; any other type gets a holder from the
 * factory but no bind call.
 */
package com.autonavi.gxdtaojin.home.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.autonavi.gxdtaojin.home.holder.ActivityBannerHolder;
import com.autonavi.gxdtaojin.home.holder.DailyTaskHolder;
import com.autonavi.gxdtaojin.home.holder.FastEntryHolder;
import com.autonavi.gxdtaojin.home.holder.QuestionRewardHolder;

import java.util.ArrayList;
import java.util.List;

import unnamed.HomeHolderFactory;
import unnamed.HomeInfo;
import unnamed.LogUtil;

/**
 *首页
 *
 */
public class HomeChoseAdapter extends RecyclerView.Adapter {

    public final static String TAG = "HomeChoseAdapter";
    public Context context;
    public List<HomeInfo> items = new ArrayList<>();

    public HomeChoseAdapter(Context mContext) {
        this.context = mContext;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type choice is left to HomeHolderFactory, so the numbers match what its createViewHolder
        // builds.
        return HomeHolderFactory.getViewType(items.get(position));
    }

    /**
     * Replaces all sections and redraws the whole list.
     */
    public void setItems(List<HomeInfo> dataList) {
        items.clear();
        items.addAll(dataList);
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the item, and each cast below depends on the factory
        // building that holder class for that number.
        int viewType = getItemViewType(position);
        HomeInfo item = items.get(position);
        LogUtil.log(TAG, "view type is:" + viewType);
        switch (viewType) {

            case 1://快捷入口
                ((FastEntryHolder) holder).bindData(context,item);
                break;
            case 3://每日任务
                ((DailyTaskHolder) holder).bindData(context,item);
                break;
            case 4://题库+答对收益
                ((QuestionRewardHolder) holder).bindData(context,item);
                break;
            case 6://banner
                ((ActivityBannerHolder) holder).bindData(context,item);
                break;

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return HomeHolderFactory.createViewHolder(context, parent, viewType);
    }



}
