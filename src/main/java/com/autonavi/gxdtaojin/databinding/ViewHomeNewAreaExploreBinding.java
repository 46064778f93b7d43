/*
 * Wraps the view_home_new_area_explore layout in an object exposing its ConstraintLayout root and
 * nine children, two of them LightingAnimationView instances from a separate library. Inflating
 * goes through the three-argument inflate, which creates the tree and calls bind. bind checks the
 * children one by one in a fixed order, returning a filled binding when all are present or
 * throwing a NullPointerException naming the first ID it could not find. Callers read the fields
 * directly; the binding itself holds no other state.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;
import com.alsavio.basic.views.LightingAnimationView;

public final class ViewHomeNewAreaExploreBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final LinearLayout areaNameLl;

  @NonNull
  public final TextView areaNameTv;

  /**
   * One of two LightingAnimationView fields; each is looked up by its own ID, so the layout must
   * declare both.
   */
  @NonNull
  public final LightingAnimationView joinLightingAnimationView;

  @NonNull
  public final TextView joinTv;

  @NonNull
  public final LightingAnimationView lightingAnimationView;

  @NonNull
  public final TextView maxRatioLabelTv;

  @NonNull
  public final TextView maxRatioTv;

  @NonNull
  public final TextView newerWelfareTv;

  @NonNull
  public final TextView unlockAreaLabelTv;

  public ViewHomeNewAreaExploreBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout areaNameLl, @NonNull TextView areaNameTv,
      @NonNull LightingAnimationView joinLightingAnimationView, @NonNull TextView joinTv,
      @NonNull LightingAnimationView lightingAnimationView, @NonNull TextView maxRatioLabelTv,
      @NonNull TextView maxRatioTv, @NonNull TextView newerWelfareTv,
      @NonNull TextView unlockAreaLabelTv) {
    this.root = rootView;
    this.areaNameLl = areaNameLl;
    this.areaNameTv = areaNameTv;
    this.joinLightingAnimationView = joinLightingAnimationView;
    this.joinTv = joinTv;
    this.lightingAnimationView = lightingAnimationView;
    this.maxRatioLabelTv = maxRatioLabelTv;
    this.maxRatioTv = maxRatioTv;
    this.newerWelfareTv = newerWelfareTv;
    this.unlockAreaLabelTv = unlockAreaLabelTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewHomeNewAreaExploreBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params come from a container and the root is not attached; the
    // caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeNewAreaExploreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when the caller asks to attach, so inflate returns the layout
    // root that bind casts, not parent.
    View root = inflater.inflate(R.layout.view_home_new_area_explore, parent, false);
    if (attachToParent) {
      // parent must be non-null here whenever attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeNewAreaExploreBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // A break at any step exits this labeled block with id still holding the current ID; only when
    // every lookup succeeds does the return skip the throw below.
    missingId: {
      id = R.id.area_name_ll;
      LinearLayout areaNameLl = ViewBindings.findChildViewById(rootView, id);
      if (areaNameLl == null) {
        break missingId;
      }

      id = R.id.area_name_tv;
      TextView areaNameTv = ViewBindings.findChildViewById(rootView, id);
      if (areaNameTv == null) {
        break missingId;
      }

      id = R.id.join_lighting_animation_view;
      // The generic lookup casts to the declared type; a view of another class under this ID
      // throws ClassCastException at this assignment.
      LightingAnimationView joinLightingAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (joinLightingAnimationView == null) {
        break missingId;
      }

      id = R.id.join_tv;
      TextView joinTv = ViewBindings.findChildViewById(rootView, id);
      if (joinTv == null) {
        break missingId;
      }

      id = R.id.lighting_animation_view;
      LightingAnimationView lightingAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lightingAnimationView == null) {
        break missingId;
      }

      id = R.id.max_ratio_label_tv;
      TextView maxRatioLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (maxRatioLabelTv == null) {
        break missingId;
      }

      id = R.id.max_ratio_tv;
      TextView maxRatioTv = ViewBindings.findChildViewById(rootView, id);
      if (maxRatioTv == null) {
        break missingId;
      }

      id = R.id.newer_welfare_tv;
      TextView newerWelfareTv = ViewBindings.findChildViewById(rootView, id);
      if (newerWelfareTv == null) {
        break missingId;
      }

      id = R.id.unlock_area_label_tv;
      TextView unlockAreaLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (unlockAreaLabelTv == null) {
        break missingId;
      }

      // The top view of the layout must be a ConstraintLayout for this cast to succeed.
      return new ViewHomeNewAreaExploreBinding((ConstraintLayout) rootView, areaNameLl, areaNameTv,
          joinLightingAnimationView, joinTv, lightingAnimationView, maxRatioLabelTv, maxRatioTv,
          newerWelfareTv, unlockAreaLabelTv);
    }
    // For example, if join_tv and max_ratio_tv are both missing, join_tv is checked first, so the
    // message ends in its package:id/join_tv name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
