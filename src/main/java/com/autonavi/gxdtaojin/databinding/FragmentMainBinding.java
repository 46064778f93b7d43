/*
 * Wraps the fragment_main view tree: a FrameLayout root holding image buttons, text views, tabs,
 * an UnscrollableViewPager, a map container and tip and push views. The inflate overloads build
 * the tree and hand it to bind. bind looks up each required child by id in declared order and
 * either constructs the holder or throws, naming the first absent id. Several fields use the app's
 * own view classes, so the layout must declare views of those types, or subclasses, at these ids.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.view.DragableView;
import com.autonavi.gxdtaojin.function.main.UnscrollableViewPager;
import com.autonavi.gxdtaojin.function.map.main_map_new.CPMainMapTipsView;
import com.google.android.material.tabs.TabLayout;

public final class FragmentMainBinding implements ViewBinding {
  /**
   * Root returned by getRoot; set from the view passed to bind.
   */
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final AppCompatImageView backIv;

  @NonNull
  public final TextView btnMainRight;

  @NonNull
  public final LinearLayout discoverEntryLl;

  @NonNull
  public final ImageView eventCloseBtn;

  @NonNull
  public final ImageView eventEntryBtn;

  @NonNull
  public final ImageView eventTaskRecordBtn;

  @NonNull
  public final TextView indoorNoticeTv;

  @NonNull
  public final FrameLayout mapActivityFl;

  @NonNull
  public final CPMainMapTipsView mtvTips;

  @NonNull
  public final LinearLayout pushRoot;

  @NonNull
  public final DragableView pushview;

  @NonNull
  public final RelativeLayout rlAll;

  @NonNull
  public final RelativeLayout rlSearchLayout;

  @NonNull
  public final TabLayout tabLayoutTaskType;

  @NonNull
  public final ImageView verifyPoiRedDot;

  /**
   * Typed as a plain View, so any view class declared at this id satisfies bind.
   */
  @NonNull
  public final View viewMainTitleDivider;

  @NonNull
  public final UnscrollableViewPager vpMainContent;

  /**
   * Private: instances come only from bind, which has already null-checked each argument.
   */
  private FragmentMainBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView backIv,
      @NonNull TextView btnMainRight, @NonNull LinearLayout discoverEntryLl,
      @NonNull ImageView eventCloseBtn, @NonNull ImageView eventEntryBtn,
      @NonNull ImageView eventTaskRecordBtn, @NonNull TextView indoorNoticeTv,
      @NonNull FrameLayout mapActivityFl, @NonNull CPMainMapTipsView mtvTips,
      @NonNull LinearLayout pushRoot, @NonNull DragableView pushview,
      @NonNull RelativeLayout rlAll, @NonNull RelativeLayout rlSearchLayout,
      @NonNull TabLayout tabLayoutTaskType, @NonNull ImageView verifyPoiRedDot,
      @NonNull View viewMainTitleDivider, @NonNull UnscrollableViewPager vpMainContent) {
    this.rootLayout = rootView;
    this.backIv = backIv;
    this.btnMainRight = btnMainRight;
    this.discoverEntryLl = discoverEntryLl;
    this.eventCloseBtn = eventCloseBtn;
    this.eventEntryBtn = eventEntryBtn;
    this.eventTaskRecordBtn = eventTaskRecordBtn;
    this.indoorNoticeTv = indoorNoticeTv;
    this.mapActivityFl = mapActivityFl;
    this.mtvTips = mtvTips;
    this.pushRoot = pushRoot;
    this.pushview = pushview;
    this.rlAll = rlAll;
    this.rlSearchLayout = rlSearchLayout;
    this.tabLayoutTaskType = tabLayoutTaskType;
    this.verifyPoiRedDot = verifyPoiRedDot;
    this.viewMainTitleDivider = viewMainTitleDivider;
    this.vpMainContent = vpMainContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates without a parent; the resulting root is detached and carries no layout params derived
   * from a parent.
   */
  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach argument is always false here; when attaching is requested, the addView call
    // below does it.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView may be any inflated tree that contains these ids, but its own root must be a
   * FrameLayout.
   */
  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // Assigned before every lookup, so it records the id being sought when a break happens.
    int id;
    missingId: {
      id = R.id.back_iv;
      // findViewById is generic, so if the view at this id has an incompatible type, the
      // assignment throws ClassCastException instead of taking the missing-id path.
      AppCompatImageView backIv = rootView.findViewById(id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.btn_main_right;
      TextView btnMainRight = rootView.findViewById(id);
      if (btnMainRight == null) {
        break missingId;
      }

      id = R.id.discover_entry_ll;
      LinearLayout discoverEntryLl = rootView.findViewById(id);
      if (discoverEntryLl == null) {
        break missingId;
      }

      id = R.id.event_close_btn;
      ImageView eventCloseBtn = rootView.findViewById(id);
      if (eventCloseBtn == null) {
        break missingId;
      }

      id = R.id.event_entry_btn;
      ImageView eventEntryBtn = rootView.findViewById(id);
      if (eventEntryBtn == null) {
        break missingId;
      }

      id = R.id.event_task_record_btn;
      ImageView eventTaskRecordBtn = rootView.findViewById(id);
      if (eventTaskRecordBtn == null) {
        break missingId;
      }

      id = R.id.indoor_notice_tv;
      TextView indoorNoticeTv = rootView.findViewById(id);
      if (indoorNoticeTv == null) {
        break missingId;
      }

      id = R.id.map_activity_fl;
      FrameLayout mapActivityFl = rootView.findViewById(id);
      if (mapActivityFl == null) {
        break missingId;
      }

      id = R.id.mtv_tips;
      // The view at this id must be a CPMainMapTipsView or a subclass; a plain View there fails
      // the implicit cast rather than the null check.
      CPMainMapTipsView mtvTips = rootView.findViewById(id);
      if (mtvTips == null) {
        break missingId;
      }

      id = R.id.push_root;
      LinearLayout pushRoot = rootView.findViewById(id);
      if (pushRoot == null) {
        break missingId;
      }

      id = R.id.pushview;
      DragableView pushview = rootView.findViewById(id);
      if (pushview == null) {
        break missingId;
      }

      id = R.id.rl_all;
      RelativeLayout rlAll = rootView.findViewById(id);
      if (rlAll == null) {
        break missingId;
      }

      id = R.id.rl_search_layout;
      RelativeLayout rlSearchLayout = rootView.findViewById(id);
      if (rlSearchLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout_task_type;
      TabLayout tabLayoutTaskType = rootView.findViewById(id);
      if (tabLayoutTaskType == null) {
        break missingId;
      }

      id = R.id.verify_poi_red_dot;
      ImageView verifyPoiRedDot = rootView.findViewById(id);
      if (verifyPoiRedDot == null) {
        break missingId;
      }

      id = R.id.view_main_title_divider;
      View viewMainTitleDivider = rootView.findViewById(id);
      if (viewMainTitleDivider == null) {
        break missingId;
      }

      id = R.id.vp_main_content;
      UnscrollableViewPager vpMainContent = rootView.findViewById(id);
      if (vpMainContent == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed; the root cast throws ClassCastException
      // if the root is not a FrameLayout.
      return new FragmentMainBinding((FrameLayout) rootView, backIv, btnMainRight, discoverEntryLl,
          eventCloseBtn, eventEntryBtn, eventTaskRecordBtn, indoorNoticeTv, mapActivityFl, mtvTips,
          pushRoot, pushview, rlAll, rlSearchLayout, tabLayoutTaskType, verifyPoiRedDot,
          viewMainTitleDivider, vpMainContent);
    }
    // For example, if only tab_layout_task_type is absent, the thirteen lookups before it pass, id
    // holds R.id.tab_layout_task_type, and the message ends with id/tab_layout_task_type.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name rather than the raw integer, so the failing layout
    // entry can be found by name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
