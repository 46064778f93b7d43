/*
 * Adapter over a mixed item list that creates one ImageItemView per holder and binds it to an
 * ImageBundle. When attached to a RecyclerView that uses a GridLayoutManager, it installs a span
 * lookup: items whose view type is VIEW_TYPE_FULL_SPAN take the whole row, and every other item
 * takes one column. The click listener given to the constructor is shared by every holder it
 * creates.
 */
package lorvario.task.aoi.pkg.album.view.recyclerview;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedList;
import java.util.List;

public class GridLayoutAdapter extends RecyclerView.Adapter {

    public List<Object> items = new LinkedList<>();
    public ItemClickListener listener;

    public static final int VIEW_TYPE_IMAGE = 0;
    public static final int VIEW_TYPE_FULL_SPAN = 1;

    public GridLayoutAdapter(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to the caller's list do
     * not show until the next call, and null simply empties the grid. Every call rebinds all rows.
     */
    public void setItems(@Nullable List items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (items.get(position) instanceof ImageBundle) {
            return VIEW_TYPE_IMAGE;
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // With any other layout manager, or none set yet, no span lookup is installed.
        if (!(manager instanceof GridLayoutManager)) {
            return;
        }
        GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int viewType = getItemViewType(position);
                if (viewType != VIEW_TYPE_FULL_SPAN) {
                    return 1;
                } else {
                    // For example, with a span count of 4 a full-span item fills all 4 columns.
                    return gridLayoutManager.getSpanCount();
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Both casts assume the holder came from onCreateViewHolder and the item is an
        // ImageBundle; any other item type throws ClassCastException here.
        ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
        imageViewHolder.bind(position, (ImageBundle) items.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageItemView itemView = new ImageItemView(parent.getContext());
        return new ImageViewHolder(itemView, listener);
    }

    public interface ItemClickListener {

        void onItemClick(@NonNull ImageBundle bundle, int position, boolean isCheckBoxClick);
    }
}
