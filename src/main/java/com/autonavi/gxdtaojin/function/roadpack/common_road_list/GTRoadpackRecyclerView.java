/*
 * A RecyclerView preset with its own adapter and a vertical LinearLayoutManager, so callers only
 * pass a view type with a list of bundles and, optionally, a click listener. Each constructor runs
 * init, and every later call forwards to the adapter created there.
 */
package com.autonavi.gxdtaojin.function.roadpack.common_road_list;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.autonavi.gxdtaojin.function.roadpack.common_road_list.item_view.AbstractRoadpackRecyclerItemView;

import java.util.List;

import com.autonavi.gxdtaojin.function.roadpack.common_road_list.view_bundle.GTRoadpackRecyclerBaseItemBundle;

public class GTRoadpackRecyclerView extends RecyclerView {

    public static final int VIEW_TYPE_GET_TASK = 0;
    public static final int VIEW_TYPE_RECORD_LIST = 1;
    public static final int VIEW_TYPE_WORK_LIST = 2;

    /**
     * Lint-checked set of the three row layouts; the adapter's createItemView maps each one to an
     * item view class and throws for any other value.
     */
    @IntDef({VIEW_TYPE_GET_TASK, VIEW_TYPE_RECORD_LIST, VIEW_TYPE_WORK_LIST})
    public @interface ItemViewType {}

    public GTRoadpackRecyclerView(Context context) {
        super(context);
        init();
    }

    public GTRoadpackRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GTRoadpackRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        // The adapter field has no initializer, so this assignment, made during construction, is
        // kept.
        adapter = new GTRoadpackRecyclerAdapter();
        setAdapter(adapter);
        setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public void setBundles(@ItemViewType int viewType, List<? extends GTRoadpackRecyclerBaseItemBundle> bundles) {
        // The type is set before the list because setBundles calls notifyDataSetChanged, and the
        // rows rebuilt by that refresh must already see the new type.
        adapter.setItemViewType(viewType);
        adapter.setBundles(bundles);
    }

    public void setOnItemClickListener(GTRoadpackRecyclerView.OnItemClickListener listener) {
        adapter.setOnItemClickListener(listener);
    }

    public GTRoadpackRecyclerAdapter adapter;

    public interface OnItemClickListener {
        public void onItemClick(AbstractRoadpackRecyclerItemView view, GTRoadpackRecyclerBaseItemBundle bundle);
    }
}
