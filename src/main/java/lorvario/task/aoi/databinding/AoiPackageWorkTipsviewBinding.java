/*
 * Binds a LinearLayout-rooted layout that contains a nested LinearLayout, an ImageView and a
 * TextView, and exposes them as final fields. Instances come from bind on an existing view, or
 * from inflate, which builds the tree, can attach it, and binds the result. Lookups follow a fixed
 * order and stop at the first missing child, whose resource name goes into the thrown exception.
 */
package lorvario.task.aoi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import unnamed.AppResources2;

/**
 * View binding for the layout {@code aoi_package_work_tipsview}.
 */
public final class AoiPackageWorkTipsviewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout sampleBtn;

  @NonNull
  public final ImageView showDownList;

  @NonNull
  public final TextView tipsSwitchView;

  public AoiPackageWorkTipsviewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout sampleBtn, @NonNull ImageView showDownList,
      @NonNull TextView tipsSwitchView) {
    this.rootView = rootView;
    this.sampleBtn = sampleBtn;
    this.showDownList = showDownList;
    this.tipsSwitchView = tipsSwitchView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AoiPackageWorkTipsviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources2.id.sample_btn;
      LinearLayout sampleBtn = ViewBindings.findChildViewById(rootView, id);
      if (sampleBtn == null) {
        break missingId;
      }

      // The ImageView is looked up under tipShowDownList but stored as showDownList, so the field
      // name does not match the id.
      id = AppResources2.id.tipShowDownList;
      ImageView showDownList = ViewBindings.findChildViewById(rootView, id);
      if (showDownList == null) {
        break missingId;
      }

      id = AppResources2.id.tipsSwitchView;
      TextView tipsSwitchView = ViewBindings.findChildViewById(rootView, id);
      if (tipsSwitchView == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only after all three children resolve. sampleBtn is a
      // separate LinearLayout found inside the root, not the root itself.
      return new AoiPackageWorkTipsviewBinding((LinearLayout) rootView, sampleBtn, showDownList,
          tipsSwitchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AoiPackageWorkTipsviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AoiPackageWorkTipsviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's own root rather than parent, which bind
    // needs for its LinearLayout cast.
    View root = inflater.inflate(AppResources2.layout.aoi_package_work_tipsview, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; the root is appended after the
      // parent's existing children.
      parent.addView(root);
    }
    return bind(root);
  }
}
