/*
 * Assigns the cancel and confirm text views of ApplyRuleDialogFragment from its layout, and clears
 * them again in unbind.
 */
package com.autonavi.gxdtaojin.function.contract.apply.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.autonavi.gxdtaojin.R;

public class ApplyRuleDialogFragment_ViewBinding implements Unbinder {
  private ApplyRuleDialogFragment target;

  @UiThread
  public ApplyRuleDialogFragment_ViewBinding(ApplyRuleDialogFragment target, View source) {
    this.target = target;

    // Both lookups are required; a missing id or a view that is not a TextView throws, with the
    // field name in the message.
    target.mCancelTextView = Utils.findRequiredViewAsType(source, R.id.cancel_text_view, "field 'mCancelTextView'", TextView.class);
    target.mConfirmTextView = Utils.findRequiredViewAsType(source, R.id.confirm_text_view, "field 'mConfirmTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyRuleDialogFragment target = this.target;
    // Nulling target first makes any later unbind throw instead of touching the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCancelTextView = null;
    target.mConfirmTextView = null;
  }
}
