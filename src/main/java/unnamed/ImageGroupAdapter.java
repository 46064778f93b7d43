/*
 * A RecyclerView adapter over a caller-supplied list of ImageGroupItem entries; setData swaps the
 * whole list and redraws every cell. Images load through ImageLoaderUtils on each bind. When
 * binder is set, it is called once per inflated cell and again on each tap.
 */
package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavio.lib_taskconfig.databinding.ViewImageGroupItemBinding;
import com.autonavi.gxdtaojin.toolbox.utils.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of an ImageGroup's images. Each cell shows the image, with the cover icon when the entry is
 * a video; binder shapes each new cell and handles a tap on it.
 */
public class ImageGroupAdapter extends RecyclerView.Adapter<ImageGroupAdapter.Holder> {
    public int itemSpacing;
    public ImageGroupItemBinder binder;
    private List<ImageGroupItem> data = new ArrayList<>();

    public List<ImageGroupItem> getData() {
        return data;
    }

    /**
     * The list is kept by reference, not copied, and must not be null, since getItemCount reads
     * its size. notifyDataSetChanged redraws all cells.
     */
    public void setData(List<ImageGroupItem> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewImageGroupItemBinding binding = ViewImageGroupItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        if (binder != null) {
            binder.bindView(binding);
        }
        return new Holder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ImageGroupItem item = data.get(position);
        ImageLoaderUtils.into(holder.binding.image.getContext(), item.imageUrl, holder.binding.image);
        // A null or empty videoUrl hides the cover icon; any other value shows it.
        holder.binding.imageCover.setVisibility(TextUtils.isEmpty(item.videoUrl) ? View.GONE : View.VISIBLE);
        holder.itemView.setOnClickListener(v -> {
            if (binder != null) {
                // The position is read at tap time, so it reflects moves since binding. For a cell
                // already removed it is RecyclerView.NO_POSITION.
                binder.bindItem(item, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ViewImageGroupItemBinding binding;

        public Holder(ViewImageGroupItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
