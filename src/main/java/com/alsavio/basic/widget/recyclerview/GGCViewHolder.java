/*
 * Holds one row view and the item last bound to it; it passes data to the view through
 * BundleBindable and throttles clicks before reporting them to the list's ItemClickListener.
 */
package com.alsavio.basic.widget.recyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import unnamed.BundleBindable;

public class GGCViewHolder<ItemView extends BundleBindable<Bundle>, Bundle> extends RecyclerView.ViewHolder {
    public Bundle data;
    public long clickIntervalMs = 1000;
    public long lastClickTime;

    public ItemView getItemView() {
        // Unchecked cast; GGCAdapter creates holders only with views of its ItemView type.
        return (ItemView) itemView;
    }

    public void putExtra(String key, Object value) {
        getItemView().putExtra(key, value);
    }

    public void setClickListener(GGCRecyclerView.ItemClickListener<ItemView, Bundle> listener) {
        itemView.setOnClickListener(view -> handleClick(listener, view));
    }

    public GGCViewHolder(View itemView) {
        super(itemView);
    }

    private void handleClick(GGCRecyclerView.ItemClickListener listener, View view) {
        if (listener == null) return;

        // Ignores clicks that come sooner than clickIntervalMs after the last accepted one: with
        // 1000 ms, clicks at 5000, 5600 and 6100 ms are accepted, skipped and accepted.
        // lastClickTime starts at 0, so the first click passes.
        if (System.currentTimeMillis() - lastClickTime < clickIntervalMs) return;

        lastClickTime = System.currentTimeMillis();
        listener.onItemClick(getItemView(), data);
    }

    public void bind(Bundle data) {
        this.data = data;
        getItemView().bindData(data);
    }
}
