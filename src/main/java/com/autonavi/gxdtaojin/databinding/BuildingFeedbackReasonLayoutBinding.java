/*
 * Binds the building_feedback_reason_layout, whose LinearLayout root doubles as the
 * notCheckPdaPoiLayout field, to typed fields for a check image, a reason text and a
 * RelativeLayout. bind finds the check image, casts the root for the layout field, then finds the
 * reason text and the inner view. It constructs the binding only after all of these succeed, and a
 * missing id leads to a NullPointerException carrying that id's name.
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

public final class BuildingFeedbackReasonLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView notCheckPdaPoiChk1;

  /**
   * Same object as getRoot(), because bind takes it from the root view instead of a lookup.
   */
  @NonNull
  public final LinearLayout notCheckPdaPoiLayout;

  @NonNull
  public final TextView notCheckPdaPoiReason;

  @NonNull
  public final RelativeLayout notCheckPdaPoiView;

  private BuildingFeedbackReasonLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView notCheckPdaPoiChk1, @NonNull LinearLayout notCheckPdaPoiLayout,
      @NonNull TextView notCheckPdaPoiReason, @NonNull RelativeLayout notCheckPdaPoiView) {
    this.rootView = rootView;
    this.notCheckPdaPoiChk1 = notCheckPdaPoiChk1;
    this.notCheckPdaPoiLayout = notCheckPdaPoiLayout;
    this.notCheckPdaPoiReason = notCheckPdaPoiReason;
    this.notCheckPdaPoiView = notCheckPdaPoiView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuildingFeedbackReasonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuildingFeedbackReasonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent only for layout params; attaching is left to the check below, so
    // root is the reason layout itself.
    View root = inflater.inflate(R.layout.building_feedback_reason_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuildingFeedbackReasonLayoutBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // The check image is looked up first, so its absence is reported even if the reason text or
      // inner view is also missing.
      id = R.id.not_check_pda_poi_chk1;
      ImageView notCheckPdaPoiChk1 = rootView.findViewById(id);
      if (notCheckPdaPoiChk1 == null) {
        break missingId;
      }

      // The root needs no lookup or null check. This cast and the one in the constructor call both
      // require a LinearLayout root, else ClassCastException.
      LinearLayout notCheckPdaPoiLayout = (LinearLayout) rootView;

      id = R.id.not_check_pda_poi_reason;
      TextView notCheckPdaPoiReason = rootView.findViewById(id);
      if (notCheckPdaPoiReason == null) {
        break missingId;
      }

      id = R.id.not_check_pda_poi_view;
      RelativeLayout notCheckPdaPoiView = rootView.findViewById(id);
      if (notCheckPdaPoiView == null) {
        break missingId;
      }

      return new BuildingFeedbackReasonLayoutBinding((LinearLayout) rootView, notCheckPdaPoiChk1,
          notCheckPdaPoiLayout, notCheckPdaPoiReason, notCheckPdaPoiView);
    }
    // id holds whichever of the three looked-up ids failed last; the root cast cannot reach here,
    // as it throws rather than breaks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
