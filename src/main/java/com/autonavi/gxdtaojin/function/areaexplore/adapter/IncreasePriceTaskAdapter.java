/*
 * Binds IncreasePriceTaskBundle entries into rows with title, subtitle, tag image, reward text and
 * one action button. The button's label, enabled state and background follow the task's numeric
 * status. Only the button reports taps to the host, as a row position through ItemClickListener.
 */
package com.autonavi.gxdtaojin.function.areaexplore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.autonavi.gxdtaojin.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ImageLoader;
import com.autonavi.gxdtaojin.function.areaexplore.bundle.IncreasePriceTaskBundle;

public class IncreasePriceTaskAdapter extends RecyclerView.Adapter<IncreasePriceTaskAdapter.TaskViewHolder> {

    private Context context;
    private List<IncreasePriceTaskBundle> taskList = new ArrayList<>();
    private ItemClickListener onItemClickListener;

    public IncreasePriceTaskAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public TaskViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TaskViewHolder(LayoutInflater.from(context).inflate(R.layout.item_area_explore_increase_price_task, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TaskViewHolder holder, int position) {
        IncreasePriceTaskBundle task = taskList.get(holder.getAdapterPosition());
        holder.titleText.setText(task.title);
        holder.subtitleText.setText(task.subTitle);
        // Loads the tag picture from tagUrl, with no placeholder argument.
        ImageLoader.load(context, task.tagUrl, holder.labelImage);
        holder.rewardText.setText(task.rewardTag);
        // Status 0 and 1 share the active gradient background and differ only in label; status 2
        // uses the faded background and disables the button.
        switch (task.status) {
            case 0:
                holder.actionButton.setText("去完成");
                holder.actionButton.setEnabled(true);
                holder.actionButton.setBackground(context.getResources().getDrawable(R.drawable.shape_ff5b5f_fc9132_lr_12dp));
                break;
            case 1:
                holder.actionButton.setText("领取奖励");
                holder.actionButton.setEnabled(true);
                holder.actionButton.setBackground(context.getResources().getDrawable(R.drawable.shape_ff5b5f_fc9132_lr_12dp));
                break;
            case 2:
                holder.actionButton.setText("已完成");
                // A disabled button does not deliver taps, so finished tasks do not reach the
                // listener set below.
                holder.actionButton.setEnabled(false);
                holder.actionButton.setBackground(context.getResources().getDrawable(R.drawable.shape_66ff5b5f_66fc9132_lr_12dp));
                break;
        }

        holder.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the bind-time position, an index into the list given to setTaskList; the
                // listener gets no status, so telling a to-do tap from a claim tap means reading
                // the task from that list.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return taskList.size();
    }

    public void setTaskList(List<IncreasePriceTaskBundle> list) {
        // Stores the caller's list itself and redraws all rows.
        this.taskList = list;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    public class TaskViewHolder extends RecyclerView.ViewHolder {

        private ImageView taskImage;
        private TextView titleText;
        private TextView subtitleText;
        private ImageView labelImage;
        private TextView rewardText;
        private TextView actionButton;

        public TaskViewHolder(@NonNull View itemView) {
            super(itemView);
            taskImage = itemView.findViewById(R.id.task_iv);
            titleText = itemView.findViewById(R.id.title_tv);
            subtitleText = itemView.findViewById(R.id.subtitle_tv);
            labelImage = itemView.findViewById(R.id.label_iv);
            rewardText = itemView.findViewById(R.id.reward_tv);
            actionButton = itemView.findViewById(R.id.action_btn);
        }
    }
}
