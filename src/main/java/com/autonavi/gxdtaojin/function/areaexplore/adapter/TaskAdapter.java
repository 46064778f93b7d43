/*
 * Binds explore tasks to cards whose size is derived from a screen width, each showing title, type
 * name, price and tag, with a button that opens a detail screen for the task. setTasks swaps in a
 * new list and refreshes. Each bind sets width and margins anew, then the texts, then the button
 * listener.
 */
package com.autonavi.gxdtaojin.function.areaexplore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.fineindoor.FineIndoorDetailActivity;
import com.autonavi.gxdtaojin.function.indoor.IndoorDetailActivity;

import java.util.ArrayList;
import java.util.List;

import com.autonavi.gxdtaojin.function.areaexplore.bundle.ExploreTaskBundle;
import unnamed.DensityUtil;
import unnamed.TextStyleHelper;

public class TaskAdapter extends RecyclerView.Adapter<TaskAdapter.TaskViewHolder> {

    public Context context;
    public List<ExploreTaskBundle> exploreTasks = new ArrayList<>();

    /**
     * Base width for the card size math in onBindViewHolder, computed once per adapter.
     */
    public int itemWidth = DensityUtil.getScreenWidth(1080);

    public TaskAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return exploreTasks.size();
    }

    @Override
    public void onBindViewHolder(@NonNull TaskViewHolder taskViewHolder, int i) {
        // Every layout field is written in both branches because holders are recycled and would
        // otherwise keep values from an earlier bind.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) taskViewHolder.itemView.getLayoutParams();
        int commonMargin = DensityUtil.dp2px(8);

        // With several tasks, each card is 55dp narrower than itemWidth and gets an 8dp left
        // margin, and only the last also gets an 8dp right margin, so cards sit 8dp apart with 8dp
        // at both ends. Example: with three tasks, positions 0 and 1 get right margin 0 and
        // position 2 gets 8dp. A single card is 32dp narrower, with 8dp on each side.
        if (exploreTasks.size() > 1) {
            layoutParams.width = itemWidth - DensityUtil.dp2px(55);
            layoutParams.leftMargin = commonMargin;
            layoutParams.rightMargin = i == exploreTasks.size() - 1 ? commonMargin : 0;
        } else {
            layoutParams.width = itemWidth - DensityUtil.dp2px(32);
            layoutParams.leftMargin = commonMargin;
            layoutParams.rightMargin = commonMargin;
        }

        taskViewHolder.itemView.setLayoutParams(layoutParams);

        ExploreTaskBundle item = exploreTasks.get(taskViewHolder.getAdapterPosition());
        taskViewHolder.titleTv.setText(item.title);
        taskViewHolder.taskTypeTv.setText(item.getTaskTypeName());
        TextStyleHelper.applyStyle(taskViewHolder.priceTv, context);
        taskViewHolder.priceTv.setText(item.getFormatPriceSpannableString());
        taskViewHolder.limitTimeTv.setText(item.tag);
        // The listener captures the bundle from this bind, and both launches take its zhudianId.
        // Task types other than the two cases do nothing on tap.
        taskViewHolder.goWorkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 选择任务类型
                switch (item.taskType) {
                    case "indoor_map"://精细室内
                        FineIndoorDetailActivity.start(context, item.zhudianId);
                        break;
                    case "indoor"://粗略室内
                        IndoorDetailActivity.launch(context, item.zhudianId);
                        break;
                }
            }
        });
    }

    @NonNull
    @Override
    public TaskViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new TaskViewHolder(LayoutInflater.from(context).inflate(R.layout.item_area_explore_task, viewGroup, false));
    }

    /**
     * Keeps the given list itself rather than a copy and redraws every row. The list must not be
     * null, since getItemCount reads its size.
     */
    public void setTasks(List<ExploreTaskBundle> exploreTaskBundleList) {
        this.exploreTasks = exploreTaskBundleList;
        notifyDataSetChanged();
    }

    public class TaskViewHolder extends RecyclerView.ViewHolder {

        public TextView titleTv;
        public TextView taskTypeTv;
        public TextView priceTv;
        public TextView limitTimeTv;
        public TextView goWorkBtn;

        public TaskViewHolder(@NonNull View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.title_tv);
            taskTypeTv = itemView.findViewById(R.id.task_type_tv);
            priceTv = itemView.findViewById(R.id.price_tv);
            limitTimeTv = itemView.findViewById(R.id.limit_time_tv);
            goWorkBtn = itemView.findViewById(R.id.go_work_btn);
        }
    }
}
