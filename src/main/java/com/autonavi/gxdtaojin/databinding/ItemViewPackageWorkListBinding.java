/*
 * Wraps the item_view_package_work_list layout: a root ConstraintLayout and five child views held
 * in non-null final fields. inflate creates the view tree from the layout and hands it to bind,
 * which resolves the five ids in order and throws a NullPointerException naming the first one it
 * cannot find. The constructor only stores references, so a binding built through bind has every
 * field filled.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class ItemViewPackageWorkListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView checkPassImageView;

  @NonNull
  public final TextView priceTextView;

  @NonNull
  public final TextView profileTextView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView titleTextView;

  public ItemViewPackageWorkListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView checkPassImageView, @NonNull TextView priceTextView,
      @NonNull TextView profileTextView, @NonNull TextView textView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.checkPassImageView = checkPassImageView;
    this.priceTextView = priceTextView;
    this.profileTextView = profileTextView;
    this.textView = textView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewPackageWorkListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewPackageWorkListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view the layout root, which bind expects; attaching
    // is then done by hand with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_view_package_work_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewPackageWorkListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.check_pass_image_view;
      ImageView checkPassImageView = ViewBindings.findChildViewById(rootView, id);
      if (checkPassImageView == null) {
        break missingId;
      }

      id = R.id.price_text_view;
      TextView priceTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      id = R.id.profile_text_view;
      TextView profileTextView = ViewBindings.findChildViewById(rootView, id);
      if (profileTextView == null) {
        break missingId;
      }

      // The id and the field are both named textView; if it is missing, the lookup stops here
      // before title_text_view, the last of the five checks.
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; a different root type throws
      // ClassCastException.
      return new ItemViewPackageWorkListBinding((ConstraintLayout) rootView, checkPassImageView,
          priceTextView, profileTextView, textView, titleTextView);
    }
    // id still holds the value set just before the failed lookup, and getResourceName turns it
    // into a package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
