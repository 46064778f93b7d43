/*
 * Binds the security terms screen, whose RelativeLayout root holds a button, two LinearLayouts
 * (security_img_bg and security_text) and a title text view, to typed fields. The inflate
 * overloads create the views and pass the root to bind. bind looks up the four children by id in a
 * fixed order and builds the binding only when all are found, otherwise throwing
 * NullPointerException with the resource name of the first id that failed.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class SecurityTermsActivityBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button securityButton;

  @NonNull
  public final LinearLayout securityImageBackground;

  @NonNull
  public final LinearLayout securityTextLayout;

  @NonNull
  public final TextView securityTitleText;

  public SecurityTermsActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull Button securityButton, @NonNull LinearLayout securityImageBackground,
      @NonNull LinearLayout securityTextLayout, @NonNull TextView securityTitleText) {
    this.rootView = rootView;
    this.securityButton = securityButton;
    this.securityImageBackground = securityImageBackground;
    this.securityTextLayout = securityTextLayout;
    this.securityTitleText = securityTitleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SecurityTermsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root is not attached and gets no LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecurityTermsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for the root's LayoutParams; attaching is left to addView, which throws
    // NullPointerException when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.security_terms_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecurityTermsActivityBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // security_btn is checked first, so it is the id named whenever it is absent, whatever else
      // is missing.
      id = R.id.security_btn;
      Button securityButton = ViewBindings.findChildViewById(rootView, id);
      if (securityButton == null) {
        break missingId;
      }

      id = R.id.security_img_bg;
      LinearLayout securityImageBackground = ViewBindings.findChildViewById(rootView, id);
      if (securityImageBackground == null) {
        break missingId;
      }

      id = R.id.security_text;
      LinearLayout securityTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (securityTextLayout == null) {
        break missingId;
      }

      id = R.id.security_title_name;
      TextView securityTitleText = ViewBindings.findChildViewById(rootView, id);
      if (securityTitleText == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed, so a missing child is reported
      // before a wrong root type.
      return new SecurityTermsActivityBinding((RelativeLayout) rootView, securityButton,
          securityImageBackground, securityTextLayout, securityTitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
