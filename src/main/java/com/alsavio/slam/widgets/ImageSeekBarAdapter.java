/*
 * Binds each thumbnail item's file path into the strip cell's cover ImageView through Glide.
 */
package com.alsavio.slam.widgets;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import unnamed.R;

public class ImageSeekBarAdapter extends BaseQuickAdapter<ImageSeekBarAdapter.Item, BaseViewHolder> {
    public ImageSeekBarAdapter() {
        super(R.layout.item_image_seek_bar);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, @NonNull Item item) {
        ImageView cover = helper.getView(R.id.iv_cover);
        Glide.with(getContext()).load(item.path).into(cover);
    }

    /**
     * convert reads only path; title and selected have no effect in this adapter.
     */
    public static class Item {
        //路径
        public String path;
        public String title;
        //是否选择
        public boolean selected;
    }
}
