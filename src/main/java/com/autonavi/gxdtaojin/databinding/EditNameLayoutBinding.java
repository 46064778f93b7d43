/*
 * Binds the edit_name_layout tree under a RelativeLayout root to three ImageViews, a TextView and
 * a LinearLayout. The inflate overloads create the tree and delegate to bind. Bind looks up five
 * ids in a fixed order and either returns a binding holding all five views or throws a
 * NullPointerException that names the first missing id.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.autonavi.gxdtaojin.R;

public final class EditNameLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout editNameRoot;

  @NonNull
  public final ImageView dividerLine;

  @NonNull
  public final ImageView editDelete;

  @NonNull
  public final ImageView editImg;

  /**
   * Any TextView subclass found under edit_text satisfies the lookup. A view that is not a
   * TextView there throws ClassCastException in bind.
   */
  @NonNull
  public final TextView editText;

  @NonNull
  public final LinearLayout rightLayout;

  private EditNameLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView dividerLine,
      @NonNull ImageView editDelete, @NonNull ImageView editImg, @NonNull TextView editText,
      @NonNull LinearLayout rightLayout) {
    this.editNameRoot = rootView;
    this.dividerLine = dividerLine;
    this.editDelete = editDelete;
    this.editImg = editImg;
    this.editText = editText;
    this.rightLayout = rightLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return editNameRoot;
  }

  @NonNull
  public static EditNameLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned unattached and without layout params generated by a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditNameLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only feeds layout params to the inflater. The view is attached once below, and
    // attachToParent true with a null parent cannot be served.
    View root = inflater.inflate(R.layout.edit_name_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditNameLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookups run divider_line, edit_delete, edit_img, edit_text, rightLayout. If edit_img and
    // rightLayout are both missing, the message names edit_img.
    missingId: {
      id = R.id.divider_line;
      ImageView dividerLine = rootView.findViewById(id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.edit_delete;
      ImageView editDelete = rootView.findViewById(id);
      if (editDelete == null) {
        break missingId;
      }

      id = R.id.edit_img;
      ImageView editImg = rootView.findViewById(id);
      if (editImg == null) {
        break missingId;
      }

      id = R.id.edit_text;
      TextView editText = rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.rightLayout;
      LinearLayout rightLayout = rootView.findViewById(id);
      if (rightLayout == null) {
        break missingId;
      }

      // The root is cast only after all five children are found, and a root that is not a
      // RelativeLayout throws ClassCastException.
      return new EditNameLayoutBinding((RelativeLayout) rootView, dividerLine, editDelete, editImg,
          editText, rightLayout);
    }
    // Reached only through a break, so id names the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
