/*
 * Adapter that shows photo thumbnails as fixed-size square ImageViews followed by one add-photo
 * cell, capping the total cell count at maxCount. getCount and getView both read the shared
 * bitmaps list, and setDataBitmaps replaces that list's contents in place before asking for a
 * redraw. A new view is built on every getView call and the passed-in view is ignored.
 */
package com.autonavi.gxdtaojin.function.map.poiroad.report;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.toolbox.utils.SystemUtil;

import java.util.ArrayList;
import java.util.List;

public class ReportListAdapter extends BaseAdapter {
    private Context context;
    private List<Bitmap> bitmaps;
    private int itemSize;
    private int maxCount;
    private LinearLayout.LayoutParams layoutParams;

    /**
     * A null list is swapped for an empty one so later code needs no null checks; a non-null list
     * is kept by reference, not copied.
     */
    public ReportListAdapter(Context context, List<Bitmap> bitmaps, int maxCount) {
        this.context = context;
        if (bitmaps != null) {
            this.bitmaps = bitmaps;
        } else {
            this.bitmaps = new ArrayList<Bitmap>();
        }
        this.maxCount = maxCount;
        // Cell side is 65 scaled by SystemUtil.getDensity and truncated to int; e.g. a value of
        // 2.0 gives 130 px.
        this.itemSize = (int) (65 * SystemUtil.getDensity(this.context));
        layoutParams = new LinearLayout.LayoutParams(itemSize, itemSize);
    }

    @Override
    public int getCount() {
        // One extra cell for the add button, but never more than maxCount: 2 bitmaps with maxCount
        // 4 give 3 cells, while 4 bitmaps give 4 cells and no add cell.
        return Math.min(bitmaps.size() + 1, maxCount);
    }

    @Override
    public Object getItem(int arg0) {
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public View getView(int position, View arg1, ViewGroup arg2) {
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(layoutParams);
        if ((position < bitmaps.size()) || (position == maxCount)) {//如果位置小于ArrayList的长度或等于最大数量, 显示ArrayList中的图片
            imageView.setImageBitmap(bitmaps.get(position));
        } else if (position == bitmaps.size()) {//如果位置等于ArrayList的长度, 显示“添加”的图标
            imageView.setImageResource(R.drawable.btn_first_photo_selector);
        }
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    //更新图片列表并刷新
    public void setDataBitmaps(List<Bitmap> bitmaps) {
        // The incoming list is copied first because it may be the very list held in this.bitmaps,
        // and clearing that list would otherwise empty the source before addAll runs.
        List<Bitmap> copy = new ArrayList<Bitmap>(bitmaps);
        this.bitmaps.clear();
        this.bitmaps.addAll(copy);
        notifyDataSetChanged();
    }
}
