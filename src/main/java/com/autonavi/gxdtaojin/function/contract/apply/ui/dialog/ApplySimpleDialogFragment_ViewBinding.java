/*
 * Assigns the message and confirm text views of ApplySimpleDialogFragment from its layout, and
 * clears both in unbind.
 */
package com.autonavi.gxdtaojin.function.contract.apply.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.autonavi.gxdtaojin.R;

public class ApplySimpleDialogFragment_ViewBinding implements Unbinder {
  private ApplySimpleDialogFragment target;

  @UiThread
  public ApplySimpleDialogFragment_ViewBinding(ApplySimpleDialogFragment target, View source) {
    this.target = target;

    // Required lookups: a missing id or a view that is not a TextView throws, naming the field.
    target.mContainsTextView = Utils.findRequiredViewAsType(source, R.id.contains_text_view, "field 'mContainsTextView'", TextView.class);
    target.mConfirmTextView = Utils.findRequiredViewAsType(source, R.id.confirm_text_view, "field 'mConfirmTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplySimpleDialogFragment target = this.target;
    // A second unbind throws here, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainsTextView = null;
    target.mConfirmTextView = null;
  }
}
