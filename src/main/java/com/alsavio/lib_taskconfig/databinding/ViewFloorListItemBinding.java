/*
 * Binds the floor list row layout, attached directly into a caller's parent that becomes the root.
 * The row holds an action button, a finish icon text, a main title block, two descriptions, two
 * finish-state buttons, a price, a title and a divider line. inflate requires the parent and
 * passes it to bind. bind resolves these ten ids in the order the fields are declared and throws
 * for the first one absent.
 */
package com.alsavio.lib_taskconfig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.widget.IconTextButton;

import unnamed.ResIds;

public final class ViewFloorListItemBinding implements ViewBinding {
  /**
   * Whatever view bind was given; after inflate this is the caller's parent, not a view created
   * from this layout.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final IconTextButton btnAction;

  @NonNull
  public final TextView iconFinish;

  @NonNull
  public final ConstraintLayout layoutMainTitle;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvDescription2;

  /**
   * An IconTextButton, like btnAction and tvFinishState2, so it is typed differently from the
   * plain TextView fields despite the tv prefix.
   */
  @NonNull
  public final IconTextButton tvFinishState;

  @NonNull
  public final IconTextButton tvFinishState2;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewDivideLine;

  public ViewFloorListItemBinding(@NonNull View rootView, @NonNull IconTextButton btnAction,
      @NonNull TextView iconFinish, @NonNull ConstraintLayout layoutMainTitle,
      @NonNull TextView tvDescription, @NonNull TextView tvDescription2,
      @NonNull IconTextButton tvFinishState, @NonNull IconTextButton tvFinishState2,
      @NonNull TextView tvPrice, @NonNull TextView tvTitle, @NonNull View viewDivideLine) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.iconFinish = iconFinish;
    this.layoutMainTitle = layoutMainTitle;
    this.tvDescription = tvDescription;
    this.tvDescription2 = tvDescription2;
    this.tvFinishState = tvFinishState;
    this.tvFinishState2 = tvFinishState2;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
    this.viewDivideLine = viewDivideLine;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFloorListItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // An explicit check is needed because the @NonNull annotation alone does not stop a null at
    // runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root the two-argument inflate attaches the row's views to parent, so calling
    // this twice on one parent adds two copies of each id under it.
    inflater.inflate(ResIds.layout.view_floor_list_item, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewFloorListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = ResIds.id.btn_action;
      IconTextButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = ResIds.id.icon_finish;
      TextView iconFinish = ViewBindings.findChildViewById(rootView, id);
      if (iconFinish == null) {
        break missingId;
      }

      id = ResIds.id.layout_main_title;
      // Lookups reach nested views, not only direct children of the root, so a view's position
      // inside blocks such as this one does not affect whether it is found.
      ConstraintLayout layoutMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutMainTitle == null) {
        break missingId;
      }

      id = ResIds.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = ResIds.id.tv_description_2;
      TextView tvDescription2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription2 == null) {
        break missingId;
      }

      id = ResIds.id.tv_finish_state;
      IconTextButton tvFinishState = ViewBindings.findChildViewById(rootView, id);
      if (tvFinishState == null) {
        break missingId;
      }

      id = ResIds.id.tv_finish_state_2;
      IconTextButton tvFinishState2 = ViewBindings.findChildViewById(rootView, id);
      if (tvFinishState2 == null) {
        break missingId;
      }

      id = ResIds.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = ResIds.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ResIds.id.view_divide_line;
      View viewDivideLine = ViewBindings.findChildViewById(rootView, id);
      // The last check. Because the ten ids run in field order, a row missing both tv_price and
      // view_divide_line is reported as missing tv_price.
      if (viewDivideLine == null) {
        break missingId;
      }

      return new ViewFloorListItemBinding(rootView, btnAction, iconFinish, layoutMainTitle,
          tvDescription, tvDescription2, tvFinishState, tvFinishState2, tvPrice, tvTitle,
          viewDivideLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
