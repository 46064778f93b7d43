/*
 * Holds typed references to the 28 child views of the view_slam_entry_item layout, so callers
 * reach them without repeated lookups. Either inflate overload builds the tree and passes its root
 * to bind. bind finds each required child by ID in a fixed order and hands them all to the
 * constructor, and the first missing one aborts with an exception naming that ID. A binding only
 * stores references and keeps no other state, so every field points into the one tree rooted at
 * rootView.
 */
package com.alsavio.lib_taskconfig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Placeholder;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.widget.IconTextButton;
import com.alsavio.basic.views.DashLineView;
import com.alsavio.basic.views.bubbleview.BubbleTextView;

import unnamed.ResIds;

/**
 * All fields are final and set once in the constructor, so a binding never moves to another tree;
 * a new item view needs a new binding.
 */
public final class ViewSlamEntryItemBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts its argument to ConstraintLayout, so a root of any other
   * type fails with ClassCastException rather than with the missing-ID error.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final IconTextButton btnAction;

  /**
   * Typed as plain View, as are btnIndoor, btnOutdoor, line1, line2 and viewBg, so only View
   * methods such as listeners and visibility are reachable without a cast.
   */
  @NonNull
  public final View btnFloorInfo;

  @NonNull
  public final View btnIndoor;

  @NonNull
  public final View btnOutdoor;

  @NonNull
  public final BubbleTextView bubbleNewerTipsDoor;

  @NonNull
  public final BubbleTextView bubbleNewerTipsFloor;

  @NonNull
  public final DashLineView dashLine1;

  @NonNull
  public final ImageView iconClose;

  @NonNull
  public final TextView iconFinish;

  @NonNull
  public final ImageView iconFinishStateDoor;

  @NonNull
  public final ImageView iconFinishStateFloor;

  @NonNull
  public final ConstraintLayout layoutMainTitle;

  @NonNull
  public final ConstraintLayout layoutSubContainer;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final Placeholder placeholder;

  @NonNull
  public final TextView tvCloseIndoor;

  @NonNull
  public final IconTextButton tvFinishStateFloor;

  @NonNull
  public final IconTextButton tvFinishStateIndoor;

  @NonNull
  public final IconTextButton tvFinishStateOutdoor;

  @NonNull
  public final TextView tvFloorInfo;

  @NonNull
  public final TextView tvFloorInfoDes;

  @NonNull
  public final TextView tvInfoDoor;

  @NonNull
  public final TextView tvInfoIndoor;

  @NonNull
  public final TextView tvInfoOutdoor;

  @NonNull
  public final TextView tvTipsDoor;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewBg;

  /**
   * Only stores what it is given and checks nothing; bind is the path that ensures each argument
   * was found in the layout, so calling this directly skips the missing-view check.
   */
  public ViewSlamEntryItemBinding(@NonNull ConstraintLayout rootView, @NonNull IconTextButton btnAction,
      @NonNull View btnFloorInfo, @NonNull View btnIndoor, @NonNull View btnOutdoor,
      @NonNull BubbleTextView bubbleNewerTipsDoor, @NonNull BubbleTextView bubbleNewerTipsFloor,
      @NonNull DashLineView dashLine1, @NonNull ImageView iconClose, @NonNull TextView iconFinish,
      @NonNull ImageView iconFinishStateDoor, @NonNull ImageView iconFinishStateFloor,
      @NonNull ConstraintLayout layoutMainTitle, @NonNull ConstraintLayout layoutSubContainer,
      @NonNull View line1, @NonNull View line2, @NonNull Placeholder placeholder,
      @NonNull TextView tvCloseIndoor, @NonNull IconTextButton tvFinishStateFloor,
      @NonNull IconTextButton tvFinishStateIndoor, @NonNull IconTextButton tvFinishStateOutdoor,
      @NonNull TextView tvFloorInfo, @NonNull TextView tvFloorInfoDes, @NonNull TextView tvInfoDoor,
      @NonNull TextView tvInfoIndoor, @NonNull TextView tvInfoOutdoor, @NonNull TextView tvTipsDoor,
      @NonNull TextView tvTitle, @NonNull View viewBg) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.btnFloorInfo = btnFloorInfo;
    this.btnIndoor = btnIndoor;
    this.btnOutdoor = btnOutdoor;
    this.bubbleNewerTipsDoor = bubbleNewerTipsDoor;
    this.bubbleNewerTipsFloor = bubbleNewerTipsFloor;
    this.dashLine1 = dashLine1;
    this.iconClose = iconClose;
    this.iconFinish = iconFinish;
    this.iconFinishStateDoor = iconFinishStateDoor;
    this.iconFinishStateFloor = iconFinishStateFloor;
    this.layoutMainTitle = layoutMainTitle;
    this.layoutSubContainer = layoutSubContainer;
    this.line1 = line1;
    this.line2 = line2;
    this.placeholder = placeholder;
    this.tvCloseIndoor = tvCloseIndoor;
    this.tvFinishStateFloor = tvFinishStateFloor;
    this.tvFinishStateIndoor = tvFinishStateIndoor;
    this.tvFinishStateOutdoor = tvFinishStateOutdoor;
    this.tvFloorInfo = tvFloorInfo;
    this.tvFloorInfoDes = tvFloorInfoDes;
    this.tvInfoDoor = tvInfoDoor;
    this.tvInfoIndoor = tvInfoIndoor;
    this.tvInfoOutdoor = tvInfoOutdoor;
    this.tvTipsDoor = tvTipsDoor;
    this.tvTitle = tvTitle;
    this.viewBg = viewBg;
  }

  /**
   * Returns the same ConstraintLayout that bind received, which is the view to place in a
   * hierarchy.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so nothing is attached and the root's XML layout params are not
   * resolved against any container.
   */
  @NonNull
  public static ViewSlamEntryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSlamEntryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, even when the caller asks to attach, so the parent only
    // supplies the root's LayoutParams; the attaching is left to the addView below.
    View root = inflater.inflate(ResIds.LayoutIds.view_slam_entry_item, parent, false);
    if (attachToParent) {
      // A caller that passes true must also pass a non-null parent, since this is the only place
      // the parent is dereferenced.
      parent.addView(root);
    }
    // bind runs after attaching, so if a child is missing the exception is thrown with the root
    // already added to the parent.
    return bind(root);
  }

  /**
   * Works on any inflated tree, not only one from inflate, as long as its root is a
   * ConstraintLayout holding all 28 required IDs.
   */
  @NonNull
  public static ViewSlamEntryItemBinding bind(@NonNull View rootView) {
    // Holds the ID of the latest lookup, so after a failed lookup it still names the view that was
    // missing when the error path reads it.
    int id;
    // A labeled block used as a jump: each null lookup breaks past the return and lands on the
    // error path. Lookups stop at the first missing ID, so if btn_action and btn_floor_info are
    // found but btn_indoor is not, the message names btn_indoor and the remaining 25 IDs are never
    // checked.
    missingId: {
      id = ResIds.ViewIds.btn_action;
      // findChildViewById searches the root's descendants and returns null when no view has the
      // ID. The result is cast to the variable's type on assignment, so a view of the wrong class
      // under this ID fails with ClassCastException instead.
      IconTextButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = ResIds.ViewIds.btn_floor_info;
      View btnFloorInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnFloorInfo == null) {
        break missingId;
      }

      id = ResIds.ViewIds.btn_indoor;
      View btnIndoor = ViewBindings.findChildViewById(rootView, id);
      if (btnIndoor == null) {
        break missingId;
      }

      id = ResIds.ViewIds.btn_outdoor;
      View btnOutdoor = ViewBindings.findChildViewById(rootView, id);
      if (btnOutdoor == null) {
        break missingId;
      }

      id = ResIds.ViewIds.bubble_newer_tips_door;
      BubbleTextView bubbleNewerTipsDoor = ViewBindings.findChildViewById(rootView, id);
      if (bubbleNewerTipsDoor == null) {
        break missingId;
      }

      id = ResIds.ViewIds.bubble_newer_tips_floor;
      BubbleTextView bubbleNewerTipsFloor = ViewBindings.findChildViewById(rootView, id);
      if (bubbleNewerTipsFloor == null) {
        break missingId;
      }

      id = ResIds.ViewIds.dash_line_1;
      DashLineView dashLine1 = ViewBindings.findChildViewById(rootView, id);
      if (dashLine1 == null) {
        break missingId;
      }

      id = ResIds.ViewIds.icon_close;
      ImageView iconClose = ViewBindings.findChildViewById(rootView, id);
      if (iconClose == null) {
        break missingId;
      }

      id = ResIds.ViewIds.icon_finish;
      TextView iconFinish = ViewBindings.findChildViewById(rootView, id);
      if (iconFinish == null) {
        break missingId;
      }

      id = ResIds.ViewIds.icon_finish_state_door;
      ImageView iconFinishStateDoor = ViewBindings.findChildViewById(rootView, id);
      if (iconFinishStateDoor == null) {
        break missingId;
      }

      id = ResIds.ViewIds.icon_finish_state_floor;
      ImageView iconFinishStateFloor = ViewBindings.findChildViewById(rootView, id);
      if (iconFinishStateFloor == null) {
        break missingId;
      }

      id = ResIds.ViewIds.layout_main_title;
      ConstraintLayout layoutMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutMainTitle == null) {
        break missingId;
      }

      id = ResIds.ViewIds.layout_sub_container;
      ConstraintLayout layoutSubContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutSubContainer == null) {
        break missingId;
      }

      id = ResIds.ViewIds.line_1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = ResIds.ViewIds.line_2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = ResIds.ViewIds.placeholder;
      Placeholder placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = ResIds.ViewIds.tv_close_indoor;
      TextView tvCloseIndoor = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseIndoor == null) {
        break missingId;
      }

      id = ResIds.ViewIds.tv_finish_state_floor;
      IconTextButton tvFinishStateFloor = ViewBindings.findChildViewById(rootView, id);
      if (tvFinishStateFloor == null) {
        break missingId;
      }

      id = ResIds.ViewIds.tv_finish_state_indoor;
      IconTextButton tvFinishStateIndoor = ViewBindings.findChildViewById(rootView, id);
      if (tvFinishStateIndoor == null) {
        break missingId;
      }

      id = ResIds.ViewIds.tv_finish_state_outdoor;
      IconTextButton tvFinishStateOutdoor = ViewBindings.findChildViewById(rootView, id);
      if (tvFinishStateOutdoor == null) {
        break missingId;
      }

      id = ResIds.ViewIds.tv_floor_info;
      TextView tvFloorInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvFloorInfo == null) {
        break missingId;
      }

      id = ResIds.ViewIds.tv_floor_info_des;
      TextView tvFloorInfoDes = ViewBindings.findChildViewById(rootView, id);
      if (tvFloorInfoDes == null) {
        break missingId;
      }

      id = ResIds.ViewIds.tv_info_door;
      TextView tvInfoDoor = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoDoor == null) {
        break missingId;
      }

      id = ResIds.ViewIds.tv_info_indoor;
      TextView tvInfoIndoor = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoIndoor == null) {
        break missingId;
      }

      id = ResIds.ViewIds.tv_info_outdoor;
      TextView tvInfoOutdoor = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoOutdoor == null) {
        break missingId;
      }

      id = ResIds.ViewIds.tv_tips_door;
      TextView tvTipsDoor = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsDoor == null) {
        break missingId;
      }

      id = ResIds.ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ResIds.ViewIds.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // Reached only when all 28 lookups succeeded; the root cast happens here, after the lookups,
      // so a wrong root type surfaces only once every child has been found.
      return new ViewSlamEntryItemBinding((ConstraintLayout) rootView, btnAction, btnFloorInfo,
          btnIndoor, btnOutdoor, bubbleNewerTipsDoor, bubbleNewerTipsFloor, dashLine1, iconClose,
          iconFinish, iconFinishStateDoor, iconFinishStateFloor, layoutMainTitle, layoutSubContainer,
          line1, line2, placeholder, tvCloseIndoor, tvFinishStateFloor, tvFinishStateIndoor,
          tvFinishStateOutdoor, tvFloorInfo, tvFloorInfoDes, tvInfoDoor, tvInfoIndoor, tvInfoOutdoor,
          tvTipsDoor, tvTitle, viewBg);
    }
    // getResourceName turns the numeric ID into its package:type/entry form for a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so a caller never gets a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
