/*
 * Binds road picture records to square grid cells and keeps a multi-selection for batch
 * operations. Selection lives in a map keyed by picture id. Checkbox changes update that map and
 * report to AdapterListener, including whether every picture is selected. In select mode, tapping
 * a picture toggles its checkbox; otherwise the tap goes to onPicClick. calculateItemSize derives
 * the cell height from the screen edge that matches the orientation, the column count and the
 * spacing, and bound cells use that height.
 */
package com.autonavi.gxdtaojin.function.picturelist.road.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.data.PoiRoadDetailInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import unnamed.DisplayUtils;
import unnamed.ImageLoader;

public class RoadPicListAdapter extends RecyclerView.Adapter {
    public static final float MARGIN_DP = 5;
    public Context context;
    public List<PoiRoadDetailInfo> picList;
    public AdapterListener listener;
    /**
     * Picture ids to flag with the invalid mark. It may be null, in which case no cell shows the
     * mark.
     */
    public HashSet<String> badPointSet;
    /**
     * Because the map is keyed by mPicTrueId, two records sharing an id count as one selection,
     * and the all-selected check can then never become true.
     */
    public Map<String, PoiRoadDetailInfo> selectedItems = new HashMap<>();// 选中的图片, 以id为键
    public boolean selectMode = false; // 是否批量操作模式

    /**
     * Cell height in pixels from calculateItemSize. onBindViewHolder uses it as each cell's
     * height, and it equals the column width, so cells are square.
     */
    public int itemHeight;

    public RoadPicListAdapter(Context context, List<PoiRoadDetailInfo> picList, HashSet<String> badPointSet, AdapterListener listener, boolean isPortrait, int spanCount, int spacing) {
        this.context = context;
        this.picList = picList;
        this.badPointSet = badPointSet;
        this.listener = listener;

        // The size is computed here so that itemHeight is ready before the first bind.
        calculateItemSize(isPortrait, spanCount, spacing, false);
    }


    @Override
    public int getItemCount() {
        return picList.size();
    }

    /**
     * Copies the selected records into a new list before the map is cleared, so the caller still
     * gets them. Each one is removed from picList with List.remove, which matches by equals. The
     * listener is then told that nothing is selected and not all is selected.
     */
    public List<PoiRoadDetailInfo> removeSelected() {
        List<PoiRoadDetailInfo> selected = new ArrayList<>();
        selected.addAll(selectedItems.values());
        for (PoiRoadDetailInfo item : selectedItems.values()) {
            picList.remove(item);
        }
        selectedItems.clear();
        notifyDataSetChanged();
        if (listener != null) {
            listener.onSelectionChanged(selectedItems, false);
        }
        return selected;
    }

    public boolean isNothingSelected() {
        return selectedItems.isEmpty();
    }

    /**
     * Rebuilds the selection from scratch: every record when true, none when false. The listener
     * is not called here. The caller already knows the new state.
     */
    public void selectAll(boolean isSelectAll) {
        selectedItems.clear();
        if (isSelectAll) {
            for (PoiRoadDetailInfo item : picList) {
                selectedItems.put(item.mPicTrueId, item);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder == null) {
            return;
        }
        final PicViewHolder viewHolder = (PicViewHolder) holder;

        // 获取数据
        PoiRoadDetailInfo info = picList.get(holder.getAdapterPosition());

        // 重置组件
        viewHolder.picView.setOnClickListener(null);
        viewHolder.selectBox.setOnCheckedChangeListener(null);

        // 设置父布局
        ViewGroup.LayoutParams lp = viewHolder.itemView.getLayoutParams();
        // Applies the height from calculateItemSize. The width comes from the grid, so the cell
        // ends up square.
        lp.height = itemHeight;
        viewHolder.itemView.setLayoutParams(lp);

        // 序号
        viewHolder.numView.setText(info.mNumber + "");
        // 扭曲点标记
        viewHolder.invalidMark.setVisibility(badPointSet != null && badPointSet.contains(info.mPicTrueId) ? View.VISIBLE : View.GONE);
        // 提交标记
        viewHolder.submitMark.setVisibility(info.mIsSubmitted == 1 ? View.VISIBLE : View.GONE);
        // 是否启用批量操作模式
        viewHolder.selectBox.setVisibility(selectMode ? View.VISIBLE : View.GONE);
        // 是否被选中, 暂存临时变量
        boolean isChecked = selectedItems.containsKey(info.mPicTrueId);
        // 设置选中框状态
        viewHolder.selectBox.setChecked(isChecked);
        // 批量模式下未选中时显示遮罩
        viewHolder.layerMask.setVisibility(selectMode && !isChecked ? View.VISIBLE : View.GONE);

        // 添加图片
        ImageLoader.loadWithFade(context, info.mPictruePath, viewHolder.picView, R.drawable.small_pic_default);

        // 事件: 图片点击
        viewHolder.picView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectMode) {
                    // 切换选择状态
                    viewHolder.selectBox.setChecked(!viewHolder.selectBox.isChecked());
                } else {
                    // 通知图片点击
                    listener.onPicClick(info, holder.getAdapterPosition());
                }
            }
        });

        // 事件: 选择框
        viewHolder.selectBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // 批量模式下未选中时显示遮罩
                viewHolder.layerMask.setVisibility(selectMode && !isChecked ? View.VISIBLE : View.GONE);

                // Updates the selection and reports all-selected when its size equals the list
                // size. For example, with 4 pictures and 4 checked, true is passed, and unchecking
                // one passes false.
                if (isChecked) {
                    selectedItems.put(info.mPicTrueId, info);
                } else {
                    selectedItems.remove(info.mPicTrueId);
                }
                if (listener != null) {
                    listener.onSelectionChanged(selectedItems, selectedItems.size() == picList.size());
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_road_pic_list_item, parent, false);
        return new PicViewHolder(view);
    }

    public void setPicList(List<PoiRoadDetailInfo> picList) {
        this.picList = picList;
        notifyDataSetChanged();
    }

    /**
     * The selection is cleared both when entering and when leaving select mode. The listener is
     * not called here.
     */
    public void setSelectMode(boolean isSelectModel) {
        this.selectMode = isSelectModel;
        selectedItems.clear();
        notifyDataSetChanged();
    }

    public void updateItemSize(boolean isPortrait, int spanCount, int spacing) {
        calculateItemSize(isPortrait, spanCount, spacing, true);
    }


    // region 内部工具函数
    public final void calculateItemSize(boolean isPortrait, int spanCount, int spacing, boolean isNotifyDataSetChanged) {
        // dp转px, 间隔边界
        float margin = DisplayUtils.cachedDensity * MARGIN_DP;

        // 取屏幕尺寸, 横竖屏展示的取法不同
        int screenWidth;
        // Portrait takes the shorter display edge and landscape the longer one. This keeps the
        // result independent of whether the reported metrics have already rotated.
        if (isPortrait) { // 竖屏: 取短边
            screenWidth = Math.min(CPApplication.mContext.getResources().getDisplayMetrics().widthPixels, CPApplication.mContext.getResources().getDisplayMetrics().heightPixels);
        } else { // 横屏: 取长边
            screenWidth = Math.max(CPApplication.mContext.getResources().getDisplayMetrics().widthPixels, CPApplication.mContext.getResources().getDisplayMetrics().heightPixels);
        }

        // 计算单边长度
        float width = screenWidth - spacing * (spanCount + 1) - margin;
        // 按列数均分
        int columnWidth = (int) (width / spanCount);
        // 单个条目的宽度， 设置高度, 让它变成一个正方形
        itemHeight = columnWidth;

        // 刷新
        notifyDataSetChanged();
    }

    // endregion

    public class PicViewHolder extends RecyclerView.ViewHolder {
        public View layerMask;
        public ImageView picView;
        public TextView numView;
        public CheckBox selectBox;
        public ImageView invalidMark;
        public ImageView submitMark;

        /**
         * Looks up each child view once per holder, so binding does no view lookups.
         */
        public PicViewHolder(View itemView) {
            super(itemView);
            layerMask = itemView.findViewById(R.id.v_layer_mask);
            picView = (ImageView) itemView.findViewById(R.id.iv_pic);
            numView = (TextView) itemView.findViewById(R.id.tv_num);
            selectBox = (CheckBox) itemView.findViewById(R.id.cb_select);
            invalidMark = (ImageView) itemView.findViewById(R.id.iv_invalid);
            submitMark = (ImageView) itemView.findViewById(R.id.iv_submit_mark);
        }
    }

    /**
     * Callbacks for picture taps outside select mode and for every change to the selection map.
     * The map passed is the adapter's own live map.
     */
    public interface AdapterListener {
        // 照片点击
        void onPicClick(PoiRoadDetailInfo info, int position);

        // 选择操作
        void onSelectionChanged(Map<String, PoiRoadDetailInfo> result, boolean isAllSelected);
    }
}
