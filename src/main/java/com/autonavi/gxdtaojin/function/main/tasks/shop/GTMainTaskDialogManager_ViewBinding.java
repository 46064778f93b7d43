/*
 * Wires GTMainTaskDialogManager's annotated fields to views in the inflated layout, and routes
 * clicks on the close button to its onClick. The constructor fills each field and attaches the
 * click listener; unbind() nulls the fields, detaches the listener and may run only once.
 */
package com.autonavi.gxdtaojin.function.main.tasks.shop;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.autonavi.gxdtaojin.R;

public class GTMainTaskDialogManager_ViewBinding implements Unbinder {
  private GTMainTaskDialogManager target;

  private View closeButton;

  @UiThread
  public GTMainTaskDialogManager_ViewBinding(final GTMainTaskDialogManager target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing from source or the view has a different type, and
    // the message names the field.
    target.mViewContent = Utils.findRequiredViewAsType(source, R.id.dialog_filter_content, "field 'mViewContent'", RecyclerView.class);
    target.mViewParent = Utils.findRequiredView(source, R.id.dialog_filter_content_parent, "field 'mViewParent'");
    target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.dialog_filter_title, "field 'mViewTitle'", TextView.class);
    target.mLayoutDescInfo = Utils.findRequiredViewAsType(source, R.id.dialog_filter_desc_info, "field 'mLayoutDescInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.dialog_filter_btn_close, "method 'onClick'");
    closeButton = view;
    // Debouncing drops a second click that arrives right after the first, so one tap dismisses
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GTMainTaskDialogManager target = this.target;
    // A second unbind() fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewContent = null;
    target.mViewParent = null;
    target.mViewTitle = null;
    target.mLayoutDescInfo = null;

    // Removing the listener drops the button's reference to the target object.
    closeButton.setOnClickListener(null);
    closeButton = null;
  }
}
