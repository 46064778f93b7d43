/*
 * Shows road report reasons in a RecyclerView, one row per ReasonItem with its label and icon.
 * setReasons copies the given list into the adapter's own list and redraws all rows. Each bind
 * stores the row position as the view's tag. The click listener attached when the view is created
 * reads that tag back to find the ReasonItem it hands to OnItemClickListener.
 */
package com.autonavi.gxdtaojin.function.map.poiroad.report;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import com.autonavi.gxdtaojin.R;

import java.util.ArrayList;

public class RoadReportReasonListAdapter extends RecyclerView.Adapter<RoadReportReasonListAdapter.ViewHolder> {
    public ArrayList<ReasonItem> reasons;
    public OnItemClickListener listener;

    public RoadReportReasonListAdapter() {
        reasons = new ArrayList<>();
    }

    /**
     * The caller's list is copied, so later changes to it show only after another setReasons.
     * dataSource must be non-null because addAll is called on it.
     */
    public void setReasons(ArrayList<ReasonItem> dataSource) {
        reasons.clear();
        reasons.addAll(dataSource);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RoadReportReasonListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_road_report_reason_list_item, null);
        RoadReportReasonListAdapter.ViewHolder holder = new RoadReportReasonListAdapter.ViewHolder(view);
        // Attached once per created view, not per bind, so the item is looked up from the tag at
        // click time. A recycled view then reports its current position.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    Integer index = (Integer) v.getTag();
                    // The tag stays null until the view is first bound.
                    if (index == null) {
                        return;
                    }
                    ReasonItem reason = reasons.get(index);
                    if (reason != null) {
                        listener.onItemClick(reason);
                    }
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RoadReportReasonListAdapter.ViewHolder holder, int position) {
        ReasonItem item = reasons.get(position);
        holder.label.setText(item.reasonRes);
        holder.icon.setImageResource(item.drawableId);
        // The click handler reads this bind position back from the tag.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return reasons.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView label;
        public ImageView icon;

        public ViewHolder(View itemView) {
            super(itemView);
            label = (TextView) itemView.findViewById(R.id.reason_label);
            icon = (ImageView) itemView.findViewById(R.id.reason_img);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(ReasonItem item);
    }

    /**
     * 道路事件Item
     *
     */
    public static class ReasonItem {
        @DrawableRes
        public int drawableId;
        @StringRes
        public int reasonRes;
        /**
         * Not used by the adapter; it reaches the listener inside the clicked ReasonItem.
         */
        public int roadEvent;

        public ReasonItem(@DrawableRes int drawableId, @StringRes int reason, int roadEvent) {
            this.drawableId = drawableId;
            this.reasonRes = reason;
            this.roadEvent = roadEvent;
        }
    }

}
