/*
 * Wraps an inflated camera screen layout whose root is a ConstraintLayout and holds final
 * references to seven of its child views, so callers reach them without repeated lookups. Either
 * inflate overload builds the view tree and passes it to bind. bind resolves each child in a fixed
 * order and constructs the binding only when every one is present. The stored views are the ones
 * in the live tree, so changes made through these fields show on screen.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.toolbox.camera.view.CPCameraOperateView;
import com.autonavi.gxdtaojin.toolbox.camera.view.CPCameraSettingUnfoldView;
import com.autonavi.gxdtaojin.toolbox.camera.view.CPCameraSettingView;
import com.autonavi.gxdtaojin.toolbox.camera.view.CPRemindViewSet;

public final class ViewCustomCameraBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutForMap;

  @NonNull
  public final RelativeLayout mapContainer;

  @NonNull
  public final CPCameraOperateView operateView;

  @NonNull
  public final View pushView;

  @NonNull
  public final CPRemindViewSet remindViewSet;

  @NonNull
  public final CPCameraSettingUnfoldView settingUnfoldView;

  @NonNull
  public final CPCameraSettingView settingView;

  public ViewCustomCameraBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layoutForMap, @NonNull RelativeLayout mapContainer,
      @NonNull CPCameraOperateView operateView, @NonNull View pushView,
      @NonNull CPRemindViewSet remindViewSet,
      @NonNull CPCameraSettingUnfoldView settingUnfoldView,
      @NonNull CPCameraSettingView settingView) {
    this.rootView = rootView;
    this.layoutForMap = layoutForMap;
    this.mapContainer = mapContainer;
    this.operateView = operateView;
    this.pushView = pushView;
    this.remindViewSet = remindViewSet;
    this.settingUnfoldView = settingUnfoldView;
    this.settingView = settingView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attachment, so the root gets no parent-derived layout params and
   * the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static ViewCustomCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent while attachToRoot is false lets the inflater build layout params from it
    // without adding the view. addView then attaches the view only when asked. A true
    // attachToParent with a null parent throws NullPointerException at that call.
    View root = inflater.inflate(R.layout.view_custom_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCustomCameraBinding bind(@NonNull View rootView) {
    // On a missing child, 'id' holds its id for the error message.
    int id;
    // The block is left at the first null, so the error names the earliest missing child in this
    // order. For example, with map_container and push_view both absent, only map_container is
    // reported.
    missingId: {
      id = R.id.layout_for_map;
      LinearLayout layoutForMap = ViewBindings.findChildViewById(rootView, id);
      if (layoutForMap == null) {
        break missingId;
      }

      id = R.id.map_container;
      RelativeLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.operate_view;
      CPCameraOperateView operateView = ViewBindings.findChildViewById(rootView, id);
      if (operateView == null) {
        break missingId;
      }

      id = R.id.push_view;
      View pushView = ViewBindings.findChildViewById(rootView, id);
      if (pushView == null) {
        break missingId;
      }

      id = R.id.remind_view_set;
      CPRemindViewSet remindViewSet = ViewBindings.findChildViewById(rootView, id);
      if (remindViewSet == null) {
        break missingId;
      }

      id = R.id.setting_unfold_view;
      CPCameraSettingUnfoldView settingUnfoldView = ViewBindings.findChildViewById(rootView, id);
      if (settingUnfoldView == null) {
        break missingId;
      }

      id = R.id.setting_view;
      CPCameraSettingView settingView = ViewBindings.findChildViewById(rootView, id);
      if (settingView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. Any other root throws
      // ClassCastException here, and only after all seven children were found.
      return new ViewCustomCameraBinding((ConstraintLayout) rootView, layoutForMap, mapContainer,
          operateView, pushView, remindViewSet, settingUnfoldView, settingView);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
