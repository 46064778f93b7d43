/*
 * Drives a single-choice row of three fixed filter labels for the time-limit task list. The
 * constructor fills the items. onBindViewHolder styles each row as selected or not by comparing
 * its position to selectedIndex. A tap on an unselected row moves selectedIndex, redraws all rows
 * and tells the listener. Only one row is highlighted at a time because the highlight comes solely
 * from selectedIndex.
 */
package com.autonavi.gxdtaojin.function.timelimittask.adapter;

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

import com.autonavi.gxdtaojin.function.timelimittask.bundle.LabelBundle;

public class LabelChoseAdapter extends RecyclerView.Adapter<LabelChoseAdapter.ChoseViewHolder> {

    public Context context;
    public List<LabelBundle> items = new ArrayList<>();

    /**
     * Position of the highlighted row; it starts at 0, the first label.
     */
    public int selectedIndex = 0;

    public LabelChoseAdapter(Context context) {
        this.context = context;
        initItems();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ChoseViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public ChoseViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.chose_tv);
        }
    }

    public final void initItems(){
        // Each label carries a name and an id, and here the ids match positions 0, 1 and 2.
        items.add(new LabelBundle("全部",0));
        items.add(new LabelBundle("仅看可打卡",1));
        items.add(new LabelBundle("新店信号",2));
    }

    @Override
    public void onBindViewHolder(@NonNull ChoseViewHolder holder, int position) {
        holder.titleView.setText(items.get(position).labelName);

        // Both branches set typeface, color and background, because a recycled holder would
        // otherwise keep the style of the row it showed before.
        if (selectedIndex == position) {
            holder.titleView.setTypeface(Typeface.create(Typeface.DEFAULT_BOLD, Typeface.BOLD));
            holder.titleView.setTextColor(context.getResources().getColor(R.color.color_fd9800));
            holder.titleView.setBackground(context.getDrawable(R.drawable.shape_solid_12fd9800_radius_36px));
        } else {
            holder.titleView.setTypeface(Typeface.create(Typeface.DEFAULT_BOLD, Typeface.NORMAL));
            holder.titleView.setTextColor(context.getResources().getColor(R.color.black_alpha_90));
            holder.titleView.setBackground(context.getDrawable(R.drawable.shape_solid_66000000_radius_36px));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the row that is already selected does nothing and does not notify the
                // listener. Example: with selectedIndex 0, a tap on position 2 sets it to 2 and
                // rebinds every row so row 0 loses its highlight. It then reports position 2 with
                // the 新店信号 label.
                if (selectedIndex != position) {
                    selectedIndex = position;
                    notifyDataSetChanged();

                    if (itemClickListener != null) {
                        itemClickListener.onItemSelected(position, items.get(position));
                    }
                }
            }
        });
    }

    @NonNull
    @Override
    public ChoseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ChoseViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_time_limit_label, parent, false));
    }


    /**
     * Optional; when it is null, the selection still changes but no one is told.
     */
    public OnChoseItemClickListener itemClickListener;

    public void setOnItemClickListener(OnChoseItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnChoseItemClickListener {
        void onItemSelected(int position, LabelBundle bundle);
    }
}
