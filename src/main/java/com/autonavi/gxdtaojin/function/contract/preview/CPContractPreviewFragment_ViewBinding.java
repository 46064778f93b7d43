/*
 * Connects CPContractPreviewFragment to its layout. The constructor assigns the eight view fields
 * by id and attaches a click handler on btn_refresh that forwards to the fragment's onClickView.
 * unbind nulls those fields, detaches that handler and forgets the target, so a second unbind
 * throws IllegalStateException.
 */
package com.autonavi.gxdtaojin.function.contract.preview;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.contract.preview.views.CPContractCityList;

public class CPContractPreviewFragment_ViewBinding implements Unbinder {
  private CPContractPreviewFragment target;

  /**
   * Holds btn_refresh because the fragment has no field for it, and unbind needs it to remove the
   * click listener.
   */
  private View refreshView;

  @UiThread
  public CPContractPreviewFragment_ViewBinding(final CPContractPreviewFragment target,
      View source) {
    this.target = target;

    View view;
    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.back_button, "field 'mBackBtn'", ImageView.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.title_text_view, "field 'mTitleText'", TextView.class);
    target.mInfoList = Utils.findRequiredViewAsType(source, R.id.goto_list, "field 'mInfoList'", ImageView.class);
    target.mShowListMark = Utils.findRequiredViewAsType(source, R.id.showListMark, "field 'mShowListMark'", ImageView.class);
    target.help = Utils.findRequiredViewAsType(source, R.id.help_image_view, "field 'help'", AppCompatImageView.class);
    target.mCityList = Utils.findRequiredViewAsType(source, R.id.contract_city_list, "field 'mCityList'", CPContractCityList.class);
    target.mEmptyCity = Utils.findRequiredViewAsType(source, R.id.empty_city, "field 'mEmptyCity'", RelativeLayout.class);
    // This is looked up as a plain View with no type check, matching the View type of
    // mViewMapScale.
    target.mViewMapScale = Utils.findRequiredView(source, R.id.msv_scale, "field 'mViewMapScale'");
    view = Utils.findRequiredView(source, R.id.btn_refresh, "method 'onClickView'");
    refreshView = view;
    // DebouncingOnClickListener from ButterKnife drops clicks that arrive in quick succession, so
    // rapid taps on refresh do not queue several reloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CPContractPreviewFragment target = this.target;
    // Clearing this.target first makes unbind one-shot; the fields below are then cleared through
    // the local copy.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackBtn = null;
    target.mTitleText = null;
    target.mInfoList = null;
    target.mShowListMark = null;
    target.help = null;
    target.mCityList = null;
    target.mEmptyCity = null;
    target.mViewMapScale = null;

    // Removing the listener stops btn_refresh from calling into the fragment after the bindings
    // are cleared.
    refreshView.setOnClickListener(null);
    refreshView = null;
  }
}
