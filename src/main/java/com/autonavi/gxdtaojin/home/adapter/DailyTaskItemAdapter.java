/*
 * Shows a list of daily tasks. Each row gets a title, a rounded icon loaded from iconUrl, and an
 * action label whose click passes the task's skipType and skipParam to SkipRouter. A divider
 * separates rows and is hidden on the last one. setTasks replaces the content wholesale and
 * redraws every row.
 */
package com.autonavi.gxdtaojin.home.adapter;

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

import unnamed.DailyTask;
import unnamed.DisplayUtils;
import unnamed.ImageLoaderUtils;
import unnamed.SkipRouter;

public class DailyTaskItemAdapter extends RecyclerView.Adapter<DailyTaskItemAdapter.DailyTaskViewHolder> {

    public List<DailyTask> tasks = new ArrayList<>();

    public Context context;

    public DailyTaskItemAdapter(Context mContext) {
        this.context = mContext;
    }

    @Override
    public int getItemCount() {
        return tasks.size();
    }

    @Override
    public void onBindViewHolder(@NonNull DailyTaskViewHolder holder, int position) {
        DailyTask task = tasks.get(position);

        holder.titleView.setText(task.title);
        // Corner radius is 4dp converted to pixels, with ic_home_daily_task passed as the default
        // image resource.
        ImageLoaderUtils.loadUrlRounded(context,task.iconUrl,R.drawable.ic_home_daily_task, DisplayUtils.dipToPxTyped(context,4),holder.iconView);
        holder.actionView.setText(task.buttonText);
        // A new listener replaces the old one on every bind, so a recycled holder never keeps an
        // earlier task's target; task is captured from this bind.
        holder.actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SkipRouter.handleSkip(context,task.skipType,task.skipParam);
            }
        });
        // Example: with 4 tasks, only position 3 hides its divider. Visibility is set on both
        // branches because holders are recycled between positions.
        holder.dividerView.setVisibility(position == tasks.size() - 1 ? View.GONE : View.VISIBLE);
    }

    @NonNull
    @Override
    public DailyTaskViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_daily_task, parent, false);
        return new DailyTaskViewHolder(view);
    }

    /**
     * The old tasks are cleared before addAll, so a null argument would throw after the list is
     * already empty.
     */
    public void setTasks(List<DailyTask> taskList) {
        this.tasks.clear();
        this.tasks.addAll(taskList);
        notifyDataSetChanged();
    }

    /**
     * Caches the four child views of item_daily_task, looked up once per holder instead of on
     * every bind.
     */
    public class DailyTaskViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;

        public TextView actionView;

        public ImageView iconView;

        public View dividerView;

        public DailyTaskViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.task_name_tv);
            actionView = itemView.findViewById(R.id.btn_tv);
            iconView = itemView.findViewById(R.id.icon_iv);
            dividerView = itemView.findViewById(R.id.divider_view);
        }
    }
}
