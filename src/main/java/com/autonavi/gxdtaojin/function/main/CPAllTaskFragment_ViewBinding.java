/*
 * Binds views of an inflated fragment layout into the fragment's fields and routes clicks on four
 * views to the fragment's single onViewClick handler. The constructor does all lookups and
 * listener wiring, so it must run after the layout exists and on the UI thread. unbind reverses
 * the work: it clears the fragment's view fields and detaches the listeners, and it may be called
 * only once.
 */
package com.autonavi.gxdtaojin.function.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.view.DragableView;
import com.autonavi.gxdtaojin.function.map.main_map_new.CPMainMapTipsView;

public class CPAllTaskFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null here is how unbind detects a second call.
   */
  private CPAllTaskFragment target;

  /**
   * The four click-bound views are kept here so unbind can detach their listeners, even for views
   * that have no field on the fragment.
   */
  private View viewTitleRight;

  private View viewDiscoverEntry;

  private View viewBack;

  private View viewTaskRecord;

  @UiThread
  public CPAllTaskFragment_ViewBinding(final CPAllTaskFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type, and the
    // quoted text names the field in that error.
    target.mRlAll = Utils.findRequiredViewAsType(source, R.id.rl_all, "field 'mRlAll'", RelativeLayout.class);
    target.mViewPushRoot = Utils.findRequiredViewAsType(source, R.id.push_root, "field 'mViewPushRoot'", LinearLayout.class);
    target.mViewPush = Utils.findRequiredViewAsType(source, R.id.pushview, "field 'mViewPush'", DragableView.class);
    target.mEventEntry = Utils.findRequiredViewAsType(source, R.id.event_entry_btn, "field 'mEventEntry'", ImageView.class);
    target.mEventClose = Utils.findRequiredViewAsType(source, R.id.event_close_btn, "field 'mEventClose'", ImageView.class);
    target.mapActivityFl = Utils.findRequiredViewAsType(source, R.id.map_activity_fl, "field 'mapActivityFl'", FrameLayout.class);
    // The find and the cast are separate steps so the same view can be stored on the fragment,
    // kept for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.discover_entry_ll, "field 'discoverEntryBtn' and method 'onViewClick'");
    target.discoverEntryBtn = Utils.castView(view, R.id.discover_entry_ll, "field 'discoverEntryBtn'", LinearLayout.class);
    viewDiscoverEntry = view;
    // The debouncing listener suppresses rapid repeated clicks before forwarding the click to the
    // fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.indoorNoticeTv = Utils.findRequiredViewAsType(source, R.id.indoor_notice_tv, "field 'indoorNoticeTv'", TextView.class);
    target.mTipView = Utils.findRequiredViewAsType(source, R.id.mtv_tips, "field 'mTipView'", CPMainMapTipsView.class);
    target.mTvTaskNum = Utils.findRequiredViewAsType(source, R.id.tv_task_num, "field 'mTvTaskNum'", TextView.class);
    target.mRlRefresh = Utils.findRequiredViewAsType(source, R.id.rlRefresh, "field 'mRlRefresh'", RelativeLayout.class);
    // Stored as a plain View, so no cast step is needed here.
    view = Utils.findRequiredView(source, R.id.btn_main_right, "field 'mBtnTitleRight' and method 'onViewClick'");
    target.mBtnTitleRight = view;
    viewTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mViewTitle = Utils.findRequiredView(source, R.id.rl_search_layout, "field 'mViewTitle'");
    target.mViewTitleDivider = Utils.findRequiredView(source, R.id.view_main_title_divider, "field 'mViewTitleDivider'");
    // The back and task record views are bound only to the click method, so this class's field is
    // their only reference.
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.event_task_record_btn, "method 'onViewClick'");
    viewTaskRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied and then nulled first, so any later call sees null and throws instead of
    // clearing twice.
    CPAllTaskFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlAll = null;
    target.mViewPushRoot = null;
    target.mViewPush = null;
    target.mEventEntry = null;
    target.mEventClose = null;
    target.mapActivityFl = null;
    target.discoverEntryBtn = null;
    target.indoorNoticeTv = null;
    target.mTipView = null;
    target.mTvTaskNum = null;
    target.mRlRefresh = null;
    target.mBtnTitleRight = null;
    target.mViewTitle = null;
    target.mViewTitleDivider = null;

    // The anonymous listeners capture the fragment, so removing them keeps the views from holding
    // it after unbind.
    viewDiscoverEntry.setOnClickListener(null);
    viewDiscoverEntry = null;
    viewTitleRight.setOnClickListener(null);
    viewTitleRight = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewTaskRecord.setOnClickListener(null);
    viewTaskRecord = null;
  }
}
