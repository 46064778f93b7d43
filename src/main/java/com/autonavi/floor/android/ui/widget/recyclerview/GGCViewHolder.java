/*
 * Holds one row view, remembers the item last bound to it, and forwards bound items and keyed data
 * to the view. Clicks pass the view and that item to the listener, but clicks arriving within
 * clickIntervalMs of the last accepted one are dropped.
 */
package com.autonavi.floor.android.ui.widget.recyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GGCViewHolder<ItemView extends IItemView<Bundle>, Bundle> extends RecyclerView.ViewHolder {
    private Bundle bundle;

    public long clickIntervalMs = 1000;
    private long lastClickTime;

    public GGCViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public ItemView getItemView() {
        return (ItemView) itemView;
    }

    public void setData(String key, Object data) {
        getItemView().setData(key, data);
    }

    public void setOnClickListener(GGCRecyclerView.OnItemClickListener<ItemView, Bundle> listener) {
        itemView.setOnClickListener((v) -> {
            if (listener == null) return;

            // lastClickTime starts at 0, so the first click passes; with 1000 ms, clicks at 5000
            // and 5600 ms keep only the first.
            if (System.currentTimeMillis() - lastClickTime < clickIntervalMs) return;

            lastClickTime = System.currentTimeMillis();

            listener.onItemClick(getItemView(), bundle);
        });
    }

    public void updateUIWithBundle(Bundle bundle) {
        this.bundle = bundle;
        getItemView().updateUIWithBundle(bundle);
    }
}
