/*
 * Fills and clears the three text-view fields of ApplyProfileMissingDialogFragment from its
 * inflated layout. The constructor resolves each id under source and assigns the view. unbind
 * nulls the same fields and allows only one call.
 */
package com.autonavi.gxdtaojin.function.contract.apply.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.autonavi.gxdtaojin.R;

public class ApplyProfileMissingDialogFragment_ViewBinding implements Unbinder {
  private ApplyProfileMissingDialogFragment target;

  @UiThread
  public ApplyProfileMissingDialogFragment_ViewBinding(ApplyProfileMissingDialogFragment target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is missing or the view is not a TextView.
    target.mContainsTextView = Utils.findRequiredViewAsType(source, R.id.contains_text_view, "field 'mContainsTextView'", TextView.class);
    target.mConfirmTextView = Utils.findRequiredViewAsType(source, R.id.confirm_text_view, "field 'mConfirmTextView'", TextView.class);
    target.mCancelTextView = Utils.findRequiredViewAsType(source, R.id.cancel_text_view, "field 'mCancelTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyProfileMissingDialogFragment target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainsTextView = null;
    target.mConfirmTextView = null;
    target.mCancelTextView = null;
  }
}
