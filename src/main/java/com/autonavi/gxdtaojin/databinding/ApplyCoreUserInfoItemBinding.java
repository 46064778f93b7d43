/*
 * Binds the apply_core_user_info_item layout, a LinearLayout root holding an editable field, a
 * name label and a bottom-line image, to typed fields. The inflate overloads load the layout and
 * pass the root to bind. bind finds the three views by id in order and builds the binding only
 * when all are present. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.autonavi.gxdtaojin.R;

public final class ApplyCoreUserInfoItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText applyAddContent;

  @NonNull
  public final ImageView applyAddImgBottomLine;

  @NonNull
  public final TextView applyAddName;

  private ApplyCoreUserInfoItemBinding(@NonNull LinearLayout rootView,
      @NonNull EditText applyAddContent, @NonNull ImageView applyAddImgBottomLine,
      @NonNull TextView applyAddName) {
    this.rootView = rootView;
    this.applyAddContent = applyAddContent;
    this.applyAddImgBottomLine = applyAddImgBottomLine;
    this.applyAddName = applyAddName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApplyCoreUserInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the item detached; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApplyCoreUserInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent to get fitting layout params but never attaches here, so root
    // stays the item view and not the parent.
    View root = inflater.inflate(R.layout.apply_core_user_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApplyCoreUserInfoItemBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // If apply_add_content is missing, id still holds its value at the break, so the error names
      // it even when later views are also missing.
      id = R.id.apply_add_content;
      EditText applyAddContent = rootView.findViewById(id);
      if (applyAddContent == null) {
        break missingId;
      }

      id = R.id.apply_add_img_bottom_line;
      ImageView applyAddImgBottomLine = rootView.findViewById(id);
      if (applyAddImgBottomLine == null) {
        break missingId;
      }

      id = R.id.apply_add_name;
      TextView applyAddName = rootView.findViewById(id);
      if (applyAddName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ApplyCoreUserInfoItemBinding((LinearLayout) rootView, applyAddContent,
          applyAddImgBottomLine, applyAddName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
