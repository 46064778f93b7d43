/*
 * Adapts a list of ITypeDefine rows to a RecyclerView, where each row object both chooses its view
 * type and fills its own view. The adapter keeps a private copy of the rows. updateItems swaps the
 * contents in place and refreshes the whole list.
 */
package com.autonavi.gxdtaojin.function.settings;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedList;
import java.util.List;

import com.autonavi.gxdtaojin.function.settings.bean.ITypeDefine;
import com.autonavi.gxdtaojin.function.settings.utils.SettingViewFactory;

/**
 * Flat list of ITypeDefines. Each item's type() is its view type, and SettingViewFactory builds the
 * row view for that type.
 */
public class SettingListAdapter extends RecyclerView.Adapter<SettingListAdapter.ItemViewHolder> {

    private Context context;
    /**
     * Owned by the adapter: the constructor and updateItems copy into it, so later changes to the
     * caller's list do not alter what is shown until updateItems is called.
     */
    private List<ITypeDefine> items = new LinkedList<>();

    public SettingListAdapter(@NonNull Context context, @Nullable List<ITypeDefine> items) {
        super();
        this.context = context;
        // A null list leaves the adapter empty, so getItemCount returns 0.
        if (null != items) {
            this.items.addAll(items);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The value returned here is the viewType that is later passed to onCreateViewHolder, so
        // rows of the same type share recycled views.
        return items.get(position).type();
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = SettingViewFactory.createView(context, viewType);
        // Inflated without a parent: each row takes the list's width
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ItemViewHolder(view);
    }

    /**
     * Clears before adding, so passing an empty list empties the screen.
     */
    public void updateItems(@NonNull List<ITypeDefine> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        private View view;

        public ItemViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
        }

        /**
         * Binding is handed entirely to the row object, so a recycled view is refilled by
         * whichever ITypeDefine now sits at that position.
         */
        public void bind(ITypeDefine define) {
            define.updateView(view);
        }
    }

}
