/*
 * Butter Knife binding that wires both buttons of CPTaskEndRemindPopup to onViewClick through
 * debouncing listeners. The single-argument form searches the dialog window's decor view, so the
 * content view must already be set, which setupDialog does before binding. unbind removes both
 * listeners and may be called only once.
 */
package com.autonavi.gxdtaojin.toolbox.camera.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.autonavi.gxdtaojin.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class CPTaskEndRemindPopup_ViewBinding implements Unbinder {
  public CPTaskEndRemindPopup target;

  /**
   * Kept so that unbind can remove the listener installed on this button.
   */
  public View leftButtonView;

  public View rightButtonView;

  @UiThread
  public CPTaskEndRemindPopup_ViewBinding(CPTaskEndRemindPopup target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CPTaskEndRemindPopup_ViewBinding(final CPTaskEndRemindPopup target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_dialog_left, "method 'onViewClick'");
    leftButtonView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not run
    // onViewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_dialog_right, "method 'onViewClick'");
    rightButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    leftButtonView.setOnClickListener(null);
    leftButtonView = null;
    rightButtonView.setOnClickListener(null);
    rightButtonView = null;
  }
}
