/*
 * Wraps a RecyclerView with its own GGCAdapter and a LinearLayoutManager, both created during
 * initialization, and forwards data, item class, click and per-item settings straight to that
 * adapter. It also reports each measure pass and, from a scroll listener, tells a callback when
 * the list can no longer scroll down. Any other layout manager is refused, which lets helpers rely
 * on getLinearLayoutManager.
 */
package com.autonavi.floor.android.ui.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Px;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.List;

import me.prinefen.lib.widgets.primary.RecyclerView;

/**
 * 支持泛型的 RecyclerView，仅支持 LinearLayoutManager。
 *
 * @param <ViewType>   View
 * @param <BundleType> Bundle
 */
public class GGCRecyclerView<ViewType extends View & IItemView<BundleType>, BundleType> extends RecyclerView {
    private LinearLayoutManager linearLayoutManager;
    private GGCAdapter<ViewType, BundleType> adapter;
    private OnMeasuredCallback measuredCallback;
    private OnScrollToEndCallback scrollToEndCallback;

    private boolean initialized;

    /**
     * Guards onInit so the adapter and layout manager are created only once, whichever constructor
     * runs.
     */
    private void ensureInitialized() {
        if (initialized) return;
        initialized = true;
        onInit();
    }

    public GGCRecyclerView(Context context) {
        super(context);
        ensureInitialized();
    }

    public GGCRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        ensureInitialized();
    }

    public GGCRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ensureInitialized();
    }

    @Override
    public void onInit() {
        super.onInit();
        // Setting the flag here too means that if onInit already ran before a constructor's
        // ensureInitialized call, it is not repeated.
        initialized = true;

        adapter = new GGCAdapter<>();
        setAdapter(adapter);
        setLayoutManager(new LinearLayoutManager(getContext()));
        addOnScrollListener(new androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull androidx.recyclerview.widget.RecyclerView recyclerView, int dx, int dy) {
                // Fires on every scroll event while the bottom edge is reached, so the callback
                // can be called several times in one scroll.
                if (getOnScrollToEndCallback(GGCRecyclerView.this) == null) return;

                // 往下滚动
                if (!recyclerView.canScrollVertically(1)) {
                    getOnScrollToEndCallback(GGCRecyclerView.this).onScrollToEnd();
                }
            }
        });
    }

    @Override
    public void setLayoutManager(@Nullable androidx.recyclerview.widget.RecyclerView.LayoutManager layout) {
        super.setLayoutManager(layout);
        // null also fails this check; accepting only LinearLayoutManager keeps linearLayoutManager
        // usable by getLinearLayoutManager and SlideUpHelper.
        if (!(layout instanceof LinearLayoutManager)) {
            throw new IllegalArgumentException("只支持 LinearLayoutManager ！");
        }
        this.linearLayoutManager = (LinearLayoutManager) layout;
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);

        // Called after every measure pass with the final pixel size.
        if (measuredCallback != null) {
            measuredCallback.onMeasured(getMeasuredWidth(), getMeasuredHeight());
        }
    }

    @NonNull
    public LinearLayoutManager getLinearLayoutManager() {
        return linearLayoutManager;
    }

    public GGCAdapter<ViewType, BundleType> getGGCAdapter() {
        return adapter;
    }

    public void setOnItemClickListener(OnItemClickListener<ViewType, BundleType> listener) {
        adapter.setOnItemClickListener(listener);
    }

    public void setOnMeasuredCallback(OnMeasuredCallback callback) {
        this.measuredCallback = callback;
    }

    public void setOnScrollToEndCallback(OnScrollToEndCallback callback) {
        this.scrollToEndCallback = callback;
    }

    /**
     * Replaces every row and redraws the whole list.
     */
    public void updateDataSource(@Nullable List<BundleType> source) {
        adapter.updateDataSource(source);
    }

    public void insertRow(int row, BundleType bundle) {
        adapter.insertRow(row, bundle);
    }

    public void setItemViewClass(Class<ViewType> itemViewClass) {
        adapter.setItemViewClass(itemViewClass);
    }

    public int getItemCount() {
        // The null check covers calls made before onInit has created the adapter.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    public void setClickEventMinInterval(long ms) {
        // Only holders created after this call pick up the new interval.
        adapter.clickEventMinInterval = ms;
    }

    /**
     * Static accessor used by the anonymous scroll listener; it takes the raw type and reads the
     * field directly.
     */
    public static OnScrollToEndCallback getOnScrollToEndCallback(GGCRecyclerView rv) {
        return rv.scrollToEndCallback;
    }

    public void setDataForEachItem(String key, Object data) {
        adapter.setDataForEachItem(key, data);
    }

    public interface OnItemClickListener<ItemView extends IItemView<Bundle>, Bundle> {
        void onItemClick(ItemView view, Bundle bundle);
    }

    public interface OnMeasuredCallback {
        void onMeasured(@Px int measuredWidth, @Px int measuredHeight);
    }

    public interface OnScrollToEndCallback {
        void onScrollToEnd();
    }
}
