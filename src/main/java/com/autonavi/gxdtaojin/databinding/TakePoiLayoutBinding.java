/*
 * Holds direct references to the six child views of the take_poi_layout tree, whose root is a
 * LinearLayout, so callers read fields instead of repeating findViewById. An instance comes from
 * inflate, which builds the tree and passes it to bind, or from bind called on a tree inflated
 * elsewhere. bind resolves every ID once and either returns a fully populated instance or throws,
 * so a returned binding never holds a null field.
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

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.view.VTakeImageView;

public final class TakePoiLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final VTakeImageView takeImageView;

  @NonNull
  public final TextView tvDoorTip;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvShooted;

  @NonNull
  public final TextView tvStar;

  /**
   * Private, so every instance comes from bind, which passes only views it has already found to be
   * non-null.
   */
  private TakePoiLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull VTakeImageView takeImageView, @NonNull TextView tvDoorTip, @NonNull TextView tvName,
      @NonNull TextView tvPrice, @NonNull TextView tvShooted, @NonNull TextView tvStar) {
    this.rootView = rootView;
    this.takeImageView = takeImageView;
    this.tvDoorTip = tvDoorTip;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvShooted = tvShooted;
    this.tvStar = tvStar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TakePoiLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TakePoiLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater give the root the parent's layout
    // params. Attaching here would make inflate return the parent instead of the new root, and
    // bind would then search the wrong view.
    View root = inflater.inflate(R.layout.take_poi_layout, parent, false);
    // A true flag with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TakePoiLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view in order and leaves the block at the first missing one.
    int id;
    missingId: {
      id = R.id.takeImageView;
      VTakeImageView takeImageView = rootView.findViewById(id);
      if (takeImageView == null) {
        break missingId;
      }

      id = R.id.tvDoorTip;
      TextView tvDoorTip = rootView.findViewById(id);
      if (tvDoorTip == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvShooted;
      TextView tvShooted = rootView.findViewById(id);
      if (tvShooted == null) {
        break missingId;
      }

      id = R.id.tvStar;
      TextView tvStar = rootView.findViewById(id);
      if (tvStar == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here even when all six IDs were found.
      return new TakePoiLayoutBinding((LinearLayout) rootView, takeImageView, tvDoorTip, tvName,
          tvPrice, tvShooted, tvStar);
    }
    // id still holds the ID whose lookup failed, because each step assigns it before searching.
    // For example, if tvName and tvStar are both absent, the message names tvName, since it is
    // checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
