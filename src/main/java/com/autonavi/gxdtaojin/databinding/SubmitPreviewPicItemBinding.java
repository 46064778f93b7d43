/*
 * Binds submit_preview_pic_item, a LinearLayout root with an ImageListView, a nested LinearLayout
 * under lly_p_other and six TextViews. inflate builds the tree and hands it to bind. bind resolves
 * the eight children in a fixed order, stops at the first missing one and throws with its resource
 * name; when all are found it returns a binding whose final fields keep those exact views. Several
 * field names differ only by the P letter, such as tvName and tvPName, and each maps to its own
 * id, tv_name and tv_p_name.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.view.ImageListView;

public final class SubmitPreviewPicItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as the project's ImageListView; a view of another class under imageListView fails with
   * ClassCastException in bind.
   */
  @NonNull
  public final ImageListView imageListView;

  /**
   * A LinearLayout child distinct from the root; it is found by id like the TextViews, not taken
   * from the root.
   */
  @NonNull
  public final LinearLayout llyPOther;

  @NonNull
  public final TextView tvDoorTip;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPName;

  @NonNull
  public final TextView tvPPrice;

  @NonNull
  public final TextView tvPValue;

  @NonNull
  public final TextView tvPrice;

  public SubmitPreviewPicItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageListView imageListView, @NonNull LinearLayout llyPOther,
      @NonNull TextView tvDoorTip, @NonNull TextView tvName, @NonNull TextView tvPName,
      @NonNull TextView tvPPrice, @NonNull TextView tvPValue, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.imageListView = imageListView;
    this.llyPOther = llyPOther;
    this.tvDoorTip = tvDoorTip;
    this.tvName = tvName;
    this.tvPName = tvPName;
    this.tvPPrice = tvPPrice;
    this.tvPValue = tvPValue;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubmitPreviewPicItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubmitPreviewPicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent contributes layout params only; attachment happens below and needs parent non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.submit_preview_pic_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubmitPreviewPicItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The id constants mix naming styles, with imageListView and tvDoorTip beside tv_name; each
      // must match the layout's id exactly or its lookup returns null.
      id = R.id.imageListView;
      ImageListView imageListView = ViewBindings.findChildViewById(rootView, id);
      if (imageListView == null) {
        break missingId;
      }

      id = R.id.lly_p_other;
      LinearLayout llyPOther = ViewBindings.findChildViewById(rootView, id);
      if (llyPOther == null) {
        break missingId;
      }

      id = R.id.tvDoorTip;
      TextView tvDoorTip = ViewBindings.findChildViewById(rootView, id);
      if (tvDoorTip == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_p_name;
      TextView tvPName = ViewBindings.findChildViewById(rootView, id);
      if (tvPName == null) {
        break missingId;
      }

      id = R.id.tv_p_price;
      TextView tvPPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPPrice == null) {
        break missingId;
      }

      id = R.id.tv_p_value;
      TextView tvPValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPValue == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the root must itself be a LinearLayout or
      // this cast throws.
      return new SubmitPreviewPicItemBinding((LinearLayout) rootView, imageListView, llyPOther,
          tvDoorTip, tvName, tvPName, tvPPrice, tvPValue, tvPrice);
    }
    // Only a break gets here, so id names the first missing child; e.g. when tv_p_price and
    // tv_price are both absent, the message names tv_p_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
