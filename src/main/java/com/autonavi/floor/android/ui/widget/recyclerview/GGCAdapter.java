/*
 * Feeds a generic list of data items to RecyclerView. Row views are built either by reflection
 * from one view class or through a CreateViewDelegate keyed by view type. Each new holder receives
 * the current click listener, click interval and every shared key/value entry. Binding hands the
 * item to the holder, then to an optional bind listener. Configuration should be set before views
 * are created, because existing holders keep what they got at creation.
 */
package com.autonavi.floor.android.ui.widget.recyclerview;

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

public class GGCAdapter<ItemView extends View & IItemView<Bundle>, Bundle> extends RecyclerView.Adapter<GGCViewHolder<ItemView, Bundle>> {
    private List<Bundle> items = new LinkedList<>();
    private GGCRecyclerView.OnItemClickListener<ItemView, Bundle> itemClickListener;
    public long clickEventMinInterval = 1000;

    private Class<ItemView> itemViewClass;
    private CreateViewDelegate<ItemView, Bundle> viewDelegate;
    private OnBindListener<ItemView, Bundle> bindListener;
    private Map<String, Object> extraData = new HashMap<>();

    /**
     * The class path wins when both are set, and it ignores viewType. It needs a public
     * constructor taking only a Context, since getConstructor finds public constructors only. Any
     * reflection failure is printed and rethrown as IllegalStateException.
     */
    private ItemView createItemView(@NonNull Context context, int viewType) {
        ItemView ret;
        Class<ItemView> viewCls = itemViewClass;
        if (viewCls == null && viewDelegate == null) {
            throw new IllegalArgumentException("无法创建 ItemView，通过实现下列任意一种方式来创建 ItemView：\n" +
                                               "1. 通过调用 setItemViewClass() 设置 ItemView 的类型；" +
                                               "2. 通过调用 setCreateViewDelegate() 设置创建 ItemView 的代理。" +
                                               "（优先使用 itemViewClass）");
        }

        if (viewCls != null) {
            try {
                Constructor<ItemView> ctor = viewCls.getConstructor(Context.class);
                boolean isAccessible = ctor.isAccessible();
                if (!isAccessible) ctor.setAccessible(true);
                ret = ctor.newInstance(context);
                if (!isAccessible) ctor.setAccessible(false);
            } catch (Exception e) {
                e.printStackTrace();
                throw new IllegalStateException("无法实例化 ItemView ！");
            }
        } else {
            ret = viewDelegate.createView(viewType);
        }

        return ret;
    }

    /**
     * Copies the items into the adapter's own list, so later changes to source are not seen until
     * the next call; null empties the list.
     */
    public void updateDataSource(@Nullable List<Bundle> source) {
        items.clear();
        if (source != null) items.addAll(source);
        notifyDataSetChanged();
    }

    public void setItemViewClass(Class<ItemView> itemViewClass) {
        this.itemViewClass = itemViewClass;
    }

    public void setCreateViewDelegate(CreateViewDelegate<ItemView, Bundle> delegate) {
        this.viewDelegate = delegate;
    }

    public void insertRow(int row, Bundle bundle) {
        if (items == null) {
            items = new LinkedList<>();
        }

        // row must lie from 0 to the current size, otherwise the list throws
        // IndexOutOfBoundsException; with 3 items, for example, row 3 appends.
        items.add(row, bundle);
        notifyItemInserted(row);
    }

    public void setOnItemClickListener(GGCRecyclerView.OnItemClickListener<ItemView, Bundle> listener) {
        itemClickListener = listener;
    }

    public void setOnBindListener(OnBindListener<ItemView, Bundle> listener) {
        bindListener = listener;
    }

    /**
     * Stored values only reach holders created afterwards; holders that already exist keep the
     * entries they were given.
     */
    public void setDataForEachItem(String key, Object data) {
        extraData.put(key, data);
    }

    @NonNull
    @Override
    public GGCViewHolder<ItemView, Bundle> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemView itemView = createItemView(parent.getContext(), viewType);

        // Only the delegate path can yield null here.
        if (itemView == null) {
            throw new IllegalStateException("列表项无法被实例化!");
        }

        // Rows fill the list width and size their own height.
        itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        GGCViewHolder<ItemView, Bundle> holder = new GGCViewHolder<>(itemView);
        holder.setOnClickListener(itemClickListener);
        holder.clickIntervalMs = clickEventMinInterval;

        for (Map.Entry<String, Object> entry : extraData.entrySet()) {
            holder.setData(entry.getKey(), entry.getValue());
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull GGCViewHolder<ItemView, Bundle> holder, int position) {
        Bundle bundle = items.get(position);
        holder.updateUIWithBundle(bundle);

        // Runs after the view has shown the item, so the listener can adjust the freshly bound
        // view.
        if (bindListener != null) {
            bindListener.onBind(holder, bundle);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // for ViewDelegate
        if (viewDelegate != null) {
            // If a delegate and a class are both set, the delegate's types still drive view
            // recycling while the views come from the class.
            return viewDelegate.getViewType(items.get(position));
        }

        // Without a delegate every row gets the default type 0 and shares one recycling pool.
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnBindListener<ItemView extends IItemView<Bundle>, Bundle> {
        void onBind(GGCViewHolder<ItemView, Bundle> holder, Bundle bundle);
    }
}
