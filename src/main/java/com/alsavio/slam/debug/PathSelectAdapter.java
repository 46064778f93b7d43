/*
 * Binds each PathItem to a row of item_slam_path_select, showing a checkbox and title for
 * selectable items and only a path-derived title for the rest.
 */
package com.alsavio.slam.debug;

import android.widget.CheckBox;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import unnamed.PathItem;
import unnamed.R;

public class PathSelectAdapter extends BaseQuickAdapter<PathItem, BaseViewHolder> {

    public PathSelectAdapter() {
        super(R.layout.item_slam_path_select);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, @NonNull PathItem item) {
        if (item.isSelectable()) {
            helper.setVisible(R.id.checkbox_path_select, true);
            ((CheckBox) helper.findView(R.id.checkbox_path_select)).setChecked(item.checked);
            helper.setText(R.id.tv_title, item.title);
        } else {
            helper.setGone(R.id.checkbox_path_select, true);
            // The path must contain "slam/"; the title is the text between its first and any
            // second occurrence, so "/sdcard/slam/a/b.txt" shows "a/b.txt".
            helper.setText(R.id.tv_title, item.path.split("slam/")[1]);
        }
    }
}
