/*
 * Shows a POI's task types as a list of labels, one per TaskExplore, and draws the chosen one with
 * a second background and text color. Items and the listener are read on each bind, and setItems
 * does not refresh the list by itself. Every tap reports the row's adapter position to the
 * ValueChangeListener without looking at the item.
 */
package lorvario.task.aoi.pkg.work.view.subviews.tasktype;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import unnamed.AppResources2;
import lorvario.taskdb.database.entity.TaskExplore;
import unnamed.ValueChangeListener;

public class ReferenceContentAdapter extends RecyclerView.Adapter {
    public ArrayList<TaskExplore> items;
    public Context context;
    // 列表每项点击事件
    public ValueChangeListener itemClickListener;

    public ReferenceContentAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public ReferenceViewHorlder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(
                AppResources2.layout.item_aoi_task_type, parent, false);

        return new ReferenceViewHorlder(view);
    }

    public void setItemClickListener(ValueChangeListener listener) {
        itemClickListener = listener;
    }

    public void setItems(ArrayList<TaskExplore> items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ReferenceViewHorlder viewHolder = (ReferenceViewHorlder)holder;
        // A row whose position is past the end of items gets neither a click listener nor new
        // content.
        if (holder.getAdapterPosition() >= items.size()) {
            return;
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // The position is looked up when the tap happens, not when the row was bound.
                    itemClickListener.onValueChanged(holder.getAdapterPosition());
                }
            }
        });

        final TaskExplore item = items.get(holder.getAdapterPosition());
        viewHolder.setTypeText(item.getShootMark());
        // Both branches set the background and the color, so a recycled row never keeps the other
        // state's look.
        if (item.isChoose()){
            viewHolder.setTypeBackground(AppResources2.drawable.ic_item_task_type_bg2);
            viewHolder.setTypeTextColor("#FF8127");
        }else {
            viewHolder.setTypeBackground(AppResources2.drawable.ic_item_task_type_bg1);
            viewHolder.setTypeTextColor("#2A2A2A");
        }

    }
}
