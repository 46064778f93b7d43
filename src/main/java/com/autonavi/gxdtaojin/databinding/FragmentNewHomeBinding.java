/*
 * Binds the fragment_new_home layout, whose outer view is a RelativeLayout, to typed fields. The
 * fields include app-specific widgets: a bottom sheet view, a marquee text view, a dot view, and a
 * RecyclerView. Both inflate overloads inflate the layout detached, optionally add it to a parent,
 * and pass the root to bind. bind resolves each required id beneath that root and builds the
 * binding only when all of them are present. Otherwise it throws with the missing view's resource
 * name.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.taskmap.views.taskview.CustomBottomSheetView;
import com.autonavi.gxdtaojin.widget.marqueetextview.MarqueeTextView;
import com.alsavio.basic.views.DotView;

/**
 * A binding exists only after bind has found every required view, so its fields can be used
 * directly without null checks.
 */
public final class FragmentNewHomeBinding implements ViewBinding {
  /**
   * The layout's top-level view, the same object given to bind and narrowed to RelativeLayout.
   * getRoot returns it.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout avatarContainer;

  @NonNull
  public final ImageView bgTop;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final CustomBottomSheetView customBottomSheetView;

  @NonNull
  public final TextView emptyActionTv;

  @NonNull
  public final TextView emptyContentTv;

  @NonNull
  public final LinearLayout emptyLl;

  @NonNull
  public final TextView emptyTitleTv;

  @NonNull
  public final ImageView eventCloseBtn;

  @NonNull
  public final ImageView eventEntryBtn;

  @NonNull
  public final TextView guideTv;

  @NonNull
  public final LinearLayout headerLl;

  @NonNull
  public final FrameLayout homeActivityFl;

  @NonNull
  public final TextView joinGroupTv;

  @NonNull
  public final TextView messageTv;

  @NonNull
  public final DotView redDotIv;

  @NonNull
  public final RecyclerView rvHeaderContent;

  @NonNull
  public final MarqueeTextView tvMarquee;

  @NonNull
  public final ImageView userAvatarIv;

  @NonNull
  public final TextView userNameTv;

  /**
   * Assigns each argument to its field unchecked. Several parameters share a type, such as the
   * TextViews and ImageViews, so argument order is the only thing tying each view to its field.
   */
  public FragmentNewHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout avatarContainer, @NonNull ImageView bgTop,
      @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull CustomBottomSheetView customBottomSheetView, @NonNull TextView emptyActionTv,
      @NonNull TextView emptyContentTv, @NonNull LinearLayout emptyLl,
      @NonNull TextView emptyTitleTv, @NonNull ImageView eventCloseBtn,
      @NonNull ImageView eventEntryBtn, @NonNull TextView guideTv, @NonNull LinearLayout headerLl,
      @NonNull FrameLayout homeActivityFl, @NonNull TextView joinGroupTv,
      @NonNull TextView messageTv, @NonNull DotView redDotIv, @NonNull RecyclerView rvHeaderContent,
      @NonNull MarqueeTextView tvMarquee, @NonNull ImageView userAvatarIv,
      @NonNull TextView userNameTv) {
    this.rootView = rootView;
    this.avatarContainer = avatarContainer;
    this.bgTop = bgTop;
    this.coordinatorLayout = coordinatorLayout;
    this.customBottomSheetView = customBottomSheetView;
    this.emptyActionTv = emptyActionTv;
    this.emptyContentTv = emptyContentTv;
    this.emptyLl = emptyLl;
    this.emptyTitleTv = emptyTitleTv;
    this.eventCloseBtn = eventCloseBtn;
    this.eventEntryBtn = eventEntryBtn;
    this.guideTv = guideTv;
    this.headerLl = headerLl;
    this.homeActivityFl = homeActivityFl;
    this.joinGroupTv = joinGroupTv;
    this.messageTv = messageTv;
    this.redDotIv = redDotIv;
    this.rvHeaderContent = rvHeaderContent;
    this.tvMarquee = tvMarquee;
    this.userAvatarIv = userAvatarIv;
    this.userNameTv = userNameTv;
  }

  /**
   * The narrowed return type spares callers a cast when they need RelativeLayout features of the
   * root.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating with a null parent drops the root's layout_* attributes. The returned view is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentNewHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent together with attachToParent true fails at addView with a NullPointerException.
   * With attachToParent false, a non-null parent is used only for layout params.
   */
  @NonNull
  public static FragmentNewHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachment off here makes inflate return the inflated root instead of parent, which
    // is the view bind must receive.
    View root = inflater.inflate(R.layout.fragment_new_home, parent, false);
    // The view is added to parent before bind checks its children. A later missing-view exception
    // therefore leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast at construction requires rootView to be a RelativeLayout. Any view tree containing
   * all the ids below is accepted, whether or not inflate produced it.
   */
  @NonNull
  public static FragmentNewHomeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported after the block.
    int id;
    // Lookups follow alphabetical field order, and id is updated before each one. A break
    // therefore leaves id naming the first absent view, and all views after it go unchecked.
    missingId: {
      id = R.id.avatar_container;
      // The search covers views beneath rootView. A match of the wrong class throws
      // ClassCastException at this assignment rather than breaking out.
      FrameLayout avatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer == null) {
        break missingId;
      }

      id = R.id.bg_top;
      ImageView bgTop = ViewBindings.findChildViewById(rootView, id);
      if (bgTop == null) {
        break missingId;
      }

      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.custom_bottom_sheet_view;
      // The lookup casts to the app's own CustomBottomSheetView class. A plain View or another
      // widget carrying this id would throw ClassCastException here.
      CustomBottomSheetView customBottomSheetView = ViewBindings.findChildViewById(rootView, id);
      if (customBottomSheetView == null) {
        break missingId;
      }

      id = R.id.empty_action_tv;
      TextView emptyActionTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyActionTv == null) {
        break missingId;
      }

      id = R.id.empty_content_tv;
      TextView emptyContentTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyContentTv == null) {
        break missingId;
      }

      id = R.id.empty_ll;
      LinearLayout emptyLl = ViewBindings.findChildViewById(rootView, id);
      if (emptyLl == null) {
        break missingId;
      }

      id = R.id.empty_title_tv;
      TextView emptyTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyTitleTv == null) {
        break missingId;
      }

      id = R.id.event_close_btn;
      ImageView eventCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (eventCloseBtn == null) {
        break missingId;
      }

      id = R.id.event_entry_btn;
      ImageView eventEntryBtn = ViewBindings.findChildViewById(rootView, id);
      if (eventEntryBtn == null) {
        break missingId;
      }

      id = R.id.guide_tv;
      TextView guideTv = ViewBindings.findChildViewById(rootView, id);
      if (guideTv == null) {
        break missingId;
      }

      id = R.id.header_ll;
      LinearLayout headerLl = ViewBindings.findChildViewById(rootView, id);
      if (headerLl == null) {
        break missingId;
      }

      id = R.id.home_activity_fl;
      FrameLayout homeActivityFl = ViewBindings.findChildViewById(rootView, id);
      if (homeActivityFl == null) {
        break missingId;
      }

      id = R.id.join_group_tv;
      TextView joinGroupTv = ViewBindings.findChildViewById(rootView, id);
      if (joinGroupTv == null) {
        break missingId;
      }

      id = R.id.message_tv;
      TextView messageTv = ViewBindings.findChildViewById(rootView, id);
      if (messageTv == null) {
        break missingId;
      }

      id = R.id.red_dot_iv;
      // A view with this id must be a DotView, or the assignment throws ClassCastException.
      DotView redDotIv = ViewBindings.findChildViewById(rootView, id);
      if (redDotIv == null) {
        break missingId;
      }

      id = R.id.rv_header_content;
      RecyclerView rvHeaderContent = ViewBindings.findChildViewById(rootView, id);
      if (rvHeaderContent == null) {
        break missingId;
      }

      id = R.id.tv_marquee;
      // The view must be a MarqueeTextView, not just a TextView, for this assignment to succeed.
      MarqueeTextView tvMarquee = ViewBindings.findChildViewById(rootView, id);
      if (tvMarquee == null) {
        break missingId;
      }

      id = R.id.user_avatar_iv;
      ImageView userAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (userAvatarIv == null) {
        break missingId;
      }

      id = R.id.user_name_tv;
      TextView userNameTv = ViewBindings.findChildViewById(rootView, id);
      if (userNameTv == null) {
        break missingId;
      }

      // This line is reached only when every lookup succeeded. The order of these arguments must
      // track the constructor's parameter order exactly.
      return new FragmentNewHomeBinding((RelativeLayout) rootView, avatarContainer, bgTop,
          coordinatorLayout, customBottomSheetView, emptyActionTv, emptyContentTv, emptyLl,
          emptyTitleTv, eventCloseBtn, eventEntryBtn, guideTv, headerLl, homeActivityFl,
          joinGroupTv, messageTv, redDotIv, rvHeaderContent, tvMarquee, userAvatarIv, userNameTv);
    }
    // This line is reached only via a break. For example, if tv_marquee were absent, the message
    // would end with id/tv_marquee.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
