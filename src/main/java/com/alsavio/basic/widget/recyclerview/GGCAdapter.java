/*
 * RecyclerView adapter that keeps its own copy of the item list and builds each row view either by
 * reflection from itemViewClass or through viewDelegate. onCreateViewHolder wraps a new view in a
 * GGCViewHolder and copies the click listener, click interval and extras into it. onBindViewHolder
 * hands the item to the holder's bind and then to bindCallback. Listener, interval and extras are
 * read only when a holder is created, so later changes reach only holders created afterwards.
 */
package com.alsavio.basic.widget.recyclerview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import unnamed.BundleBindable;
import unnamed.CreateViewDelegate;

public class GGCAdapter<ItemView extends View & BundleBindable<Bundle>, Bundle> extends RecyclerView.Adapter<GGCViewHolder<ItemView, Bundle>> {
    public List<Bundle> items = new LinkedList<>();
    public GGCRecyclerView.ItemClickListener<ItemView, Bundle> itemClickListener;
    public Class<ItemView> itemViewClass;
    public CreateViewDelegate<ItemView, Bundle> viewDelegate;
    /**
     * Minimum time in milliseconds between accepted clicks on one row; it is copied into each new
     * holder.
     */
    public long clickIntervalMs = 1000;

    public BindCallback<ItemView, Bundle> bindCallback;

    /**
     * Forwarded to each item view through GGCViewHolder.putExtra when its holder is created.
     */
    public Map<String, Object> extras = new HashMap<>();

    public void putExtra(String key, Object value) {
        this.extras.put(key, value);
    }

    public void setItemViewClass(Class<ItemView> itemViewClass) {
        this.itemViewClass = itemViewClass;
    }

    public void setBindCallback(BindCallback<ItemView, Bundle> bindCallback) {
        this.bindCallback = bindCallback;
    }

    public interface BindCallback<ItemView extends BundleBindable<Bundle>, Bundle> {
        void onBind(GGCViewHolder<ItemView, Bundle> holder, Bundle bundle);
    }

    public void setItemClickListener(GGCRecyclerView.ItemClickListener<ItemView, Bundle> listener) {
        this.itemClickListener = listener;
    }

    public void setItems(@Nullable List<Bundle> items) {
        // The caller's list is copied, not kept, so later changes to it do not reach the adapter;
        // passing null leaves the adapter empty.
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
        // Without a delegate, every row uses the base adapter's default view type, 0.
        if (viewDelegate != null) {
            return viewDelegate.getViewType(items.get(position));
        }
        return super.getItemViewType(position);
    }

    public final ItemView createItemView(@NonNull Context context, int viewType) {
        // itemViewClass wins when both are set; the exception message names the two setters that
        // configure view creation.
        if (itemViewClass == null && viewDelegate == null) {
            throw new IllegalArgumentException(
                    "无法创建 ItemView，通过实现下列任意一种方式来创建 ItemView：\n" +
                            "1. 通过调用 setItemViewClass() 设置 ItemView 的类型；" +
                            "2. 通过调用 setCreateViewDelegate() 设置创建 ItemView 的代理。" +
                            "（优先使用 itemViewClass）");

        } else if (itemViewClass != null) {
            try {
                // getConstructor finds only a public constructor taking exactly one Context; a
                // class without one throws NoSuchMethodException, which is caught below.
                Constructor<ItemView> constructor = itemViewClass.getConstructor(Context.class);
                boolean accessibility = constructor.isAccessible();
                if (!accessibility) {
                    constructor.setAccessible(true);
                }
                ItemView itemView = constructor.newInstance(context);
                if (!accessibility) {
                    constructor.setAccessible(false);
                }
                return itemView;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // The delegate receives the view type that getItemViewType produced for this row.
            return viewDelegate.createView(viewType);
        }
        throw new IllegalStateException("无法实例化 ItemView ！");
    }

    @NonNull
    @Override
    public GGCViewHolder<ItemView, Bundle> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemView view = createItemView(parent.getContext(), viewType);
        if (view == null) {
            throw new IllegalStateException("列表项无法被实例化!");
        }
        // Rows fill the list's width and size their own height.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        GGCViewHolder<ItemView, Bundle> holder = new GGCViewHolder<>(view);
        // The holder's click lambda captures this listener value, so a later setItemClickListener
        // does not update existing holders.
        holder.setClickListener(this.itemClickListener);
        holder.clickIntervalMs = clickIntervalMs;
        for (Map.Entry<String, Object> entry : extras.entrySet()) {
            holder.putExtra(entry.getKey(), entry.getValue());
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull GGCViewHolder<ItemView, Bundle> holder, int position) {
        Bundle data = items.get(position);
        // The holder binds first, so the callback sees a view already filled with the item.
        holder.bind(data);
        if (bindCallback != null) {
            bindCallback.onBind(holder, data);
        }
    }

    public void insertItem(int index, Bundle data) {
        if (items == null) {
            items = new LinkedList<>();
        }
        // index must lie between 0 and the current size, or List.add throws
        // IndexOutOfBoundsException; notifyItemInserted updates only the one new row.
        items.add(index, data);
        notifyItemInserted(index);
    }

}
