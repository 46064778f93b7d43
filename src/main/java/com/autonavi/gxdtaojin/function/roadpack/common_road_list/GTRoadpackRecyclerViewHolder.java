/*
 * Holds one roadpack item view, pushes a bundle into it on bind, and turns a tap on the whole row
 * into an OnItemClickListener call carrying the view and the bundle it currently shows.
 */
package com.autonavi.gxdtaojin.function.roadpack.common_road_list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.autonavi.gxdtaojin.function.roadpack.common_road_list.item_view.AbstractRoadpackRecyclerItemView;

import com.autonavi.gxdtaojin.function.roadpack.common_road_list.view_bundle.GTRoadpackRecyclerBaseItemBundle;

public class GTRoadpackRecyclerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public GTRoadpackRecyclerView.OnItemClickListener listener;


    public GTRoadpackRecyclerViewHolder(AbstractRoadpackRecyclerItemView itemView) {
        super(itemView);
        // The holder itself is the row's click handler, so every tap on the row lands in onClick
        // below.
        itemView.setOnClickListener(this);
    }

    public void setItemClickListener(GTRoadpackRecyclerView.OnItemClickListener listener) {
        this.listener = listener;
    }

    public void bind(GTRoadpackRecyclerBaseItemBundle bundle) {
        AbstractRoadpackRecyclerItemView view = (AbstractRoadpackRecyclerItemView) itemView;
        view.setBundle(bundle);
    }

    @Override
    public void onClick(View view) {
        if (!(itemView instanceof AbstractRoadpackRecyclerItemView)) {
            return;
        }
        AbstractRoadpackRecyclerItemView itemView = (AbstractRoadpackRecyclerItemView) this.itemView;
        // The bundle is read from the view at tap time, so it is the last one stored there, and it
        // is null if setBundle has not stored one yet.
        GTRoadpackRecyclerBaseItemBundle bundle = itemView.getBundle();
        if (listener != null) {
            listener.onItemClick(itemView, bundle);
        }
    }
}
