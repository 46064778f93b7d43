/*
 * Shows a list of label strings as tags, giving the first tag an accent style and every other tag
 * a muted style.
 */
package com.autonavi.gxdtaojin.function.timelimittask.adapter;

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

import com.autonavi.gxdtaojin.function.timelimittask.bundle.LabelBundle;

public class LabelTaskAdapter extends RecyclerView.Adapter<LabelTaskAdapter.TaskViewHolder> {

    public Context context;

    /**
     * Holds the list passed in rather than a copy, so it must be non-null, and later changes to it
     * appear only after a notify call.
     */
    public List<String> labels;
    public LabelTaskAdapter(Context context,List<String> taskLabels) {
        new ArrayList<>();
        this.context = context;
        labels = taskLabels;
    }

    @Override
    public int getItemCount() {
        return labels.size();
    }

    @Override
    public void onBindViewHolder(@NonNull TaskViewHolder holder, int position) {
        holder.titleView.setText(labels.get(position));

        // Both branches set color and background because holders are reused and would otherwise
        // keep the previous row's style. For example, position 0 gets the accent color and
        // position 3 gets the muted one.
        if(position == 0){
            holder.titleView.setTextColor(context.getResources().getColor(R.color.color_FF5E33));
            holder.titleView.setBackground(context.getDrawable(R.drawable.shape_solid_fff3f0_radius_4px));
        }
        else{
            holder.titleView.setTextColor(context.getResources().getColor(R.color.color_5c6a86));
            holder.titleView.setBackground(context.getDrawable(R.drawable.shape_solid_145c6a86_radius_4px));
        }
    }

    @NonNull
    @Override
    public TaskViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TaskViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_time_limit_task_label,parent,false));
    }


    public class TaskViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public TaskViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.label_tv);
        }
    }

    /**
     * Callback shape for reporting a chosen label together with its position and bundle.
     */
    public interface OnLabelSelectListener{
        void onLabelSelected(int position, LabelBundle labelItem);
    }
}
