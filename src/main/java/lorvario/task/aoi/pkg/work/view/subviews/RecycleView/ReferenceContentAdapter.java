/*
 * Binds the view model's reference cells into a RecyclerView, one row per cell, showing its
 * description in the cell's color and a sample button only when the cell has a URL. The items list
 * and the listener are plain fields read on each bind, and setItems does not notify, so the caller
 * has to trigger the refresh.
 */
package lorvario.task.aoi.pkg.work.view.subviews.RecycleView;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import unnamed.AppResources2;
import lorvario.task.aoi.pkg.work.view.viewBundle.InfoViewBundle;
import unnamed.SelectionListener;

public class ReferenceContentAdapter extends RecyclerView.Adapter {
    /**
     * Null until setItems runs, and getItemCount then reports zero rows.
     */
    public ArrayList<InfoViewBundle.ReferenceCellBundel> items;
    public Context context;
    // 列表每项点击事件
    public SelectionListener itemClickListener;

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
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the layout's own layout params apply.
        View view = LayoutInflater.from(context).inflate(
                AppResources2.layout.package_aoi_work_refrence_item, parent, false);

        return new ReferenceViewHorlder(view);
    }

    public void setItemClickListener(SelectionListener listener) {
        itemClickListener = listener;
    }

    public void setItems(ArrayList<InfoViewBundle.ReferenceCellBundel> items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ReferenceViewHorlder viewHolder = (ReferenceViewHorlder)holder;
        // Reads the holder's adapter position instead of the position argument. A row past the end
        // of items keeps whatever an earlier bind gave it.
        if (holder.getAdapterPosition() >= items.size()) {
            return;
        }

        final InfoViewBundle.ReferenceCellBundel item = items.get(holder.getAdapterPosition());
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cells without a URL ignore taps, like their hidden button. The position is read
                // at tap time, so it follows later moves of the row.
                if (itemClickListener != null && !TextUtils.isEmpty(item.url)) {
                    itemClickListener.onSelected(holder.getAdapterPosition());
                }
            }
        });

        if (TextUtils.isEmpty(item.url)) {
            viewHolder.setSampleButtonVisible(false);
        } else {
            viewHolder.setSampleButtonVisible(true);
        }

        // With a null desc, the text and color from the holder's previous binding stay on screen.
        if (item.desc != null) {
            viewHolder.setSampleText(item.desc);
            viewHolder.setSampleTextColor(item.color);
        }
    }
}
