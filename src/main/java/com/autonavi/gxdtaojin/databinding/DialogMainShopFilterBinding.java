/*
 * Binds the dialog_main_shop_filter layout: a LinearLayout root holding a close ImageView, a
 * RecyclerView, two nested LinearLayouts and a title TextView. inflate builds the tree and passes
 * its root to bind, which looks up five children by ID and throws on the first missing one. The
 * sixth field, rlMapPopcategory, is not looked up but is the root view itself, so it and getRoot
 * return the same object.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.autonavi.gxdtaojin.R;

public final class DialogMainShopFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dialogFilterBtnClose;

  @NonNull
  public final RecyclerView dialogFilterContent;

  @NonNull
  public final LinearLayout dialogFilterContentParent;

  @NonNull
  public final LinearLayout dialogFilterDescInfo;

  @NonNull
  public final TextView dialogFilterTitle;

  /**
   * Same object as rootView, so changes made through either reference affect the one root layout.
   */
  @NonNull
  public final LinearLayout rlMapPopcategory;

  private DialogMainShopFilterBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView dialogFilterBtnClose, @NonNull RecyclerView dialogFilterContent,
      @NonNull LinearLayout dialogFilterContentParent, @NonNull LinearLayout dialogFilterDescInfo,
      @NonNull TextView dialogFilterTitle, @NonNull LinearLayout rlMapPopcategory) {
    this.rootView = rootView;
    this.dialogFilterBtnClose = dialogFilterBtnClose;
    this.dialogFilterContent = dialogFilterContent;
    this.dialogFilterContentParent = dialogFilterContentParent;
    this.dialogFilterDescInfo = dialogFilterDescInfo;
    this.dialogFilterTitle = dialogFilterTitle;
    this.rlMapPopcategory = rlMapPopcategory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMainShopFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMainShopFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout params come from parent at this step. Attaching is done by addView, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_main_shop_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMainShopFilterBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its ID in id first, so a null result breaks out with that ID and the
    // message names it. For example, id is R.id.dialog_filter_desc_info if that LinearLayout is
    // absent.
    missingId: {
      id = R.id.dialog_filter_btn_close;
      ImageView dialogFilterBtnClose = rootView.findViewById(id);
      if (dialogFilterBtnClose == null) {
        break missingId;
      }

      id = R.id.dialog_filter_content;
      RecyclerView dialogFilterContent = rootView.findViewById(id);
      if (dialogFilterContent == null) {
        break missingId;
      }

      id = R.id.dialog_filter_content_parent;
      LinearLayout dialogFilterContentParent = rootView.findViewById(id);
      if (dialogFilterContentParent == null) {
        break missingId;
      }

      id = R.id.dialog_filter_desc_info;
      LinearLayout dialogFilterDescInfo = rootView.findViewById(id);
      if (dialogFilterDescInfo == null) {
        break missingId;
      }

      id = R.id.dialog_filter_title;
      TextView dialogFilterTitle = rootView.findViewById(id);
      if (dialogFilterTitle == null) {
        break missingId;
      }

      // There is no findViewById here: this field refers to the root, so it cannot be missing and
      // never triggers the error path. The cast fails with ClassCastException if the root is not a
      // LinearLayout.
      LinearLayout rlMapPopcategory = (LinearLayout) rootView;

      return new DialogMainShopFilterBinding((LinearLayout) rootView, dialogFilterBtnClose,
          dialogFilterContent, dialogFilterContentParent, dialogFilterDescInfo, dialogFilterTitle,
          rlMapPopcategory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
