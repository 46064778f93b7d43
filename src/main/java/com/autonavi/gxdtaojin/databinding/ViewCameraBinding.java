/*
 * Binds the view_camera layout, a ConstraintLayout root holding a banner area and three
 * SingleCameraView children plus hint and label texts, to typed fields. Either inflate overload
 * inflates the layout and passes the root to bind. bind looks up nine children by ID in a fixed
 * order and returns a new binding only if all exist; otherwise it throws a NullPointerException
 * naming the first absent ID. The fields are final, so a binding always refers to the views found
 * at bind time.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.discovernew.view.SingleCameraView;
import com.autonavi.gxdtaojin.widget.bannerslider.AutoScrollViewPager;

public final class ViewCameraBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final LinearLayout bannerIndicator;

  @NonNull
  public final RelativeLayout bannerSection;

  /**
   * Declared as the app's AutoScrollViewPager type, so the view with this ID in the layout must be
   * that class or a subclass.
   */
  @NonNull
  public final AutoScrollViewPager bannerViewPager;

  @NonNull
  public final TextView cameraDemoHintTv;

  @NonNull
  public final TextView cameraHintTv;

  @NonNull
  public final TextView cameraLabelTv;

  /**
   * The three SingleCameraView fields are separate views with separate IDs; nothing here ties them
   * together beyond holding them in one binding.
   */
  @NonNull
  public final SingleCameraView firstCameraView;

  @NonNull
  public final SingleCameraView lastCameraView;

  @NonNull
  public final SingleCameraView mainCameraView;

  public ViewCameraBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bannerIndicator, @NonNull RelativeLayout bannerSection,
      @NonNull AutoScrollViewPager bannerViewPager, @NonNull TextView cameraDemoHintTv,
      @NonNull TextView cameraHintTv, @NonNull TextView cameraLabelTv,
      @NonNull SingleCameraView firstCameraView, @NonNull SingleCameraView lastCameraView,
      @NonNull SingleCameraView mainCameraView) {
    this.root = rootView;
    this.bannerIndicator = bannerIndicator;
    this.bannerSection = bannerSection;
    this.bannerViewPager = bannerViewPager;
    this.cameraDemoHintTv = cameraDemoHintTv;
    this.cameraHintTv = cameraHintTv;
    this.cameraLabelTv = cameraLabelTv;
    this.firstCameraView = firstCameraView;
    this.lastCameraView = lastCameraView;
    this.mainCameraView = mainCameraView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and no attach: the returned root has no parent-derived
    // layout params and is not placed in any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the layout's root as the returned view, which bind
    // needs; parent, if given, only shapes its layout params.
    View root = inflater.inflate(R.layout.view_camera, parent, false);
    if (attachToParent) {
      // Attaching here needs parent to be non-null; a null parent with attachToParent true throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCameraBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // Breaking out of this labeled block leaves id holding the ID of the lookup that returned
    // null, and the code after the block reports it.
    missingId: {
      id = R.id.banner_indicator;
      LinearLayout bannerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (bannerIndicator == null) {
        break missingId;
      }

      id = R.id.banner_section;
      RelativeLayout bannerSection = ViewBindings.findChildViewById(rootView, id);
      if (bannerSection == null) {
        break missingId;
      }

      id = R.id.banner_view_pager;
      // The lookup is generic, so the declared variable type decides the cast; if the layout uses
      // a different class for this ID, the assignment throws ClassCastException rather than
      // returning null.
      AutoScrollViewPager bannerViewPager = ViewBindings.findChildViewById(rootView, id);
      if (bannerViewPager == null) {
        break missingId;
      }

      id = R.id.camera_demo_hint_tv;
      TextView cameraDemoHintTv = ViewBindings.findChildViewById(rootView, id);
      if (cameraDemoHintTv == null) {
        break missingId;
      }

      id = R.id.camera_hint_tv;
      TextView cameraHintTv = ViewBindings.findChildViewById(rootView, id);
      if (cameraHintTv == null) {
        break missingId;
      }

      id = R.id.camera_label_tv;
      TextView cameraLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (cameraLabelTv == null) {
        break missingId;
      }

      id = R.id.first_camera_view;
      SingleCameraView firstCameraView = ViewBindings.findChildViewById(rootView, id);
      if (firstCameraView == null) {
        break missingId;
      }

      id = R.id.last_camera_view;
      SingleCameraView lastCameraView = ViewBindings.findChildViewById(rootView, id);
      if (lastCameraView == null) {
        break missingId;
      }

      id = R.id.main_camera_view;
      SingleCameraView mainCameraView = ViewBindings.findChildViewById(rootView, id);
      if (mainCameraView == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout requires the layout's top view to be exactly that
      // class or a subclass.
      return new ViewCameraBinding((ConstraintLayout) rootView, bannerIndicator, bannerSection,
          bannerViewPager, cameraDemoHintTv, cameraHintTv, cameraLabelTv, firstCameraView,
          lastCameraView, mainCameraView);
    }
    // With both banner_section and camera_hint_tv missing, banner_section is checked first, so the
    // message ends in its package:id/banner_section name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
