/*
 * Adapter for a selectable list of paths: each row shows the item's title, a fixed cover drawable
 * and a select mark that follows item.selected. Callers change selected and refresh the row to
 * update the mark.
 */
package com.alsavio.slam.widgets;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import unnamed.R;

public class PathSelectAdapter extends BaseQuickAdapter<PathSelectAdapter.PathItem, BaseViewHolder> {
    public PathSelectAdapter() {
        super(R.layout.item_select_path);
    }

    public PathSelectAdapter(List<PathItem> data) {
        super(R.layout.item_select_path, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, @NonNull PathItem item) {
        helper.setText(R.id.tv_title, item.title);
        ImageView cover = helper.getView(R.id.iv_cover);
        Glide.with(getContext()).load(R.drawable.slam_part_cover).into(cover);
        // Visibility is recomputed on every bind, so recycled rows never keep another item's
        // selection mark.
        helper.setVisible(R.id.iv_select, item.selected);
    }

    /**
     * convert uses title and selected; path is carried for callers.
     */
    public static class PathItem {
        //路径
        public String path;
        public String title;
        //是否选择
        public boolean selected;
    }
}
