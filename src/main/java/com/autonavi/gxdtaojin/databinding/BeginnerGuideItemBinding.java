/*
 * Binds the beginner_guide_item layout, a RelativeLayout root with a Button and an ImageView, to
 * typed fields. Inflating goes through bind, which needs both views present. Otherwise it throws a
 * NullPointerException naming the first missing one, checking nextImag before showImageView.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.autonavi.gxdtaojin.R;

public final class BeginnerGuideItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as Button, so the view with id nextImag must be a Button or a subclass; otherwise the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Button nextImag;

  @NonNull
  public final ImageView showImageView;

  private BeginnerGuideItemBinding(@NonNull RelativeLayout rootView, @NonNull Button nextImag,
      @NonNull ImageView showImageView) {
    this.rootView = rootView;
    this.nextImag = nextImag;
    this.showImageView = showImageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeginnerGuideItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeginnerGuideItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind receives the item root; when attachToParent is true,
    // parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.beginner_guide_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeginnerGuideItemBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.nextImag;
      Button nextImag = rootView.findViewById(id);
      if (nextImag == null) {
        break missingId;
      }

      id = R.id.showImageView;
      ImageView showImageView = rootView.findViewById(id);
      if (showImageView == null) {
        break missingId;
      }

      // The cast needs a RelativeLayout root; both child views were checked for null before this
      // point.
      return new BeginnerGuideItemBinding((RelativeLayout) rootView, nextImag, showImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
