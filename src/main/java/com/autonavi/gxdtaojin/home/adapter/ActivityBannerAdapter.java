/*
 * Feeds banners to a RecyclerView as an endless loop. With more than one banner it reports
 * Integer.MAX_VALUE items and maps each position back onto the list with position % size. Every
 * banner, whatever its type, is shown with a CommonBannerHolder inflated from item_common_banner.
 */
package com.autonavi.gxdtaojin.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.home.holder.CommonBannerHolder;

import java.util.ArrayList;
import java.util.List;

import unnamed.BannerInfo;

/**
 *banner 适配器
 */
public class ActivityBannerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * 3 is both the only view type this adapter returns and the case label matched against
     * BannerInfo.type.
     */
    public final int bannerViewType = 3;
    public List<BannerInfo> banners = new ArrayList<>() ;
    public Context context;

    public ActivityBannerAdapter(Context mContext){
        this.context = mContext;
    }

    @Override
    public int getItemCount() {
        // One banner gives a count of 1, so it does not loop. An empty list gives 0, so no
        // position is bound and the modulo below never divides by zero.
        return banners.size() > 1 ? Integer.MAX_VALUE : banners.size();
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;
        // Example: with 3 banners, position 7 maps to index 7 % 3 = 1.
        int index = position % banners.size();
        int type = banners.get(index).type;
        // Both branches yield bannerViewType, so banners of unknown type still render as common
        // banners.
        switch (type) {
            case bannerViewType:
                viewType = bannerViewType;
                break;

            default:
                viewType = bannerViewType;
                break;
        }
        return viewType;
    }

    /**
     * Copies into the adapter's own list, so later edits to the caller's list are not seen until
     * setBanners is called again.
     */
    public void setBanners(List<BannerInfo> banners) {
        this.banners.clear();
        this.banners.addAll(banners);
        notifyDataSetChanged();
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int index = position % banners.size();

        if(getItemViewType(position) == bannerViewType){
            ((CommonBannerHolder)holder).bindData(context, banners.get(index));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // The default branch inflates the same layout, so every view type gets a
        // CommonBannerHolder, which the cast in onBindViewHolder relies on.
        switch (viewType){
            case bannerViewType:
                View bannerView = LayoutInflater.from(context).inflate(R.layout.item_common_banner, parent,false);
                holder = new CommonBannerHolder(bannerView);
                break;
            default:
                View bannerView1 = LayoutInflater.from(context).inflate(R.layout.item_common_banner, parent,false);
                holder = new CommonBannerHolder(bannerView1);
                break;
        }

        return holder;
    }




}
