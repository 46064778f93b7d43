/*
 * Binds the views of a CPMainFragment layout to the fragment's fields and sends taps on five of
 * them to the fragment's onViewClick. The constructor looks up each view by resource id inside the
 * given source view and casts it where the field has a specific type. It gives each clickable view
 * a debouncing listener and keeps its own reference to that view. unbind reverses all of this: it
 * clears every bound field on the fragment, detaches each stored listener and drops the
 * references. It may run only once per binding.
 */
package com.autonavi.gxdtaojin.function.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.view.DragableView;
import com.autonavi.gxdtaojin.base.view.NoticeableView;
import com.autonavi.gxdtaojin.function.map.main_map_new.CPMainMapTipsView;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class CPMainFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private CPMainFragment target;

  /**
   * Kept only so unbind can remove the click listener set on this view. The other four view fields
   * below serve the same role for their views.
   */
  private View msgCenterEntryView;

  private View taskNumView;

  private View refreshView;

  private View titleRightButton;

  private View contractHistoryButton;

  /**
   * Must run on the UI thread after source has been inflated. findRequiredView and
   * findRequiredViewAsType throw IllegalStateException when an id is absent, and the description
   * string names the field in that message.
   */
  @UiThread
  public CPMainFragment_ViewBinding(final CPMainFragment target, View source) {
    this.target = target;

    View view;
    target.mViewContent = Utils.findRequiredViewAsType(source, R.id.vp_main_content, "field 'mViewContent'", ViewPager.class);
    target.mViewTab = Utils.findRequiredViewAsType(source, R.id.tl_main_tab, "field 'mViewTab'", TabLayout.class);
    // The description names both the field and the method, so a failed lookup reports both. The
    // view is fetched once, cast for the field, kept for unbind and then given a listener.
    view = Utils.findRequiredView(source, R.id.nv_msg_center_entry, "field 'mViewMsgCenter' and method 'onViewClick'");
    target.mViewMsgCenter = Utils.castView(view, R.id.nv_msg_center_entry, "field 'mViewMsgCenter'", NoticeableView.class);
    msgCenterEntryView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has run one more pass,
    // so a rapid double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });
    target.mViewPushRoot = Utils.findRequiredViewAsType(source, R.id.push_root, "field 'mViewPushRoot'", LinearLayout.class);
    target.mViewPush = Utils.findRequiredViewAsType(source, R.id.pushview, "field 'mViewPush'", DragableView.class);
    target.mEventEntry = Utils.findRequiredViewAsType(source, R.id.event_entry_btn, "field 'mEventEntry'", ImageView.class);
    target.mTipView = Utils.findRequiredViewAsType(source, R.id.mtv_tips, "field 'mTipView'", CPMainMapTipsView.class);
    view = Utils.findRequiredView(source, R.id.tvTaskNum, "field 'mTvTaskNum' and method 'onViewClick'");
    target.mTvTaskNum = Utils.castView(view, R.id.tvTaskNum, "field 'mTvTaskNum'", TextView.class);
    taskNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlRefresh, "field 'mRlRefresh' and method 'onViewClick'");
    target.mRlRefresh = Utils.castView(view, R.id.rlRefresh, "field 'mRlRefresh'", RelativeLayout.class);
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });
    // This field is a plain View, so no castView step is needed.
    target.mTvTitle = Utils.findRequiredView(source, R.id.tv_main_title, "field 'mTvTitle'");
    view = Utils.findRequiredView(source, R.id.btn_main_right, "field 'mBtnTitleRight' and method 'onViewClick'");
    target.mBtnTitleRight = view;
    titleRightButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });
    target.mViewTitle = Utils.findRequiredView(source, R.id.rl_search_layout, "field 'mViewTitle'");
    target.mVerifyPOIRedDot = Utils.findRequiredView(source, R.id.verify_poi_red_dot, "field 'mVerifyPOIRedDot'");
    target.mViewTitleDivider = Utils.findRequiredView(source, R.id.view_main_title_divider, "field 'mViewTitleDivider'");
    view = Utils.findRequiredView(source, R.id.btn_main_right_contract_history, "field 'mContractHistoryBtn' and method 'onViewClick'");
    target.mContractHistoryBtn = view;
    contractHistoryButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    CPMainFragment target = this.target;
    // Reading target before clearing it makes a second unbind throw rather than pass silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields means the fragment no longer holds the view tree after unbind.
    target.mViewContent = null;
    target.mViewTab = null;
    target.mViewMsgCenter = null;
    target.mViewPushRoot = null;
    target.mViewPush = null;
    target.mEventEntry = null;
    target.mTipView = null;
    target.mTvTaskNum = null;
    target.mRlRefresh = null;
    target.mTvTitle = null;
    target.mBtnTitleRight = null;
    target.mViewTitle = null;
    target.mVerifyPOIRedDot = null;
    target.mViewTitleDivider = null;
    target.mContractHistoryBtn = null;

    // Listeners must be removed, not just dereferenced: each anonymous listener captures target,
    // so the views would otherwise keep the fragment reachable.
    msgCenterEntryView.setOnClickListener(null);
    msgCenterEntryView = null;
    taskNumView.setOnClickListener(null);
    taskNumView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
    titleRightButton.setOnClickListener(null);
    titleRightButton = null;
    contractHistoryButton.setOnClickListener(null);
    contractHistoryButton = null;
  }
}
