/*
 * ButterKnife binding for the row view. It finds mTextView by id in the given source view and
 * assigns it to the target. unbind clears both that field and the binding's own target reference.
 */
package com.autonavi.gxdtaojin.function.contract.preview.views;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.autonavi.gxdtaojin.R;

public class CPContractCityListItem_ViewBinding implements Unbinder {
  private CPContractCityListItem target;

  @UiThread
  public CPContractCityListItem_ViewBinding(CPContractCityListItem target) {
    this(target, target);
  }

  @UiThread
  public CPContractCityListItem_ViewBinding(CPContractCityListItem target, View source) {
    this.target = target;

    target.mTextView = Utils.findRequiredViewAsType(source, R.id.mTextView, "field 'mTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CPContractCityListItem target = this.target;
    // A second unbind call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextView = null;
  }
}
