/*
 * Feeds the discover list by holding a flat list of TaskRecord entries. For each position it asks
 * TaskViewFactory for the view type and for the holder to create, then hands the record to the
 * holder class that matches that type. The type number is the only link between creation and
 * binding. So for each type, the factory must create the same holder class that onBindViewHolder
 * casts to.
 */
package com.autonavi.gxdtaojin.discover.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.autonavi.gxdtaojin.discover.holder.DailyTaskHolder;
import com.autonavi.gxdtaojin.discover.holder.HeaderHolder;
import com.autonavi.gxdtaojin.discover.holder.TaskCardHolder;
import com.autonavi.gxdtaojin.discover.holder.TreasureInfoHolder;

import java.util.ArrayList;
import java.util.List;

import unnamed.Logger6;
import unnamed.TaskRecord;
import unnamed.TaskViewFactory;

public class DiscoverChoseAdapter extends RecyclerView.Adapter {
    public static final String TAG = DiscoverChoseAdapter.class.getSimpleName();
    public Context context;
    public List<TaskRecord> items = new ArrayList();

    public DiscoverChoseAdapter(Context context) {
        this.context = context;
    }

    public int getItemCount() {
        return this.items.size();
    }

    public int getItemViewType(int i) {
        return TaskViewFactory.getViewType(this.items.get(i));
    }

    /**
     * Copies the given entries into the adapter's own list instead of keeping the caller's list,
     * then redraws everything; notifyDataSetChanged gives no per-item animations.
     */
    public void setItems(List<TaskRecord> list) {
        this.items.clear();
        this.items.addAll(list);
        notifyDataSetChanged();
    }

    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        int itemViewType = getItemViewType(i);
        TaskRecord taskRecord = this.items.get(i);
        Logger6.info(TAG, "view type is:" + itemViewType);
        // Type 1 binds a header, 2 treasure info, 3 a task card and 4 a daily task; any other type
        // leaves the holder unbound.
        if (itemViewType != 1) {
            if (itemViewType != 2) {
                if (itemViewType == 3) {
                    ((TaskCardHolder) viewHolder).bind(this.context, taskRecord);
                    return;
                } else if (itemViewType != 4) {
                    return;
                } else {
                    ((DailyTaskHolder) viewHolder).bind(this.context, taskRecord);
                    return;
                }
            }
            ((TreasureInfoHolder) viewHolder).bind(this.context, taskRecord);
            return;
        }
        ((HeaderHolder) viewHolder).bind(this.context, taskRecord);
    }

    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return TaskViewFactory.createViewHolder(this.context, viewGroup, i);
    }
}
