/*
 * Supplies a custom load-more footer for the list library: getRootView inflates one layout that
 * holds every footer state. The library then asks for the complete, end, fail and loading
 * sub-views by id through the holder built from that root.
 */
package com.autonavi.gxdtaojin.function.timelimittask.incomerecord;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.autonavi.gxdtaojin.R;
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

public class LoadView extends BaseLoadMoreView {
    /**
     * Holds whichever of the complete or end views was fetched last; the fail and loading getters
     * leave it unchanged.
     */
    private View currentView;

    @NotNull
    @Override
    public View getRootView(@NotNull ViewGroup viewGroup) {
        // Inflated with a null parent, so no layout params from viewGroup are applied at this
        // point.
        return View.inflate(viewGroup.getContext(), R.layout.layout_custom_view_load_more, null);
    }

    @NotNull
    @Override
    public View getLoadComplete(@NotNull BaseViewHolder baseViewHolder) {
        currentView = baseViewHolder.getView(R.id.load_more_load_complete_view);
        return currentView;
    }

    @NotNull
    @Override
    public View getLoadEndView(@NotNull BaseViewHolder baseViewHolder) {
        currentView = baseViewHolder.getView(R.id.load_more_load_end_view);
        return currentView;
    }

    @NotNull
    @Override
    public View getLoadFailView(@NotNull BaseViewHolder baseViewHolder) {
        return baseViewHolder.getView(R.id.load_more_load_fail_view);
    }

    @NotNull
    @Override
    public View getLoadingView(@NotNull BaseViewHolder baseViewHolder) {
        TextView loadingTv = baseViewHolder.getView(R.id.loading_text);

        // The label is rewritten on every call, so any text the layout declares is replaced by
        // this fixed string each time the loading state is requested.
        loadingTv.setText("正在加载中");

        return baseViewHolder.getView(R.id.load_more_loading_view);
    }
}
