/*
 * Connects a BatchBottomBar to its inflated children. The constructor finds each view by id,
 * stores it in the target's field and hooks the two clickable views to the target's handler
 * methods. unbind reverses all of it. ButterKnife.bind(this) in BatchBottomBar reaches this class
 * by its name.
 */
package com.autonavi.gxdtaojin.function.record.view.deletebar;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.autonavi.gxdtaojin.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class BatchBottomBar_ViewBinding implements Unbinder {
  public BatchBottomBar target;

  /**
   * Kept after binding so unbind can remove the click listener it set; buttonRightView plays the
   * same role for the button.
   */
  public View selectAllView;

  public View buttonRightView;

  @UiThread
  public BatchBottomBar_ViewBinding(BatchBottomBar target) {
    this(target, target);
  }

  @UiThread
  public BatchBottomBar_ViewBinding(final BatchBottomBar target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from source, and castView then throws if the view is not the
    // named type; the text only names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.rl_select_all, "field 'mRlSelectAll' and method 'onSelectAllClick'");
    target.mRlSelectAll = Utils.castView(view, R.id.rl_select_all, "field 'mRlSelectAll'", RelativeLayout.class);
    selectAllView = view;
    // The debouncing listener drops further clicks that arrive before the main thread re-enables
    // it with a posted task, so a fast double tap toggles select-all once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectAllClick(p0);
      }
    });
    target.mCbSelectAll = Utils.findRequiredViewAsType(source, R.id.cb_select_all, "field 'mCbSelectAll'", CheckBox.class);
    target.mTvSelectAll = Utils.findRequiredViewAsType(source, R.id.tv_select_all, "field 'mTvSelectAll'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'mBtnRight' and method 'onButtonRightClick'");
    target.mBtnRight = Utils.castView(view, R.id.btn_right, "field 'mBtnRight'", Button.class);
    buttonRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonRightClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BatchBottomBar target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlSelectAll = null;
    target.mCbSelectAll = null;
    target.mTvSelectAll = null;
    target.mBtnRight = null;

    selectAllView.setOnClickListener(null);
    selectAllView = null;
    buttonRightView.setOnClickListener(null);
    buttonRightView = null;
  }
}
