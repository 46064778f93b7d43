/*
 * A vertical-list RecyclerView that creates its own GGCAdapter and LinearLayoutManager during
 * construction and forwards item, extra, class and listener setup to that adapter. It adds two
 * callbacks: one reports the measured size after each measure pass, and one fires when scrolling
 * reaches the bottom. setLayoutManager rejects any manager that is not a LinearLayoutManager and
 * keeps the accepted one in mLayoutManager for getLinearLayoutManager.
 */
package com.alsavio.basic.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Px;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alsavio.basic.widget.primary.RecyclerView;

import java.util.List;

import unnamed.BundleBindable;

public class GGCRecyclerView<ViewType extends View & BundleBindable<BundleType>, BundleType>
        extends RecyclerView {
    public GGCAdapter<ViewType, BundleType> adapter;
    /**
     * Guards init, so initListeners runs once even though every constructor calls init.
     */
    public boolean initialized;
    public LinearLayoutManager mLayoutManager;
    public MeasureCallback measureCallback;
    public ScrollToEndCallback scrollToEndCallback;

    public GGCRecyclerView(Context context) {
        super(context);
        init();
    }

    public GGCRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GGCRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public void initListeners() {
        super.initListeners();
        // Because the flag is also set here, init does nothing once initListeners has run by any
        // path.
        initialized = true;
        adapter = new GGCAdapter<>();
        setAdapter(adapter);
        // Goes through the overridden setLayoutManager, which stores the manager in
        // mLayoutManager.
        setLayoutManager(new LinearLayoutManager(getContext()));
        addOnScrollListener(new OnScrollListener() {


            @Override
            public void onScrolled(@NonNull androidx.recyclerview.widget.RecyclerView recyclerView, int dx, int dy) {
                if (scrollToEndCallback == null) return;
                // canScrollVertically(1) is false when the list cannot move further down; the
                // callback may then fire repeatedly, once for each scroll event received at the
                // end.
                if (!recyclerView.canScrollVertically(1)) {
                    // 已经滑到底了
                    scrollToEndCallback.onScrollToEnd();
                }
            }
        });
    }

    public void addItem(int index, BundleType data) {
        // GGCAdapter.insertItem both inserts the item and notifies the insertion.
        adapter.insertItem(index, data);
    }

    public final void init() {
        if (initialized) return;
        initialized = true;
        initListeners();
    }

    public void putExtra(String key, Object value) {
        adapter.putExtra(key, value);
    }

    public void setItems(@Nullable List<BundleType> data) {
        adapter.setItems(data);
    }

    public GGCAdapter<ViewType, BundleType> getGGCAdapter() {
        return adapter;
    }

    public int getItemCount() {
        // Returns 0 before the adapter exists.
        if (adapter == null) return 0;
        return adapter.getItemCount();
    }

    @NonNull
    public LinearLayoutManager getLinearLayoutManager() {
        return mLayoutManager;
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        if (null != this.measureCallback) {
            // Reports the size in pixels after the base measure, on every measure pass.
            measureCallback.onMeasured(getMeasuredWidth(), getMeasuredHeight());
        }
    }

    public void setClickEventMinInterval(long intervalMs) {
        // Holders copy this only when they are created, so rows that already exist keep the
        // previous interval.
        adapter.clickIntervalMs = intervalMs;
    }

    public void setItemViewClass(Class<ViewType> itemViewClass) {
        adapter.setItemViewClass(itemViewClass);
    }

    @Override
    public void setLayoutManager(@Nullable LayoutManager layout) {
        super.setLayoutManager(layout);
        // null and any manager not derived from LinearLayoutManager both lead to
        // IllegalArgumentException.
        if (layout instanceof LinearLayoutManager) {
            mLayoutManager = (LinearLayoutManager) layout;
        } else {
            throw new IllegalArgumentException("只支持 LinearLayoutManager ！");
        }
    }

    public void setOnItemClickListener(ItemClickListener<ViewType, BundleType> itemClickListener) {
        adapter.setItemClickListener(itemClickListener);
    }

    public void setOnMeasuredCallback(MeasureCallback measureCallback) {
        this.measureCallback = measureCallback;
    }

    public void setOnScrollToEndCallback(ScrollToEndCallback scrollToEndCallback) {
        this.scrollToEndCallback = scrollToEndCallback;
    }

    public interface ItemClickListener<ItemView extends BundleBindable<Bundle>, Bundle> {
        void onItemClick(ItemView itemView, Bundle data);
    }

    public interface MeasureCallback {
        void onMeasured(@Px int width, @Px int height);
    }

    public interface ScrollToEndCallback {
        void onScrollToEnd();
    }
}
