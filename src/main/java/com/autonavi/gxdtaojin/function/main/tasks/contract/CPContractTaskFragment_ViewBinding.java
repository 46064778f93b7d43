/*
 * Attaches CPContractTaskFragment's view fields to views found in the inflated layout, using
 * ButterKnife's Utils lookups, which throw if a required view is absent or of the wrong type. It
 * also sends clicks on five views to the fragment's onViewClick through debouncing listeners.
 * unbind reverses this by nulling the fields and detaching the listeners, and it may run only
 * once.
 */
package com.autonavi.gxdtaojin.function.main.tasks.contract;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.view.AutoSwitchTextViewN;

public class CPContractTaskFragment_ViewBinding implements Unbinder {
  /**
   * Stays non-null between construction and unbind; null marks the bindings as already cleared.
   */
  private CPContractTaskFragment target;

  /**
   * The clicked views are kept so unbind can detach their listeners. For the refresh and to-get
   * views, the fragment has no field, so these are the only references to them.
   */
  private View viewTaskList;

  private View viewSeeAll;

  private View viewReward;

  private View viewRefresh;

  private View viewToGet;

  @UiThread
  public CPContractTaskFragment_ViewBinding(final CPContractTaskFragment target, View source) {
    this.target = target;

    View view;
    target.mViewGps = Utils.findRequiredView(source, R.id.contract_task_btn_gps, "field 'mViewGps'");
    target.mViewScale = Utils.findRequiredView(source, R.id.contract_task_msv_scale, "field 'mViewScale'");
    target.mViewZoom = Utils.findRequiredView(source, R.id.contract_task_btn_zoom_switch, "field 'mViewZoom'");
    target.mPreviewCanGetAreaRedPoint = Utils.findRequiredView(source, R.id.contract_task_to_get_red_point, "field 'mPreviewCanGetAreaRedPoint'");
    // The description string is used in the exception message if the view is missing.
    view = Utils.findRequiredView(source, R.id.contract_task_list, "field 'mHaveNotGetRoadpackTaskList' and method 'onViewClick'");
    target.mHaveNotGetRoadpackTaskList = view;
    viewTaskList = view;
    // ButterKnife's DebouncingOnClickListener ignores rapid repeated clicks across bound views
    // before passing the click to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mAutoSwitchTextView = Utils.findRequiredViewAsType(source, R.id.contract_task_auto_switch, "field 'mAutoSwitchTextView'", AutoSwitchTextViewN.class);
    target.mTasksPager = Utils.findRequiredViewAsType(source, R.id.contract_tasks_info_pager, "field 'mTasksPager'", ViewPager.class);
    target.mPagerNumView = Utils.findRequiredViewAsType(source, R.id.contract_tasks_pages, "field 'mPagerNumView'", TextView.class);
    target.mTasksPagerLayout = Utils.findRequiredView(source, R.id.contract_tasks_info_pager_layout, "field 'mTasksPagerLayout'");
    target.mUnfinishedTaskNumView = Utils.findRequiredViewAsType(source, R.id.contract_unfinished_task_num, "field 'mUnfinishedTaskNumView'", TextView.class);
    target.mGetTaskGuideView = Utils.findRequiredView(source, R.id.contract_task_get_task_guide, "field 'mGetTaskGuideView'");
    view = Utils.findRequiredView(source, R.id.contract_task_see_all, "field 'mSeeAllView' and method 'onViewClick'");
    target.mSeeAllView = view;
    viewSeeAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.contract_task_btn_reward, "field 'mFilterVipTaskView' and method 'onViewClick'");
    // castView checks that the found view is an ImageView and throws, using the description, if it
    // is not.
    target.mFilterVipTaskView = Utils.castView(view, R.id.contract_task_btn_reward, "field 'mFilterVipTaskView'", ImageView.class);
    viewReward = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // This view is bound only for its click handler; no fragment field receives it.
    view = Utils.findRequiredView(source, R.id.contract_task_btn_refresh, "method 'onViewClick'");
    viewRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.contract_task_to_get, "method 'onViewClick'");
    viewToGet = view;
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
    CPContractTaskFragment target = this.target;
    // A second unbind fails here, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewGps = null;
    target.mViewScale = null;
    target.mViewZoom = null;
    target.mPreviewCanGetAreaRedPoint = null;
    target.mHaveNotGetRoadpackTaskList = null;
    target.mAutoSwitchTextView = null;
    target.mTasksPager = null;
    target.mPagerNumView = null;
    target.mTasksPagerLayout = null;
    target.mUnfinishedTaskNumView = null;
    target.mGetTaskGuideView = null;
    target.mSeeAllView = null;
    target.mFilterVipTaskView = null;

    // Removing the listeners stops these views from holding the fragment through the anonymous
    // listeners after unbinding.
    viewTaskList.setOnClickListener(null);
    viewTaskList = null;
    viewSeeAll.setOnClickListener(null);
    viewSeeAll = null;
    viewReward.setOnClickListener(null);
    viewReward = null;
    viewRefresh.setOnClickListener(null);
    viewRefresh = null;
    viewToGet.setOnClickListener(null);
    viewToGet = null;
  }
}
