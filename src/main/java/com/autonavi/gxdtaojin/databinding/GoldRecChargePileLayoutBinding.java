/*
 * Binds the charge-pile row layout, whose only child field is the text showing the pile name. Both
 * inflate overloads inflate gold_rec_charge_pile_layout and forward the root to bind. bind finds
 * that single text view by id and wraps it with the LinearLayout root, or throws with the id's
 * resource name if it is absent.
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

public final class GoldRecChargePileLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Read from the view with id charge_pile_name; the field and the constructor parameter carry
   * different names for the same view.
   */
  @NonNull
  public final TextView chargePileNameText;

  public GoldRecChargePileLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView chargePileName) {
    this.rootView = rootView;
    this.chargePileNameText = chargePileName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoldRecChargePileLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoldRecChargePileLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the parent must be non-null, because the root is attached by the
    // addView call below rather than by the inflater.
    View root = inflater.inflate(R.layout.gold_rec_charge_pile_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoldRecChargePileLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one reported in the exception.
    int id;
    missingId: {
      // Only one id is checked, so any exception from this method can only name charge_pile_name.
      id = R.id.charge_pile_name;
      TextView chargePileNameText = ViewBindings.findChildViewById(rootView, id);
      if (chargePileNameText == null) {
        break missingId;
      }

      return new GoldRecChargePileLayoutBinding((LinearLayout) rootView, chargePileNameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
