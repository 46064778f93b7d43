/*
 * Binds each SelectorItem to the single button in the item_task_selector_button row, switching its
 * background and text colour by the item's selected flag and then setting its text.
 */
package com.autonavi.gxdtaojin.taskmap;

import android.graphics.Color;

import androidx.annotation.NonNull;

import com.autonavi.gxdtaojin.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import unnamed.SelectorItem;

public class SelectorItemAdapter extends BaseQuickAdapter<SelectorItem, BaseViewHolder> {

  public SelectorItemAdapter() {
    super(R.layout.item_task_selector_button);
  }

  @Override
  public void convert(@NonNull BaseViewHolder helper,
      @NonNull SelectorItem item) {
    // Both branches set the same two properties, so a recycled row never keeps the look of the
    // item it showed before.
    if (item.isSelected()) {
      helper.setBackgroundResource(R.id.btn_task_selector,
          R.drawable.shape_fff5e33_outer_fff5e33_radius_8dp);
      helper.setTextColor(R.id.btn_task_selector, Color.parseColor("#ffff5e33"));
    } else {
      helper.setBackgroundResource(R.id.btn_task_selector,
          R.drawable.shape_05000000_8dp);
      helper.setTextColor(R.id.btn_task_selector, Color.parseColor("#99000000"));
    }
    helper.setText(R.id.btn_task_selector, item.getText());
  }
}
