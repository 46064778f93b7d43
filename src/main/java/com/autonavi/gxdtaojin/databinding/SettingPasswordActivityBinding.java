/*
 * Wraps the setting_password_activity layout so its views are reached through typed final fields
 * instead of repeated lookups. Callers either inflate the layout, which builds the view tree and
 * hands it to bind, or call bind on a tree they already have. bind finds each required child by
 * id, builds the nested title binding and returns a populated instance, or throws. The fields are
 * set only in the constructor, so a binding stays tied to the one tree it was built from.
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

public final class SettingPasswordActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView passwordDelIcon;

  @NonNull
  public final EditText passwordEdit;

  @NonNull
  public final Button registerBtn;

  /**
   * Holds a nested binding for the included title layout rather than a plain view, so the title's
   * own children are reached through it.
   */
  @NonNull
  public final BaseTitleLayoutBinding titleLayout;

  public SettingPasswordActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView passwordDelIcon, @NonNull EditText passwordEdit,
      @NonNull Button registerBtn, @NonNull BaseTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.passwordDelIcon = passwordDelIcon;
    this.passwordEdit = passwordEdit;
    this.registerBtn = registerBtn;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingPasswordActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingPasswordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater derive layout params from
    // parent without adding the view; attaching is done by hand below, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.setting_password_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingPasswordActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.password_del_icon;
      ImageView passwordDelIcon = ViewBindings.findChildViewById(rootView, id);
      if (passwordDelIcon == null) {
        break missingId;
      }

      id = R.id.password_edit;
      EditText passwordEdit = ViewBindings.findChildViewById(rootView, id);
      if (passwordEdit == null) {
        break missingId;
      }

      id = R.id.register_btn;
      Button registerBtn = ViewBindings.findChildViewById(rootView, id);
      if (registerBtn == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The title child is only checked for presence here; its inner views are resolved by
      // BaseTitleLayoutBinding.bind.
      BaseTitleLayoutBinding binding_titleLayout = BaseTitleLayoutBinding.bind(titleLayout);

      return new SettingPasswordActivityBinding((LinearLayout) rootView, passwordDelIcon,
          passwordEdit, registerBtn, binding_titleLayout);
    }
    // Example: if password_edit is absent, id still holds R.id.password_edit at the break, so the
    // message names that resource in package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
