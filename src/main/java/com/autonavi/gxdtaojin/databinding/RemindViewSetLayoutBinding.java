/*
 * Binds the remind_view_set_layout, a ConstraintLayout holding three custom remind views. Two
 * share the CPTaskStartRemindView type and one is a CPSpecialPoiRemindView. inflate produces the
 * view tree and bind resolves the three children by ID before building the instance. If any child
 * is missing, bind throws a NullPointerException with the child's resource name instead of
 * returning.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.toolbox.camera.view.CPSpecialPoiRemindView;
import com.autonavi.gxdtaojin.toolbox.camera.view.CPTaskStartRemindView;

/**
 * A view binding class for the layout resource {@code remind_view_set_layout.xml}.
 */
public final class RemindViewSetLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same type as manualStartRemind; only the ID auto_start_remind tells the two apart.
   */
  @NonNull
  public final CPTaskStartRemindView autoStartRemind;

  @NonNull
  public final CPTaskStartRemindView manualStartRemind;

  @NonNull
  public final CPSpecialPoiRemindView specialPoiRemind;

  public RemindViewSetLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CPTaskStartRemindView autoStartRemind,
      @NonNull CPTaskStartRemindView manualStartRemind,
      @NonNull CPSpecialPoiRemindView specialPoiRemind) {
    this.rootView = rootView;
    this.autoStartRemind = autoStartRemind;
    this.manualStartRemind = manualStartRemind;
    this.specialPoiRemind = specialPoiRemind;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemindViewSetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemindViewSetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.remind_view_set_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemindViewSetLayoutBinding bind(@NonNull View rootView) {
    // Tracks the ID under search so a failed lookup can be reported by name.
    int id;
    missingId: {
      id = R.id.auto_start_remind;
      // The generic lookup result is cast to the declared type on assignment, so a view with this
      // ID but another class would throw ClassCastException here.
      CPTaskStartRemindView autoStartRemind = ViewBindings.findChildViewById(rootView, id);
      if (autoStartRemind == null) {
        break missingId;
      }

      id = R.id.manual_start_remind;
      CPTaskStartRemindView manualStartRemind = ViewBindings.findChildViewById(rootView, id);
      if (manualStartRemind == null) {
        break missingId;
      }

      id = R.id.special_poi_remind;
      CPSpecialPoiRemindView specialPoiRemind = ViewBindings.findChildViewById(rootView, id);
      if (specialPoiRemind == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new RemindViewSetLayoutBinding((ConstraintLayout) rootView, autoStartRemind,
          manualStartRemind, specialPoiRemind);
    }
    // Reached only through a break, with id set to the first remind view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
