/*
 * Holds typed references to the views of the charge_list_layout resource: a LinearLayout root with
 * two nested LinearLayouts and five TextViews. The inflate overloads inflate that layout and hand
 * its root to bind, and bind can also be called on a view inflated elsewhere. bind looks up every
 * child by ID once and throws on the first one absent, so each public field is non-null for the
 * life of an instance.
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

public final class ChargeListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutAdd;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvShooted;

  @NonNull
  public final TextView tvTip;

  private ChargeListLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutAdd,
      @NonNull LinearLayout layoutContent, @NonNull TextView tvAdd, @NonNull TextView tvLeft,
      @NonNull TextView tvPrice, @NonNull TextView tvShooted, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.layoutAdd = layoutAdd;
    this.layoutContent = layoutContent;
    this.tvAdd = tvAdd;
    this.tvLeft = tvLeft;
    this.tvPrice = tvPrice;
    this.tvShooted = tvShooted;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChargeListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a parent and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChargeListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies layout params here and attaching
    // is done explicitly below; a true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.charge_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChargeListLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID in id before its lookup, so a break leaves id naming the first view
    // that was not found.
    missingId: {
      id = R.id.layoutAdd;
      LinearLayout layoutAdd = rootView.findViewById(id);
      if (layoutAdd == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      LinearLayout layoutContent = rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.tvAdd;
      TextView tvAdd = rootView.findViewById(id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tvLeft;
      TextView tvLeft = rootView.findViewById(id);
      if (tvLeft == null) {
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

      id = R.id.tvTip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the supplied root is not a LinearLayout.
      return new ChargeListLayoutBinding((LinearLayout) rootView, layoutAdd, layoutContent, tvAdd,
          tvLeft, tvPrice, tvShooted, tvTip);
    }
    // Reached only through a break; for example, a missing price view turns id into a name such as
    // com.autonavi.gxdtaojin:id/tvPrice for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
