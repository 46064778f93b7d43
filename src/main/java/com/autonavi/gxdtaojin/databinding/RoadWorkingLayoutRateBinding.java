/*
 * Binds the rate layout, a LinearLayout root with two text views for the finish and report rates,
 * to typed fields. inflate creates the views and passes the root to bind, which resolves both text
 * views by id and throws with the resource name of the first absent one. finishRateLayout and
 * rootView refer to the same LinearLayout object.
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

public final class RoadWorkingLayoutRateBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout finishRateLayout;

  @NonNull
  public final TextView finishRateText;

  @NonNull
  public final TextView reportRateText;

  public RoadWorkingLayoutRateBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout finishRateLayout, @NonNull TextView finishRateText,
      @NonNull TextView reportRateText) {
    this.rootView = rootView;
    this.finishRateLayout = finishRateLayout;
    this.finishRateText = finishRateText;
    this.reportRateText = reportRateText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoadWorkingLayoutRateBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root takes no LayoutParams from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoadWorkingLayoutRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true with a null parent, the addView call below throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.road_working_layout_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoadWorkingLayoutRateBinding bind(@NonNull View rootView) {
    // The root itself serves as finishRateLayout; this cast runs before any lookup, so a root that
    // is not a LinearLayout fails with ClassCastException even when both text views exist.
    LinearLayout finishRateLayout = (LinearLayout) rootView;

    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // finish_rate_textview is checked first, so it is the id named when both text views are
      // absent.
      id = R.id.finish_rate_textview;
      TextView finishRateText = ViewBindings.findChildViewById(rootView, id);
      if (finishRateText == null) {
        break missingId;
      }

      id = R.id.report_rate_textview;
      TextView reportRateText = ViewBindings.findChildViewById(rootView, id);
      if (reportRateText == null) {
        break missingId;
      }

      return new RoadWorkingLayoutRateBinding((LinearLayout) rootView, finishRateLayout,
          finishRateText, reportRateText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
