/*
 * Binds the task map screen's layout to typed references for its root ConstraintLayout and nine
 * children. These are a constraint barrier, two text action buttons, a relocation image button, an
 * area background image, a card selection layout, the map view, and the address name and state
 * texts. inflate builds the tree and passes its root to bind. bind resolves the children by id in
 * a fixed order and builds the binding only when all are found; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;
import com.alsavio.basic.maps.AutoMapView;

public final class ActivityTaskMapBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The barrier is a View subclass placed by the ConstraintLayout, so it is found by id like any
   * other child even though it draws nothing.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView actionButton;

  @NonNull
  public final TextView actionLockButton;

  @NonNull
  public final ImageView relocationButton;

  @NonNull
  public final ImageView areaBgImage;

  @NonNull
  public final CardView selectLayout;

  /**
   * Stored as exploreMapView although its id is map_area_explore_task. Code that reaches it by id
   * must use the id, not this field name.
   */
  @NonNull
  public final AutoMapView exploreMapView;

  @NonNull
  public final TextView addressNameText;

  @NonNull
  public final TextView addressStateText;

  /**
   * Parameters arrive in bind's lookup order and map onto the renamed fields. For example,
   * btnAction becomes actionButton and ivAreaBg becomes areaBgImage. No null checks are made here.
   */
  public ActivityTaskMapBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull TextView btnAction, @NonNull TextView btnActionLock,
      @NonNull ImageView btnRelocation, @NonNull ImageView ivAreaBg,
      @NonNull CardView layoutSelect, @NonNull AutoMapView mapAreaExploreTask,
      @NonNull TextView tvAddressName, @NonNull TextView tvAddressState) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.actionButton = btnAction;
    this.actionLockButton = btnActionLock;
    this.relocationButton = btnRelocation;
    this.areaBgImage = ivAreaBg;
    this.selectLayout = layoutSelect;
    this.exploreMapView = mapAreaExploreTask;
    this.addressNameText = tvAddressName;
    this.addressStateText = tvAddressState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The root is a ConstraintLayout here, so getRoot is declared with that type rather than
    // LinearLayout.
    return rootView;
  }

  @NonNull
  public static ActivityTaskMapBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from the inflater until it is added
    // somewhere with params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaskMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params, while attachment is left to
    // the flag. If attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.activity_task_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTaskMapBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    // Nine lookups run in this order and stop at the first null. For example, if layout_select is
    // missing, barrier through iv_area_bg are already found, the break leaves id at
    // R.id.layout_select, and the map view and both address texts are never searched.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.btn_action;
      TextView btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.btn_action_lock;
      TextView btnActionLock = ViewBindings.findChildViewById(rootView, id);
      if (btnActionLock == null) {
        break missingId;
      }

      id = R.id.btn_relocation;
      ImageView btnRelocation = ViewBindings.findChildViewById(rootView, id);
      if (btnRelocation == null) {
        break missingId;
      }

      id = R.id.iv_area_bg;
      ImageView ivAreaBg = ViewBindings.findChildViewById(rootView, id);
      if (ivAreaBg == null) {
        break missingId;
      }

      id = R.id.layout_select;
      CardView layoutSelect = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelect == null) {
        break missingId;
      }

      id = R.id.map_area_explore_task;
      AutoMapView mapAreaExploreTask = ViewBindings.findChildViewById(rootView, id);
      if (mapAreaExploreTask == null) {
        break missingId;
      }

      id = R.id.tv_address_name;
      TextView tvAddressName = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressName == null) {
        break missingId;
      }

      id = R.id.tv_address_state;
      TextView tvAddressState = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressState == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast. Arguments match the constructor order
      // one for one.
      return new ActivityTaskMapBinding((ConstraintLayout) rootView, barrier, btnAction,
          btnActionLock, btnRelocation, ivAreaBg, layoutSelect, mapAreaExploreTask, tvAddressName,
          tvAddressState);
    }
    // Only a break reaches this point, and getResourceName makes the message name the missing
    // view's resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
