/*
 * ViewHolder for an ImageItemView that remembers the bundle and position from its last bind. It
 * reports checkbox and image clicks to the adapter's listener with those values, plus a flag for
 * which of the two was tapped.
 */
package lorvario.task.community.pkg.album.view.recyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ImageViewHolder extends RecyclerView.ViewHolder {

    private GridLayoutAdapter.OnItemClickListener listener;
    private ImageBundle bundle;
    private int position;

    public ImageViewHolder(View itemView, GridLayoutAdapter.OnItemClickListener listener) {
        super(itemView);
        this.listener = listener;
        // The cast requires itemView to be an ImageItemView, which GridLayoutAdapter always
        // creates.
        ImageItemView view = (ImageItemView) itemView;
        view.setOnCheckBoxClickListener(this::onCheckBoxClicked);
        view.setOnImageClickListener(this::onImageClicked);
    }

    private void onCheckBoxClicked(View view) {
        // True marks a checkbox tap; onImageClicked passes false for the same listener.
        listener.onClick(bundle, position, true);
    }

    private void onImageClicked(View view) {
        listener.onClick(bundle, position, false);
    }

    public void updateUIWithBundle(int position, ImageBundle bundle) {
        ImageItemView itemView = (ImageItemView)this.itemView;
        itemView.updateUIWithBundle(bundle);
        this.bundle = bundle;
        // Click callbacks report these stored values, taken from the most recent bind.
        this.position = position;
    }
}
