/*
 * Holder that connects an ImageItemView's checkbox and image clicks to the adapter's
 * ItemClickListener. Each click passes the bundle and position saved at the last bind, plus a flag
 * telling which of the two was tapped.
 */
package lorvario.task.aoi.pkg.album.view.recyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ImageViewHolder extends RecyclerView.ViewHolder {

    public GridLayoutAdapter.ItemClickListener listener;
    public ImageBundle bundle;
    public int position;

    public ImageViewHolder(View itemView, GridLayoutAdapter.ItemClickListener listener) {
        super(itemView);
        this.listener = listener;

        // The adapter's onCreateViewHolder always passes an ImageItemView, which this cast
        // requires.
        ImageItemView imageItemView = (ImageItemView) itemView;
        imageItemView.setOnCheckBoxClickListener(ImageViewHolder.this::onCheckBoxClick);
        imageItemView.setOnImageClickListener(ImageViewHolder.this::onImageClick);
    }

    private void onCheckBoxClick(View view) {
        listener.onItemClick(bundle, position, true);
    }

    private void onImageClick(View view) {
        listener.onItemClick(bundle, position, false);
    }

    public void bind(int position, ImageBundle bundle) {
        ((ImageItemView) itemView).bind(bundle);
        this.bundle = bundle;
        // This is the position at bind time; it does not change if items shift without a rebind.
        this.position = position;
    }
}
