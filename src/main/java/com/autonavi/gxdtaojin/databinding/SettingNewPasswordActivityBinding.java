/*
 * Binds the new-password screen: a LinearLayout root with a delete icon, a password EditText, a
 * register button and an included title layout, which is wrapped in its own
 * BaseTitleLayoutBinding. inflate creates the views and calls bind. bind finds each child by id,
 * binds the title view through BaseTitleLayoutBinding.bind and throws with the resource name of
 * the first id not found.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class SettingNewPasswordActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView passwordDeleteIcon;

  @NonNull
  public final EditText passwordEditText;

  @NonNull
  public final Button registerButton;

  /**
   * Nested binding built by BaseTitleLayoutBinding.bind from the view at title_layout, not from
   * this root.
   */
  @NonNull
  public final BaseTitleLayoutBinding titleLayoutBinding;

  public SettingNewPasswordActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView passwordDeleteIcon, @NonNull EditText passwordEditText,
      @NonNull Button registerButton, @NonNull BaseTitleLayoutBinding titleLayoutBinding) {
    this.rootView = rootView;
    this.passwordDeleteIcon = passwordDeleteIcon;
    this.passwordEditText = passwordEditText;
    this.registerButton = registerButton;
    this.titleLayoutBinding = titleLayoutBinding;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingNewPasswordActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingNewPasswordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams; when attachToParent is true, addView below needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.setting_new_password_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingNewPasswordActivityBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookups run in field order, so password_del_icon is the id named when several children are
      // absent.
      id = R.id.password_del_icon;
      ImageView passwordDeleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (passwordDeleteIcon == null) {
        break missingId;
      }

      id = R.id.password_edit;
      EditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.register_btn;
      Button registerButton = ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }

      id = R.id.title_layout;
      // Kept as a plain View; only the nested binding built from it is stored.
      View titleLayoutBinding = ViewBindings.findChildViewById(rootView, id);
      if (titleLayoutBinding == null) {
        break missingId;
      }
      // Runs only after all four lookups in this method succeeded; anything
      // BaseTitleLayoutBinding.bind throws is not caught here and leaves this method.
      BaseTitleLayoutBinding binding_titleLayoutBinding = BaseTitleLayoutBinding.bind(titleLayoutBinding);

      // A root that is not a LinearLayout fails at this cast with ClassCastException.
      return new SettingNewPasswordActivityBinding((LinearLayout) rootView, passwordDeleteIcon,
          passwordEditText, registerButton, binding_titleLayoutBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
