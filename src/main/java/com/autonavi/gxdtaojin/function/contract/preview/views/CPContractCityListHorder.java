/*
 * Holds one city row and passes taps on it to the listener the adapter supplied. The tap carries
 * the bundle the row was last updated with.
 */
package com.autonavi.gxdtaojin.function.contract.preview.views;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class CPContractCityListHorder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private CPContractCityList.OnItemClickListener onItemClickListener;

    public CPContractCityListHorder(@NonNull CPContractCityListItem itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // With no listener set, the tap is ignored. The bundle passed on is null if the row was
        // never bound.
        if (onItemClickListener != null) {
            onItemClickListener.onClick(((CPContractCityListItem) itemView).getmItemBundle());
        }
    }

    public void setOnItemClickListener(CPContractCityList.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void updateItemView(CPContractCityListAdapter.ItemBundle itemBundle) {
        ((CPContractCityListItem) itemView).updateByBundle(itemBundle);
    }
}
