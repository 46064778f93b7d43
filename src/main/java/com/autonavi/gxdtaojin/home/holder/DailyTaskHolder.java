/*
 * Shows a title and a vertical list of HomeInfo.dailyTasks. The list's adapter is replaced each
 * time bindData is called with a non-empty task list.
 */
package com.autonavi.gxdtaojin.home.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.home.adapter.DailyTaskItemAdapter;

import unnamed.HomeInfo;

public class DailyTaskHolder extends RecyclerView.ViewHolder {
    private RecyclerView recyclerView;
    private TextView titleText;

    public DailyTaskHolder(@NonNull View itemView) {
        super(itemView);
        recyclerView=itemView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.VERTICAL, false));
        titleText = itemView.findViewById(R.id.tv_title);

    }

    public void bindData(Context context, HomeInfo info) {
        // With no tasks, the title and list are left exactly as the last bind set them.
        if(info.dailyTasks==null||info.dailyTasks.isEmpty()){
            return;
        }

        titleText.setText(info.title);
        // A new adapter is built from the item view's context, not from the context passed in.
        DailyTaskItemAdapter adapter = new DailyTaskItemAdapter(itemView.getContext());
        recyclerView.setAdapter(adapter);
        adapter.setTasks(info.dailyTasks);

    }
}
