/*
 * Butter Knife binding that assigns CPTaskStartRemindView's content TextView by id, throwing if
 * the view is absent or of another type, and clears it on unbind. With one argument the target is
 * its own source view, and a second unbind throws IllegalStateException.
 */
package com.autonavi.gxdtaojin.toolbox.camera.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.autonavi.gxdtaojin.R;

import butterknife.internal.Utils;

public class CPTaskStartRemindView_ViewBinding implements Unbinder {
  public CPTaskStartRemindView target;

  @UiThread
  public CPTaskStartRemindView_ViewBinding(CPTaskStartRemindView target) {
    this(target, target);
  }

  @UiThread
  public CPTaskStartRemindView_ViewBinding(CPTaskStartRemindView target, View source) {
    this.target = target;

    target.mContentView = Utils.findRequiredViewAsType(source, R.id.camera_start_remind_content, "field 'mContentView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CPTaskStartRemindView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentView = null;
  }
}
