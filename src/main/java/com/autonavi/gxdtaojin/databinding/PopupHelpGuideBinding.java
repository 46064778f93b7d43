/*
 * Binds the popup_help_guide layout, whose LinearLayout root holds one TextView with ID
 * tv_help_guide, exposed as helpGuideText. inflate creates the views and forwards to bind. bind
 * requires that TextView below the root and throws naming tv_help_guide when it is absent.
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

public final class PopupHelpGuideBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The field name differs from the layout ID: bind finds this view through R.id.tv_help_guide.
   */
  @NonNull
  public final TextView helpGuideText;

  public PopupHelpGuideBinding(@NonNull LinearLayout rootView, @NonNull TextView helpGuideText) {
    this.rootView = rootView;
    this.helpGuideText = helpGuideText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupHelpGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupHelpGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params here. attachToParent true with a null parent fails at
    // addView with NullPointerException.
    View root = inflater.inflate(R.layout.popup_help_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupHelpGuideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_help_guide;
      TextView helpGuideText = ViewBindings.findChildViewById(rootView, id);
      if (helpGuideText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new PopupHelpGuideBinding((LinearLayout) rootView, helpGuideText);
    }
    // With only one lookup, id here is always tv_help_guide, so the message ends with that
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
