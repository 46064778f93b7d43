/*
 * Holds typed references to the two text views, addressText and tvPreNote, in the
 * phoho_address_title layout, whose root is a LinearLayout. inflate creates the layout and calls
 * bind, and bind finds both views by id before building the binding.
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

public final class PhohoAddressTitleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView tvPreNote;

  /**
   * Assigns the views as given; use bind to get views found in one tree.
   */
  public PhohoAddressTitleBinding(@NonNull LinearLayout rootView, @NonNull TextView addressText,
      @NonNull TextView tvPreNote) {
    this.rootView = rootView;
    this.addressText = addressText;
    this.tvPreNote = tvPreNote;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhohoAddressTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhohoAddressTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.phoho_address_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhohoAddressTitleBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // address_text is checked before tv_pre_note, so when both are missing the error names
    // address_text.
    missingId: {
      id = R.id.address_text;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.tv_pre_note;
      TextView tvPreNote = ViewBindings.findChildViewById(rootView, id);
      if (tvPreNote == null) {
        break missingId;
      }

      // Needs a LinearLayout root; any other root type throws ClassCastException.
      return new PhohoAddressTitleBinding((LinearLayout) rootView, addressText, tvPreNote);
    }
    // id holds whichever of the two lookups failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
