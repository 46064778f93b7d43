/*
 * Holds typed references to the views of the mytask_item layout: a LinearLayout root holding five
 * text views, a check image, a divider image and two more text views. inflate creates the layout
 * and calls bind, and bind finds the eight children by id before building the binding. The binding
 * is fixed once built, so a caller that reuses an item view can keep one binding per inflated root
 * instead of searching for the views again.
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
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class MytaskItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final ImageView checkBtn;

  @NonNull
  public final ImageView dividerLine;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView startTimeText;

  @NonNull
  public final TextView tvComplaintState;

  @NonNull
  public final TextView tvPoiName;

  @NonNull
  public final TextView tvPoiType;

  /**
   * Assigns without validation; instances meant to match a real layout should come from bind.
   */
  public MytaskItemBinding(@NonNull LinearLayout rootView, @NonNull TextView amountText,
      @NonNull ImageView checkBtn, @NonNull ImageView dividerLine, @NonNull TextView priceText,
      @NonNull TextView startTimeText, @NonNull TextView tvComplaintState,
      @NonNull TextView tvPoiName, @NonNull TextView tvPoiType) {
    this.rootView = rootView;
    this.amountText = amountText;
    this.checkBtn = checkBtn;
    this.dividerLine = dividerLine;
    this.priceText = priceText;
    this.startTimeText = startTimeText;
    this.tvComplaintState = tvComplaintState;
    this.tvPoiName = tvPoiName;
    this.tvPoiType = tvPoiType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MytaskItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MytaskItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached so the returned root is the layout root; addView then runs only on
    // request, and in that case parent must not be null.
    View root = inflater.inflate(R.layout.mytask_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MytaskItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The order of these lookups decides the error: with check_btn and tv_poi_type both missing,
    // the break happens at check_btn and that id is the only one named.
    missingId: {
      id = R.id.amount_text;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.check_btn;
      ImageView checkBtn = ViewBindings.findChildViewById(rootView, id);
      if (checkBtn == null) {
        break missingId;
      }

      id = R.id.divider_line;
      ImageView dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.start_time_text;
      TextView startTimeText = ViewBindings.findChildViewById(rootView, id);
      if (startTimeText == null) {
        break missingId;
      }

      id = R.id.tv_complaint_state;
      TextView tvComplaintState = ViewBindings.findChildViewById(rootView, id);
      if (tvComplaintState == null) {
        break missingId;
      }

      id = R.id.tv_poi_name;
      TextView tvPoiName = ViewBindings.findChildViewById(rootView, id);
      if (tvPoiName == null) {
        break missingId;
      }

      id = R.id.tv_poi_type;
      TextView tvPoiType = ViewBindings.findChildViewById(rootView, id);
      if (tvPoiType == null) {
        break missingId;
      }

      // Only a LinearLayout root passes this cast; any other root type fails with
      // ClassCastException.
      return new MytaskItemBinding((LinearLayout) rootView, amountText, checkBtn, dividerLine,
          priceText, startTimeText, tvComplaintState, tvPoiName, tvPoiType);
    }
    // Reached only through a break, so id always names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
