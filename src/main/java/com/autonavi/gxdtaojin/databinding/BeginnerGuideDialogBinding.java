/*
 * Binds the beginner_guide_dialog layout, a RelativeLayout holding a ViewPager and a quit image,
 * to typed fields. bind checks the pager first and then the quit button. It returns a binding only
 * when both exist; otherwise it throws a NullPointerException naming the absent id.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.autonavi.gxdtaojin.R;

public final class BeginnerGuideDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewPager beginnerGviewpager;

  @NonNull
  public final ImageView quitBtn;

  private BeginnerGuideDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewPager beginnerGviewpager, @NonNull ImageView quitBtn) {
    this.rootView = rootView;
    this.beginnerGviewpager = beginnerGviewpager;
    this.quitBtn = quitBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeginnerGuideDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root carries no parent layout params until the caller places
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeginnerGuideDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching, so root is the dialog view that bind
    // expects, not the parent.
    View root = inflater.inflate(R.layout.beginner_guide_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeginnerGuideDialogBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.beginnerGviewpager;
      ViewPager beginnerGviewpager = rootView.findViewById(id);
      if (beginnerGviewpager == null) {
        break missingId;
      }

      id = R.id.quit_btn;
      ImageView quitBtn = rootView.findViewById(id);
      if (quitBtn == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; a root that is not a RelativeLayout fails this
      // cast with ClassCastException.
      return new BeginnerGuideDialogBinding((RelativeLayout) rootView, beginnerGviewpager, quitBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
