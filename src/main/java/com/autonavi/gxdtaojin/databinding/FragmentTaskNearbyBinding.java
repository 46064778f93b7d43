/*
 * Binds the fragment_task_nearby layout, whose root is a ConstraintLayout, into typed non-null
 * view references. inflate creates the layout and passes its root to bind. bind finds six child
 * views by id in a fixed order and either throws, naming the first one absent, or builds the
 * binding. The seventh field, mainTasksFl, is the root itself rather than a child, so it needs no
 * lookup and cannot be missing.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.autonavi.gxdtaojin.R;
import com.autonavi.mapcontroller.view.MapGPSView;
import com.autonavi.mapcontroller.view.MapScaleView;
import com.autonavi.mapcontroller.view.MapZoomSwitchView;

public final class FragmentTaskNearbyBinding implements ViewBinding {
  @NonNull
  public final FrameLayout headerView;

  @NonNull
  public final MapGPSView mainTaskBtnGps;

  @NonNull
  public final ImageButton mainTaskBtnRefresh;

  @NonNull
  public final ImageButton mainTaskBtnReward;

  @NonNull
  public final MapZoomSwitchView mainTaskBtnZoomSwitch;

  @NonNull
  public final MapScaleView mainTaskMsvScale;

  /**
   * Same object as rootView, because bind assigns the root to both; changes through either
   * reference affect one view.
   */
  @NonNull
  public final ConstraintLayout mainTasksFl;

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only bind calls this, so each field refers to a view found in the same layout tree.
   */
  private FragmentTaskNearbyBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout headerView, @NonNull MapGPSView mainTaskBtnGps,
      @NonNull ImageButton mainTaskBtnRefresh, @NonNull ImageButton mainTaskBtnReward,
      @NonNull MapZoomSwitchView mainTaskBtnZoomSwitch, @NonNull MapScaleView mainTaskMsvScale,
      @NonNull ConstraintLayout mainTasksFl) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.mainTaskBtnGps = mainTaskBtnGps;
    this.mainTaskBtnRefresh = mainTaskBtnRefresh;
    this.mainTaskBtnReward = mainTaskBtnReward;
    this.mainTaskBtnZoomSwitch = mainTaskBtnZoomSwitch;
    this.mainTaskMsvScale = mainTaskMsvScale;
    this.mainTasksFl = mainTasksFl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTaskNearbyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the result is in no view hierarchy until the
    // caller adds getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTaskNearbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the ConstraintLayout root itself, which bind
    // needs; the optional parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_task_nearby, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTaskNearbyBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.header_view;
      // Looks through rootView and its descendants; a null result means the layout has no view
      // with this id.
      FrameLayout headerView = rootView.findViewById(id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.main_task_btn_gps;
      MapGPSView mainTaskBtnGps = rootView.findViewById(id);
      if (mainTaskBtnGps == null) {
        break missingId;
      }

      id = R.id.main_task_btn_refresh;
      ImageButton mainTaskBtnRefresh = rootView.findViewById(id);
      if (mainTaskBtnRefresh == null) {
        break missingId;
      }

      id = R.id.main_task_btn_reward;
      ImageButton mainTaskBtnReward = rootView.findViewById(id);
      if (mainTaskBtnReward == null) {
        break missingId;
      }

      id = R.id.main_task_btn_zoom_switch;
      MapZoomSwitchView mainTaskBtnZoomSwitch = rootView.findViewById(id);
      if (mainTaskBtnZoomSwitch == null) {
        break missingId;
      }

      id = R.id.main_task_msv_scale;
      MapScaleView mainTaskMsvScale = rootView.findViewById(id);
      if (mainTaskMsvScale == null) {
        break missingId;
      }

      // Taken without a null check because rootView is the argument itself; a root that is not a
      // ConstraintLayout throws ClassCastException here, before any binding is built.
      ConstraintLayout mainTasksFl = (ConstraintLayout) rootView;

      return new FragmentTaskNearbyBinding((ConstraintLayout) rootView, headerView, mainTaskBtnGps,
          mainTaskBtnRefresh, mainTaskBtnReward, mainTaskBtnZoomSwitch, mainTaskMsvScale,
          mainTasksFl);
    }
    // Reached only through a break, with id holding the failing lookup; getResourceName turns it
    // into a readable name, for example one ending in id/main_task_btn_reward.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
