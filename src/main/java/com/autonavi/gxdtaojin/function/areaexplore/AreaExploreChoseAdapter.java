/*
 * Shows a list of AreaExploreChoseInfo entries in a RecyclerView, where each entry's view type
 * comes from AreaExploreChoseHelp.getType. AreaExploreChoseHelp.createViewHolder builds a holder
 * for each type, and onBindViewHolder casts it to the holder class for that type and calls its
 * bind with the context and the entry. Types 1 to 7 each map to one holder class; any other type
 * is left unbound.
 */
package com.autonavi.gxdtaojin.function.areaexplore;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.autonavi.gxdtaojin.function.areaexplore.holder.ExploreTaskHolder;
import com.autonavi.gxdtaojin.function.areaexplore.holder.FooterHolder;
import com.autonavi.gxdtaojin.function.areaexplore.holder.HeaderHolder;
import com.autonavi.gxdtaojin.function.areaexplore.holder.IncreasePriceHolder;
import com.autonavi.gxdtaojin.function.areaexplore.holder.IncreasePriceTaskHolder;
import com.autonavi.gxdtaojin.function.areaexplore.holder.NearByHolder;
import com.autonavi.gxdtaojin.function.areaexplore.holder.PointGiftHolder;

import java.util.ArrayList;
import java.util.List;

import com.autonavi.gxdtaojin.function.areaexplore.bundle.AreaExploreChoseInfo;
import unnamed.Logger;

public class AreaExploreChoseAdapter extends RecyclerView.Adapter{


    /**
     * Public and changed in place by setItems; changing it from outside without calling a notify
     * method leaves the RecyclerView showing stale rows.
     */
    public List<AreaExploreChoseInfo> items = new ArrayList<>();

    public Context context;

    public static final String TAG = "AreaExploreChoseAdapter";

    public AreaExploreChoseAdapter(Context mContext) {
        context = mContext;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type is worked out again from the entry on each call, so it follows whatever the
        // entry holds at that moment.
        return AreaExploreChoseHelp.getType(items.get(position));
    }

    /**
     * Copies the given entries into the adapter's own list rather than keeping the caller's list;
     * a null list makes addAll throw NullPointerException after the old entries were already
     * cleared.
     */
    public void setItems(List<AreaExploreChoseInfo> datas){
        items.clear();
        items.addAll(datas);
        // Redraws every row, since no finer change is reported.
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Each cast below depends on createViewHolder having returned, for the same type number,
        // the holder class named in that case; a mismatch throws ClassCastException.
        int viewType = getItemViewType(position);
        AreaExploreChoseInfo item = items.get(position);
        Logger.log(TAG, "view type is:"+viewType);
        switch (viewType){
            case 1:
                HeaderHolder headerHolder = (HeaderHolder) holder;
                headerHolder.bind(context, item);
                break;
            case 2:
                NearByHolder nearByHolder = (NearByHolder) holder;
                nearByHolder.bind(context, item);
                break;
            case 3:
                PointGiftHolder pointGiftHolder = (PointGiftHolder) holder;
                pointGiftHolder.bind(context, item);
                break;
            case 4:
                FooterHolder footerHolder = (FooterHolder) holder;
                footerHolder.bind(context, item);
                break;
            case 5:
                IncreasePriceHolder incPriceHolder = (IncreasePriceHolder) holder;
                incPriceHolder.bind(context, item);
                break;
            case 6:
                IncreasePriceTaskHolder incPriceTaskHolder = (IncreasePriceTaskHolder) holder;
                incPriceTaskHolder.bind(context, item);
                break;
            case 7:
                ExploreTaskHolder exploreTaskHolder = (ExploreTaskHolder) holder;
                exploreTaskHolder.bind(context, item);
                break;
            // A type outside 1 to 7 leaves the holder unbound, so its row keeps whatever content
            // it had before.
            default:
                break;
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return AreaExploreChoseHelp.createViewHolder(context, parent, viewType);
    }


}
