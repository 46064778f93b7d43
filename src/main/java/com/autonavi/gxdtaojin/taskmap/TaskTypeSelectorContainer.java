/*
 * A FrameLayout that holds one concrete selector view at a time and forwards each TaskTypeSelector
 * call to it. The XML attribute chooses the initial view during construction, and showView can
 * later swap it for another. Reads fall back to empty or false while no view is set, but setters
 * forward directly.
 */
package com.autonavi.gxdtaojin.taskmap;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.autonavi.gxdtaojin.R;

import java.util.Collections;
import java.util.List;
import java.util.Set;

import unnamed.SelectorItem;

public class TaskTypeSelectorContainer extends FrameLayout implements TaskTypeSelector {

  /**
   * Stays null until showView runs, and any value assigned must also be an Android View because
   * showView casts it for addView.
   */
  public TaskTypeSelector currentView = null;

  public TaskTypeSelectorContainer(@NonNull Context context) {
    this(context, null);
  }

  public final void initFromAttributes(AttributeSet attrs) {
    TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.TaskTypeSelectorContainer);
    // Index 0 is the first attribute of the styleable, and the result is -1 when the attribute is
    // absent, which matches no ordinal.
    int viewType = ta.getInt(0, -1);
    ta.recycle();
    /**
     * 初始化需要展示的界面UI
     */
    DisplayType initType = null;
    // The XML integer is compared with enum ordinals, so 0 picks ALL_TASK and 1 picks LOCAL_ROAD,
    // and reordering DisplayType would change this mapping.
    if (viewType == DisplayType.ALL_TASK.ordinal()) {
      initType = DisplayType.ALL_TASK;
    } else if (viewType == DisplayType.LOCAL_ROAD.ordinal()) {
      initType = DisplayType.LOCAL_ROAD;
    }
    // For any other value no view is built, and currentView stays null.
    if (initType != null) {
      showView(initType, null);
    }
  }

  public void showView(@Nullable DisplayType initType,
      @Nullable List<SelectorItem> itemList) {
    // Only ALL_TASK uses itemList; LOCAL_ROAD ignores it, and a null type shows the error view.
    if (initType == DisplayType.ALL_TASK) {
      currentView = new TaskTypeSelectorView(getContext());
      ((TaskTypeSelectorView) currentView).setData(itemList);
    } else if (initType == DisplayType.LOCAL_ROAD) {
      currentView = new TaskTypeSelectorLocalView(getContext());
    } else if (initType == null) {
      currentView = new TaskTypeSelectorErrorView(getContext());
    }
    // Clearing first keeps a single child, so earlier selector views are dropped rather than
    // stacked.
    removeAllViews();
    addView((View) currentView);
  }

  @NonNull
  @Override
  public Set<String> getSelectedButtonSet() {
    if (currentView == null) {
      return Collections.emptySet();
    }
    return currentView.getSelectedButtonSet();
  }

  @Override
  public void setSelectedTags(@NonNull List<String> selectedTags) {
    this.currentView.setSelectedTags(selectedTags);
  }


  @Override
  public boolean isShowing() {
    if (currentView == null) {
      return false;
    }
    return currentView.isShowing();
  }

  @Override
  public boolean onBackPressed() {
    if (currentView == null) {
      return false;
    }
    return currentView.onBackPressed();
  }

  @Override
  public void setSelectorItemList(@NonNull List<String> itemList) {
    this.currentView.setSelectorItemList(itemList);
  }

  @Override
  public void setTaskTypeSelectorCallback(
      TaskTypeSelector.SelectorCallback callback) {
    this.currentView.setTaskTypeSelectorCallback(callback);
  }

  public TaskTypeSelectorContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public TaskTypeSelectorContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initFromAttributes(attrs);

  }

  public enum DisplayType {
    ALL_TASK,
    LOCAL_ROAD,

  }
}
