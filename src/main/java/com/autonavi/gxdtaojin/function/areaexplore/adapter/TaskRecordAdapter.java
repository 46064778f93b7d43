/*
 * Lists a fixed set of two task-record types, built in the constructor, and opens the matching
 * record screen when a row is tapped. Binding picks each row's icon and click handler by comparing
 * its title against the same string literals. A title must therefore be changed in the constructor
 * and in the switch together.
 */
package com.autonavi.gxdtaojin.function.areaexplore.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.chargestation.ChargeStationRecordActivity;
import com.autonavi.gxdtaojin.function.fineindoor.record.view.FineIndoorRecordActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.ImageLoader;
import com.autonavi.gxdtaojin.toolbox.userinfo.UserInfoPrefHelper;

public class TaskRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public List<String> titles = new ArrayList<>();

    public TaskRecordAdapter(Context context) {
        this.context = context;
        titles.add("商厦连拍");
        titles.add("室内验店");

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return titles.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        TaskRecordViewHolder holder = (TaskRecordViewHolder) viewHolder;
        // A title matching neither case keeps whatever icon and listener the recycled holder
        // already had.
        switch (titles.get(viewHolder.getAdapterPosition())) {
            case "商厦连拍":
                ImageLoader.loadImage(context, R.drawable.icon_task_record_indoor_rough, holder.taskTypeIv);
                holder.itemView.setOnClickListener(this::openRoughIndoorRecord);
                break;
            case "室内验店":
                ImageLoader.loadImage(context, R.drawable.icon_task_record_indoor_fine, holder.taskTypeIv);
                holder.itemView.setOnClickListener(this::openFineIndoorRecord);
        }
        holder.taskTypeNameTv.setText(titles.get(viewHolder.getAdapterPosition()));
        // The divider is hidden only on the last row; with the two titles, row 0 shows it and row
        // 1 does not.
        holder.dividerView.setVisibility(viewHolder.getAdapterPosition() == titles.size() -1 ? View.GONE : View.VISIBLE);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new TaskRecordViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_dialog_task_record_item, viewGroup, false));
    }

    public class TaskRecordViewHolder extends RecyclerView.ViewHolder {

        public ImageView taskTypeIv;
        public TextView taskTypeNameTv;

        public View dividerView;


        public TaskRecordViewHolder(@NonNull View itemView) {
            super(itemView);
            taskTypeIv = itemView.findViewById(R.id.task_type_iv);
            taskTypeNameTv = itemView.findViewById(R.id.task_type_name_tv);
            dividerView = itemView.findViewById(R.id.divider_view);
        }

    }

    /**
     * Opens the first record type through ChargeStationRecordActivity, passing the same title as
     * its label and "indoor" as the type. The context given to the constructor must be an
     * Activity, since the cast throws otherwise.
     */
    private void openRoughIndoorRecord(View view) {
        Activity activity = (Activity) context;
        if (activity == null) {
            return;
        }

        ChargeStationRecordActivity.Companion.start(activity, "商厦连拍", "indoor");
    }

    /**
     * Opens the fine indoor records for the user id read from UserInfoPrefHelper. Like
     * openRoughIndoorRecord, it needs the context to be an Activity.
     */
    private void openFineIndoorRecord(View view) {
        Activity activity = (Activity) context;
        if (activity == null) {
            return;
        }

        FineIndoorRecordActivity.Companion.start(activity, UserInfoPrefHelper.getUserId());
    }
}
