/*
 * Maps the popup window layout, a LinearLayout root holding one container LinearLayout, onto typed
 * fields. inflate builds the views and defers to bind, which checks the single required child and
 * stores it with the root. getRoot returns that root.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

/**
 * LayoutRoadpackMapPreviewPopwindowBinding 视图绑定类
 *
 */
public final class LayoutRoadpackMapPreviewPopwindowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout llPopwindowContainer;

  public LayoutRoadpackMapPreviewPopwindowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llPopwindowContainer) {
    this.rootView = rootView;
    this.llPopwindowContainer = llPopwindowContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRoadpackMapPreviewPopwindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRoadpackMapPreviewPopwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes root the inflated layout rather than parent, and parent
    // only supplies layout params. An attachToParent of true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_roadpack_map_preview_popwindow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRoadpackMapPreviewPopwindowBinding bind(@NonNull View rootView) {
    LinearLayout llPopwindowContainer = ViewBindings.findChildViewById(rootView,
        R.id.ll_popwindow_container);
    // With only one required child, no id variable is needed, and the id is named directly for the
    // error message.
    if (llPopwindowContainer == null) {
      String missingId = rootView.getResources().getResourceName(R.id.ll_popwindow_container);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException if the layout's root is not a LinearLayout.
    return new LayoutRoadpackMapPreviewPopwindowBinding((LinearLayout) rootView,
        llPopwindowContainer);
  }
}
