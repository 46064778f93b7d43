/*
 * Contract for a task-type filter panel: callers read and preset the selected tags, replace the
 * button list, forward back presses, and register a SelectorCallback for changes, confirmation and
 * dismissal.
 */
package com.autonavi.gxdtaojin.taskmap;

import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public interface TaskTypeSelector {

  /**
   * 查询标签
   */
  @NotNull
  Set<String> getSelectedButtonSet();

  /**
   * 设置已点击的标签
   */
  void setSelectedTags(@NotNull List<String> selectedTags);

  boolean isShowing();

  boolean onBackPressed();
  /**
   * 更新筛选按钮列表
   */
  void setSelectorItemList(@NotNull List<String> itemList);

  /**
   * 设置分类筛选回调
   */
  void setTaskTypeSelectorCallback(@NotNull TaskTypeSelector.SelectorCallback callback);

  /**
   * Receives every selection update, the final confirmed set and the dismissal.
   */
  interface SelectorCallback {

    void onDismiss();

    /**
     * 点击回调
     */
    void onSelectionChanged(@NotNull Set<String> selectedButtonList);

    /**
     * 点击确定回调
     */
    void onSelectionConfirmed(@NotNull Set<String> selectedButtonList);
  }
}
