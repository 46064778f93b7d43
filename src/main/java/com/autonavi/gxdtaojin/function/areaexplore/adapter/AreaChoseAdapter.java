/*
 * Shows a list of NearbyAreaBundle names as a single-choice row in which one index is highlighted.
 * The host supplies data through setAreaList and a callback through setOnItemClickListener. A tap
 * on an unhighlighted item moves selectedPosition, reports the new index, then rebinds every row
 * so both the old and the new highlight restyle. The selection index lives only in this adapter
 * and is not reset when the list is replaced.
 */
package com.autonavi.gxdtaojin.function.areaexplore.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.autonavi.gxdtaojin.R;

import java.util.ArrayList;
import java.util.List;

import com.autonavi.gxdtaojin.function.areaexplore.bundle.NearbyAreaBundle;

public class AreaChoseAdapter extends RecyclerView.Adapter<AreaChoseAdapter.AreaViewHolder> {

    private Context context;
    private ItemClickListener onItemClickListener;
    private List<NearbyAreaBundle> areaList = new ArrayList<>();
    /**
     * Starts at 0, so the first item shows as selected before any tap; with an empty list no row
     * matches it.
     */
    private int selectedPosition = 0;

    public AreaChoseAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public AreaChoseAdapter.AreaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AreaViewHolder(LayoutInflater.from(context).inflate(R.layout.item_area_explore_name, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AreaChoseAdapter.AreaViewHolder holder, int position) {
        NearbyAreaBundle area = areaList.get(holder.getAdapterPosition());
        holder.nameText.setText(area.areaName);

        // Both branches set typeface, color and background, so a recycled holder never keeps the
        // previous row's look.
        if (selectedPosition == holder.getAdapterPosition()) {
            holder.nameText.setTypeface(Typeface.create(Typeface.DEFAULT_BOLD, Typeface.BOLD));
            holder.nameText.setTextColor(context.getResources().getColor(R.color.white));
            holder.nameText.setBackground(context.getDrawable(R.drawable.bg_area_chose));
        } else {
            holder.nameText.setTypeface(Typeface.create(Typeface.DEFAULT_BOLD, Typeface.NORMAL));
            holder.nameText.setTextColor(context.getResources().getColor(R.color.color_fa565e));
            holder.nameText.setBackground(context.getDrawable(R.drawable.shape_solid_feeeee_radius_24px));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the row that is already selected does nothing, so the callback fires
                // only on a change; e.g. selected 0, tap row 2 gives selectedPosition 2 and
                // onItemClick(2).
                if (selectedPosition != holder.getAdapterPosition()) {
                    selectedPosition = holder.getAdapterPosition();
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(selectedPosition);
                    }
                    // A full refresh is used because both the previously selected row and the new
                    // one need rebinding.
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return areaList.size();
    }

    public void setAreaList(List<NearbyAreaBundle> nearbyAreaBundleList) {
        // Keeps the caller's list itself, and the selection index stays as it was.
        this.areaList = nearbyAreaBundleList;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    public class AreaViewHolder extends RecyclerView.ViewHolder {
        private TextView nameText;

        public AreaViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.chose_tv);
        }
    }
}
