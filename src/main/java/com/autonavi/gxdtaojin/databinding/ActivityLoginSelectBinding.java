/*
 * Binds the login selection layout's button, checkbox and three text views to typed fields.
 * Callers either inflate the layout through this class or pass an existing root to bind. bind
 * looks up the five IDs in the order listed. It returns a holder only when all five exist and
 * otherwise throws, naming the first ID it could not find.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

/**
 * The fields are final and assigned once in the constructor, so the holder always points at the
 * tree that bind received.
 */
public final class ActivityLoginSelectBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnLoginToamaplogin;

  @NonNull
  public final CheckBox cbAgreement;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvLoginGuide;

  @NonNull
  public final TextView tvTaobaologin;

  public ActivityLoginSelectBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnLoginToamaplogin, @NonNull CheckBox cbAgreement,
      @NonNull TextView tvAgreement, @NonNull TextView tvLoginGuide,
      @NonNull TextView tvTaobaologin) {
    this.rootView = rootView;
    this.btnLoginToamaplogin = btnLoginToamaplogin;
    this.cbAgreement = cbAgreement;
    this.tvAgreement = tvAgreement;
    this.tvLoginGuide = tvLoginGuide;
    this.tvTaobaologin = tvTaobaologin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach; the caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against the parent without attaching, and the explicit addView below
    // performs the attach only when it is requested.
    View root = inflater.inflate(R.layout.activity_login_select, parent, false);
    // A null parent combined with true here fails at addView, so the flag needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginSelectBinding bind(@NonNull View rootView) {
    // Kept outside the block so the throw below can report exactly which lookup failed.
    int id;
    missingId: {
      // Lookups run in this order; the first null ends the search, so later missing IDs go
      // unreported.
      id = R.id.btn_login_toamaplogin;
      Button btnLoginToamaplogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginToamaplogin == null) {
        break missingId;
      }

      id = R.id.cb_agreement;
      CheckBox cbAgreement = ViewBindings.findChildViewById(rootView, id);
      if (cbAgreement == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_login_guide;
      TextView tvLoginGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginGuide == null) {
        break missingId;
      }

      id = R.id.tv_taobaologin;
      TextView tvTaobaologin = ViewBindings.findChildViewById(rootView, id);
      if (tvTaobaologin == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ActivityLoginSelectBinding((LinearLayout) rootView, btnLoginToamaplogin,
          cbAgreement, tvAgreement, tvLoginGuide, tvTaobaologin);
    }
    // Example: if cb_agreement is absent, id equals R.id.cb_agreement when the break happens, so
    // the NullPointerException names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
