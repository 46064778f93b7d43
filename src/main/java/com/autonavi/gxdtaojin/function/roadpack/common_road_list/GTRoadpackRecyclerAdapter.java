/*
 * Feeds a RecyclerView with rows built from a list of item bundles, where every row shares the one
 * view type chosen by setItemViewType. onCreateViewHolder asks createItemView for the item view of
 * that type and hands the current click listener to the new holder. onBindViewHolder then passes
 * the bundle at the row's position to the holder, which gives it to the view. setBundles keeps the
 * given list by reference and triggers a full refresh.
 */
package com.autonavi.gxdtaojin.function.roadpack.common_road_list;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.autonavi.gxdtaojin.function.roadpack.common_road_list.item_view.AbstractRoadpackRecyclerItemView;
import com.autonavi.gxdtaojin.function.roadpack.common_road_list.item_view.GTRoadpackRecyclerGetTaskItemView;
import com.autonavi.gxdtaojin.function.roadpack.common_road_list.item_view.GTRoadpackRecyclerRecordListItemView;
import com.autonavi.gxdtaojin.function.roadpack.common_road_list.item_view.GTRoadpackRecyclerWorkListItemView;

import java.util.List;

import com.autonavi.gxdtaojin.function.roadpack.common_road_list.view_bundle.GTRoadpackRecyclerBaseItemBundle;

public class GTRoadpackRecyclerAdapter extends RecyclerView.Adapter<GTRoadpackRecyclerViewHolder> {

    @GTRoadpackRecyclerView.ItemViewType
    public int itemViewType;
    public List<? extends GTRoadpackRecyclerBaseItemBundle> bundles;
    public GTRoadpackRecyclerView.OnItemClickListener itemClickListener;

    @Override
    public GTRoadpackRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The viewType argument is not read; the field is used instead, which matches because
        // getItemViewType returns that same field for every position.
        AbstractRoadpackRecyclerItemView contentView = createItemView(itemViewType, parent.getContext());
        GTRoadpackRecyclerViewHolder holder = new GTRoadpackRecyclerViewHolder(contentView);
        // The listener is copied into the holder when it is created, so a listener set after
        // holders exist reaches only holders created later.
        holder.setItemClickListener(itemClickListener);
        return holder;
    }

    public final AbstractRoadpackRecyclerItemView createItemView(@GTRoadpackRecyclerView.ItemViewType int viewType, Context context) {
        switch (viewType) {
            case GTRoadpackRecyclerView.VIEW_TYPE_GET_TASK:
                return new GTRoadpackRecyclerGetTaskItemView(context);

            case GTRoadpackRecyclerView.VIEW_TYPE_RECORD_LIST:
                return new GTRoadpackRecyclerRecordListItemView(context);

            case GTRoadpackRecyclerView.VIEW_TYPE_WORK_LIST:
                return new GTRoadpackRecyclerWorkListItemView(context);

            default:
                // Reached for any value outside the three declared constants, before any holder is
                // made.
                throw new IllegalArgumentException("未知的ItemViewType类型！");
        }
    }

    @Override
    public void onBindViewHolder(GTRoadpackRecyclerViewHolder holder, int position) {
        holder.bind(bundles.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never asked to index into it.
        return bundles == null || bundles.size() == 0 ? 0 : bundles.size();
    }

    @Override
    public int getItemViewType(int position) {
        return itemViewType;
    }

    public void setBundles(List<? extends GTRoadpackRecyclerBaseItemBundle> bundles) {
        this.bundles = bundles;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(GTRoadpackRecyclerView.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setItemViewType(@GTRoadpackRecyclerView.ItemViewType int itemViewType) {
        this.itemViewType = itemViewType;
    }
}
