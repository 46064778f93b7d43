/*
 * Binds the apply_id_num_photo_item layout, a LinearLayout root with three image views and a help
 * text, to typed fields. inflate loads the layout, and bind looks up img_1 through img_3 and then
 * showhelp by id. The private constructor runs only when all four are found, so the fields are
 * never null. A missing view stops the lookups and raises a NullPointerException carrying that
 * view's resource name.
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
import androidx.viewbinding.ViewBinding;

import com.autonavi.gxdtaojin.R;

public final class ApplyIdNumPhotoItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView idNumItemImg1;

  @NonNull
  public final ImageView idNumItemImg2;

  @NonNull
  public final ImageView idNumItemImg3;

  @NonNull
  public final TextView idNumItemShowhelp;

  private ApplyIdNumPhotoItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView idNumItemImg1, @NonNull ImageView idNumItemImg2,
      @NonNull ImageView idNumItemImg3, @NonNull TextView idNumItemShowhelp) {
    this.rootView = rootView;
    this.idNumItemImg1 = idNumItemImg1;
    this.idNumItemImg2 = idNumItemImg2;
    this.idNumItemImg3 = idNumItemImg3;
    this.idNumItemShowhelp = idNumItemShowhelp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApplyIdNumPhotoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached item; with no parent, layout params are left for the container that
    // later adds getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApplyIdNumPhotoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the item itself; attaching, if asked,
    // happens on the next line.
    View root = inflater.inflate(R.layout.apply_id_num_photo_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApplyIdNumPhotoItemBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    // Example: if id_num_item_img_2 is absent, img_1 is found, the break happens at img_2, and
    // img_3 and showhelp are never looked up.
    missingId: {
      id = R.id.id_num_item_img_1;
      ImageView idNumItemImg1 = rootView.findViewById(id);
      if (idNumItemImg1 == null) {
        break missingId;
      }

      id = R.id.id_num_item_img_2;
      ImageView idNumItemImg2 = rootView.findViewById(id);
      if (idNumItemImg2 == null) {
        break missingId;
      }

      id = R.id.id_num_item_img_3;
      ImageView idNumItemImg3 = rootView.findViewById(id);
      if (idNumItemImg3 == null) {
        break missingId;
      }

      id = R.id.id_num_item_showhelp;
      TextView idNumItemShowhelp = rootView.findViewById(id);
      if (idNumItemShowhelp == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; the four views were all checked for null
      // above.
      return new ApplyIdNumPhotoItemBinding((LinearLayout) rootView, idNumItemImg1, idNumItemImg2,
          idNumItemImg3, idNumItemShowhelp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
