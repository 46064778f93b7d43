/*
 * Binds VideoGalleryData items to gallery cells: the cover is loaded with Glide, and a stroke
 * drawable is set as the foreground on the selected item. setNewInstance keeps its own reference
 * to the list so that selectItem can change the selection flags and redraw.
 */
package com.autonavi.gxdtaojin.function.preview;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.autonavi.gxdtaojin.R;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class VideoGalleryAdapter extends BaseQuickAdapter<VideoGalleryData, BaseViewHolder> {

    /**
     * Holds the list last passed to setNewInstance. It is null until that call, and null again if
     * null is passed.
     */
    public List<VideoGalleryData> data;

    public VideoGalleryAdapter() {
        super(R.layout.item_video_gallery);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, @NonNull VideoGalleryData item) {
        ImageView iv = holder.getView(R.id.iv_video_cover);
        Glide.with(getContext()).load(item.getCoverUrl()).into(iv);
        // Cells are recycled, so the foreground must also be cleared on unselected items.
        // Otherwise a reused view would keep the stroke from an earlier selected item.
        if (item.isSelected()) {
            iv.setForeground(AppCompatResources.getDrawable(getContext(), R.drawable.shape_stroke_1a66ff_2dp_radius_5dp));
        } else {
            iv.setForeground(null);
        }
    }

    @Override
    public void setNewInstance(@Nullable List<VideoGalleryData> newData) {
        super.setNewInstance(newData);
        // Stored after super so that selectItem works on the same list reference the base adapter
        // was given.
        this.data = newData;
    }

    /**
     * Single selection: clears every flag, sets the one at position, then redraws all rows. Needs
     * a list from setNewInstance first.
     */
    public void selectItem(int position) {
        for (VideoGalleryData gd : data) {
            gd.setSelected(false);
        }
        this.data.get(position).setSelected(true);
        notifyDataSetChanged();
    }
}
