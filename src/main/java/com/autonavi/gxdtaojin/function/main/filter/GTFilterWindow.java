/*
 * Shows a drop-down popup under an anchor view that lists the main filter items in a grid adapter,
 * and adds a dim mask to a container while it is open. Clicking an item selects it, deselects the
 * others and resets their sub items, then rebuilds the adapter data. Whenever the adapter
 * initializes an item, updateSubView fills the shared view holder with that item's description
 * lines and radio sub options. On dismissal the mask is hidden and the finish listener receives
 * the item at currentPosition. The caller sets dataSource and currentPosition before show, and a
 * second show while the popup is visible dismisses it.
 */
package com.autonavi.gxdtaojin.function.main.filter;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.main.tasks.shop.DialogGridItemModel;
import com.alsavio.basic.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class GTFilterWindow implements PopupWindow.OnDismissListener, GTFilterAdapter.OnAdapterItemClickListener {
    public interface OnFilterWindowFinishListener {
        void onFinish(@Nullable GTFilterItem mainFilterItem);
    }

    public interface OnSelectMainCategoryListener {
        void onClickMainCategory(String itemName);
    }

    /**
     * Used to create every view and to resolve colors, drawables and dp sizes.
     */
    private Activity activity;

    /**数据源*/
    private List<GTFilterItem> dataSource = new ArrayList<>();
    /**当前选中的主筛选项索引值*/
    private int currentPosition = 0;

    /**
     * Created on the first show and reused afterwards, so dismiss does nothing before the first
     * show.
     */
    private PopupWindow popupWindow;
    private GTFilterAdapter adapter;
    /**
     * Created once and then shown or hidden, never removed, so it stays in the first container it
     * was added to.
     */
    private View maskView; // 蒙层view

    /**
     * One holder serves every item, so its sub view area shows only the options of the item
     * updated last.
     */
    private GTFilterViewHolder viewHolder;

    private OnFilterWindowFinishListener finishListener;
    private OnSelectMainCategoryListener mainCategoryListener;

    public GTFilterWindow(Activity mContext) {
        this.activity = mContext;

        viewHolder = new GTFilterViewHolder();
    }

    /**
     * Only the first call adds the mask; a different container passed later is ignored.
     */
    private void addMaskView(ViewGroup containerFrameLayout) {
        if (maskView == null) {
            maskView = new View(activity);
            maskView.setBackgroundColor(activity.getResources().getColor(R.color.black_60per_transparent));
            containerFrameLayout.addView(maskView);
        }
    }

    /**
     * show calls this right after building the popup from viewHolder.getView(activity), before
     * itemContentView is used here.
     */
    private void initAdapter() {
        adapter = new GTFilterAdapter(activity);
        adapter.setOnAdapterItemClickListener(this);
        viewHolder.itemContentView.setAdapter(adapter);
    }

    /**
     * Each item becomes an icon, name and selected flag. The whole list is rebuilt after every
     * click so the grid shows the new selection.
     */
    private void updateAdapterData() {
        ArrayList<DialogGridItemModel> data = new ArrayList<>();
        for (GTFilterItem itemData : dataSource) {
            data.add(new DialogGridItemModel(itemData.getItemIcon(),
                    itemData.getItemName(),
                    itemData.isSelected()));
        }
        adapter.setDataSource(data);
    }

    /**
     * 根据选中的筛选项更新子筛选项
     * @param position 当前选中的索引值
     */
    private void updateSubView(final int position) {
        // position must be a valid index into dataSource, otherwise get throws.
        final GTFilterItem item = dataSource.get(position);
        if (item.hasSubView()) {
            // 需要显示
            viewHolder.showSubView(true);

            // 描述信息
            if (item.isHasDescInfo()) {
                viewHolder.descInfoContainer.setVisibility(View.VISIBLE);
                // The holder is shared, so the previous item's description lines must be removed
                // or they would pile up.
                viewHolder.descInfoContainer.removeAllViews(); // 移除之前的描述信息

                List<GTFilterItem.DescribeInfo> describeInfoList = item.getDescribeInfoList();
                for (GTFilterItem.DescribeInfo describeInfo : describeInfoList) {
                    TextView tvDesc = new TextView(activity);
                    tvDesc.setText(describeInfo.getDescribeInfo());
                    tvDesc.setTextColor(activity.getResources().getColor(R.color.Color_X));
                    tvDesc.setTextSize(12);
                    tvDesc.setCompoundDrawablesWithIntrinsicBounds(describeInfo.getIcon(), 0, 0, 0);
                    tvDesc.setCompoundDrawablePadding(DisplayUtils.dp2Px(activity, 5));
                    viewHolder.descInfoContainer.addView(tvDesc);
                }
            } else {
                viewHolder.descInfoContainer.setVisibility(View.GONE);
            }

            // 子筛选项
            if (item.isHasSubList()) {
                final ArrayList<GTFilterItem.SubItem> subItemList = item.getSubItemList();

                viewHolder.subItemContentView.setVisibility(View.VISIBLE);
                viewHolder.subItemContentView.removeAllViews(); // 移除之前的子筛选项
                // This replaces any earlier listener and captures this call's position and item,
                // so radio changes are written to the item updated last.
                viewHolder.subItemContentView.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // Ids are the indexes 0..size-1 set below. The -1 reported when checks are
                        // cleared is skipped, so the stored selection is not overwritten.
                        if (checkedId < 0 || checkedId >= subItemList.size()) {
                            return;
                        }

                        // 更新子筛选项的选中状态
                        dataSource.set(position, item.setSubItemSelected(checkedId));
                    }
                });
                // This runs after the new listener is installed, so the -1 it reports is dropped
                // by the guard above.
                viewHolder.subItemContentView.clearCheck();

                int spaceSize = DisplayUtils.dp2Px(activity, 5);
                for (int i = 0; i < subItemList.size(); i++) {
                    GTFilterItem.SubItem subItem = subItemList.get(i);
                    RadioButton rbSubItem = new RadioButton(activity);

                    rbSubItem.setText(subItem.getName());
                    rbSubItem.setGravity(Gravity.CENTER_VERTICAL);
                    rbSubItem.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                    rbSubItem.setTextColor(activity.getResources().getColor(R.color.plot_address));
                    Drawable drawable = activity.getResources().getDrawable(R.drawable.bg_radio);
                    rbSubItem.setButtonDrawable(activity.getResources().getDrawable(android.R.color.transparent));
                    rbSubItem.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    rbSubItem.setCompoundDrawablePadding(spaceSize);
                    // The id equals the list index, so checking the third button reports 2 and
                    // calls setSubItemSelected(2).
                    rbSubItem.setId(i);

                    // The button is checked before addView so the RadioGroup sees it as the
                    // checked button when it is added.
                    rbSubItem.setChecked(subItem.isSelected());
                    viewHolder.subItemContentView.addView(rbSubItem);
                }
            } else {
                viewHolder.subItemContentView.setVisibility(View.GONE);
            }
        } else {
            viewHolder.showSubView(false);
        }
    }

    /**
     * 如果当前正在展示则消失
     */
    public void dismiss() {
        // popupWindow is null until the first show, so this check is required.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Runs on every dismissal, including the one from a second show call and from touches outside
     * the popup.
     */
    @Override
    public void onDismiss() {
        if (maskView != null) {
            maskView.setVisibility(View.GONE);
        }

        if (finishListener != null) {
            // 回调通知
            GTFilterItem selectItem = null;
            // An empty or shorter dataSource makes the listener receive null instead of throwing.
            if (dataSource.size() > currentPosition) {
                selectItem = dataSource.get(currentPosition);
            }
            finishListener.onFinish(selectItem);
        }
    }

    /**
     * Example: with three items, clicking index 1 deselects items 0 and 2 and resets their sub
     * items, selects item 1 and keeps its sub choice, then sets currentPosition to 1.
     */
    @Override
    public void onItemClick(int position) {
        // 处理数据源 改为选中与非选中
        for (int i = 0; i < dataSource.size(); i++) {
            if (i != position) {
                // The list slot is overwritten with the item each call returns.
                dataSource.set(i, dataSource.get(i).setSelected(false).resetSubItem());
            } else {
                dataSource.set(i, dataSource.get(i).setSelected(true));
            }
        }
        GTFilterItem item = dataSource.get(position);
        if (mainCategoryListener != null) {
            mainCategoryListener.onClickMainCategory(item.getItemName());
        }

        // This is stored after the category callback, so onDismiss reports the clicked item.
        currentPosition = position;
        updateAdapterData();
    }

    /**
     * The adapter calls this for each item it shows, and the shared sub view ends up reflecting
     * the last one.
     */
    @Override
    public void onItemInit(int position) {
        // 每一个item开始展示的时候都执行
        updateSubView(position);
    }

    /**
     * No range check here; onDismiss passes null when the index is past the end of dataSource.
     */
    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    /**
     * The list is stored as is. onItemClick and the radio listener replace its elements, so the
     * caller's list sees those changes.
     */
    public void setDataSource(List<GTFilterItem> dataSource) {
        this.dataSource = dataSource;
    }

    public void setOnFilterWindowFinish(OnFilterWindowFinishListener onFilterWindowFinish) {
        this.finishListener = onFilterWindowFinish;
    }

    /**
     * 显示页面
     * @param anchorView 要显示在哪个控件的下方
     */
    public void show(View anchorView, ViewGroup containerFrameLayout) {
        // Without an anchor the popup cannot be placed, so nothing happens.
        if (null == anchorView) {
            return;
        }

        // Calling show while the popup is open acts as a toggle and closes it.
        if (null != popupWindow && popupWindow.isShowing()) {
            popupWindow.dismiss();
            return;
        }

        if (null == popupWindow) {
            // The fourth argument makes the popup focusable. A non-null background lets touches
            // outside dismiss it on older Android versions.
            popupWindow = new PopupWindow(viewHolder.getView(activity), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setTouchable(true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOnDismissListener(this);
            initAdapter();
        }

        // Refreshed on every show because dataSource may have been replaced since the last one.
        updateAdapterData();
        // 把筛选列表显示在一级筛选下方
        popupWindow.showAsDropDown(anchorView, 0, 0);

        // 添加蒙层
        addMaskView(containerFrameLayout);
        // onDismiss hid the mask, so it is made visible again on each show.
        maskView.setVisibility(View.VISIBLE);
    }
}
