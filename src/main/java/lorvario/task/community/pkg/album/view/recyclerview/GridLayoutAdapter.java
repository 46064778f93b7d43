/*
 * Adapter that shows a list of ImageBundle items as ImageItemView cells, binding each by position
 * and giving every holder the same click listener. updateDataSource replaces the whole list and
 * redraws. When attached to a RecyclerView that already has a GridLayoutManager, it installs a
 * span lookup that gives placeholder-type items a full row.
 */
package lorvario.task.community.pkg.album.view.recyclerview;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedList;
import java.util.List;

public class GridLayoutAdapter extends RecyclerView.Adapter {

    private static final int TYPE_PLACEHOLDER = 1;
    private static final int TYPE_IMAGE = 0;

    public interface OnItemClickListener {
        void onClick(@NonNull ImageBundle bundle, int pos, boolean isCheckBoxClicked);
    }

    /**
     * Replaced wholesale by updateDataSource; onBindViewHolder expects each entry to be an
     * ImageBundle.
     */
    private List<Object> items = new LinkedList<>();
    private OnItemClickListener listener;

    public GridLayoutAdapter(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object target = items.get(position);
        if (target instanceof ImageBundle) {
            return TYPE_IMAGE;
        }
        // Anything other than an ImageBundle falls back to the base adapter's default type.
        return super.getItemViewType(position);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // The lookup is installed only if a GridLayoutManager is already set when the adapter
        // attaches; with any other manager, or none, spans stay at their defaults.
        if (!(layoutManager instanceof GridLayoutManager)) return;
        GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Example: with a span count of 3, a placeholder-type item takes all 3 columns and
                // every other item takes 1.
                if (getItemViewType(position) != TYPE_PLACEHOLDER) {
                    return 1;
                }
                return gridLayoutManager.getSpanCount();
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ImageViewHolder) holder).updateUIWithBundle(position, (ImageBundle)items.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored: every holder wraps a new ImageItemView.
        Context context = parent.getContext();
        ImageItemView retItem = new ImageItemView(context);
        return new ImageViewHolder(retItem, listener);
    }

    public void updateDataSource(@Nullable List data) {
        // Null leaves an empty grid; the entries are copied into items, so later changes to the
        // caller's list show only after the next call.
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        // Full refresh, so every visible cell is rebound.
        notifyDataSetChanged();
    }

}
