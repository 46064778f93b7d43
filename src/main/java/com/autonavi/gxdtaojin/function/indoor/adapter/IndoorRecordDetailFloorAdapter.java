/*
 * Renders floor names as selectable chips and reports taps to a listener. selectedPosition marks
 * the highlighted chip and starts at 0. Tapping a different chip moves the selection, calls the
 * listener with the new position and rebinds every row so the old chip loses its highlight.
 * setFloors replaces the names and rebinds but leaves selectedPosition unchanged.
 */
package com.autonavi.gxdtaojin.function.indoor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.autonavi.gxdtaojin.R;

import java.util.ArrayList;
import java.util.List;

/**
 * IndoorRecordDetailFloorAdapter 提供楼层滑动的楼层名的适配器
 */
public class IndoorRecordDetailFloorAdapter extends RecyclerView.Adapter<IndoorRecordDetailFloorAdapter.FloorViewHolder> {
    private List<String> floors = new ArrayList<>();
    private Context context;

    /**
     * Index of the highlighted chip. It starts at the first floor, which the activity also shows
     * first.
     */
    private int selectedPosition = 0;
    private OnItemClickListener itemClickListener;

    public IndoorRecordDetailFloorAdapter(Context context, OnItemClickListener clickListener) {
        this.context = context;
        this.itemClickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return floors.size();
    }

    @Override
    public void onBindViewHolder(@NonNull FloorViewHolder holder, int position) {
        holder.labelView.setText(floors.get(holder.getAdapterPosition()));

        // The selected chip and the others use different text color and background resources.
        if (holder.getAdapterPosition() == selectedPosition) {
            holder.labelView.setTextColor(context.getResources().getColor(R.color.color_1A66FF));
            holder.labelView.setBackground(context.getResources().getDrawable(R.drawable.shape_solid_0f1a66ff_radius_28px));
        } else {
            holder.labelView.setTextColor(context.getResources().getColor(R.color.black_alpha_90));
            holder.labelView.setBackground(context.getResources().getDrawable(R.drawable.shape_solid_08000000_radius_28px));
        }

        // A fresh listener is set on each bind and reads the holder's adapter position at click
        // time, not at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the chip that is already selected does nothing, so the listener never
                // fires twice in a row for the same floor.
                if (holder.getAdapterPosition() != selectedPosition) {
                    selectedPosition = holder.getAdapterPosition();
                    itemClickListener.onItemClick(holder.getAdapterPosition());
                    // Rebinds all rows so both the old and the new selection redraw.
                    notifyDataSetChanged();
                }
            }
        });
    }

    @NonNull
    @Override
    public FloorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FloorViewHolder(LayoutInflater.from(context).inflate(R.layout.item_indoor_record_detail_floor, parent, false));
    }

    public void setFloors(List<String> names) {
        // Keeps the caller's list by reference.
        this.floors = names;
        notifyDataSetChanged();
    }

    public class FloorViewHolder extends RecyclerView.ViewHolder {
        private TextView labelView;

        public FloorViewHolder(View itemView) {
            super(itemView);
            labelView = itemView.findViewById(R.id.label_tv);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
