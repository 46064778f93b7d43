/*
 * Binds the list fragment's six view fields by id from its inflated layout and sets them back to
 * null on unbind.
 */
package com.autonavi.gxdtaojin.function.contract.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.view.XListView;

public class CPContractRecordFragment_ViewBinding implements Unbinder {
  private CPContractRecordFragment target;

  @UiThread
  public CPContractRecordFragment_ViewBinding(CPContractRecordFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type fails the bind with an
    // error that names the field.
    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.back_button, "field 'mBackBtn'", ImageView.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_text_view, "field 'mTitleView'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListView'", XListView.class);
    // The load area and the loading view are plain View fields, so no type check applies to them.
    target.mLoadLayout = Utils.findRequiredView(source, R.id.load_layout, "field 'mLoadLayout'");
    target.mLoadTextView = Utils.findRequiredViewAsType(source, R.id.load_text, "field 'mLoadTextView'", TextView.class);
    target.mLoadingView = Utils.findRequiredView(source, R.id.loading, "field 'mLoadingView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CPContractRecordFragment target = this.target;
    // Because target is cleared first, a second unbind fails here instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackBtn = null;
    target.mTitleView = null;
    target.mListView = null;
    target.mLoadLayout = null;
    target.mLoadTextView = null;
    target.mLoadingView = null;
  }
}
