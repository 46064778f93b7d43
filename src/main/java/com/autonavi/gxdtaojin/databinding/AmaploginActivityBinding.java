/*
 * Holds typed references to the views of the amaplogin_activity layout: a LinearLayout root with
 * username and password fields, their clear icons, a password visibility toggle, a login button
 * and two text links. The title bar is a nested layout, so it is held as a BaseTitleLayoutBinding,
 * not as a bare view. inflate creates the tree and passes it to bind, which finds each child in a
 * fixed order. It binds the nested title bar as soon as that view is found, and the first missing
 * view throws a NullPointerException naming its resource.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class AmaploginActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button amapLoginBtn;

  @NonNull
  public final TextView forgotPasswordBtn;

  @NonNull
  public final ImageView ivAmaploginShowpassword;

  @NonNull
  public final RelativeLayout layoutShow;

  @NonNull
  public final ImageView passwordDelIcon;

  @NonNull
  public final EditText passwordEdit;

  @NonNull
  public final TextView registerAmapBtn;

  @NonNull
  public final BaseTitleLayoutBinding titleLayout;

  @NonNull
  public final EditText userNameEdit;

  @NonNull
  public final ImageView usernameDelIcon;

  /**
   * titleLayout is a whole nested binding, so callers reach the title views through it, for
   * example titleLayout.titleLeftButton.
   */
  public AmaploginActivityBinding(@NonNull LinearLayout rootView, @NonNull Button amapLoginBtn,
      @NonNull TextView forgotPasswordBtn, @NonNull ImageView ivAmaploginShowpassword,
      @NonNull RelativeLayout layoutShow, @NonNull ImageView passwordDelIcon,
      @NonNull EditText passwordEdit, @NonNull TextView registerAmapBtn,
      @NonNull BaseTitleLayoutBinding titleLayout, @NonNull EditText userNameEdit,
      @NonNull ImageView usernameDelIcon) {
    this.rootView = rootView;
    this.amapLoginBtn = amapLoginBtn;
    this.forgotPasswordBtn = forgotPasswordBtn;
    this.ivAmaploginShowpassword = ivAmaploginShowpassword;
    this.layoutShow = layoutShow;
    this.passwordDelIcon = passwordDelIcon;
    this.passwordEdit = passwordEdit;
    this.registerAmapBtn = registerAmapBtn;
    this.titleLayout = titleLayout;
    this.userNameEdit = userNameEdit;
    this.usernameDelIcon = usernameDelIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AmaploginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AmaploginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params while returning the root
    // itself; when attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.amaplogin_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AmaploginActivityBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with its id so the missing view can be reported.
    int id;
    missingId: {
      // Views are checked in this order and binding stops at the first missing one, so later ids
      // are not searched and cannot be reported.
      id = R.id.amap_login_btn;
      Button amapLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (amapLoginBtn == null) {
        break missingId;
      }

      id = R.id.forgot_password_btn;
      TextView forgotPasswordBtn = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordBtn == null) {
        break missingId;
      }

      id = R.id.iv_amaplogin_showpassword;
      ImageView ivAmaploginShowpassword = ViewBindings.findChildViewById(rootView, id);
      if (ivAmaploginShowpassword == null) {
        break missingId;
      }

      id = R.id.layoutShow;
      RelativeLayout layoutShow = ViewBindings.findChildViewById(rootView, id);
      if (layoutShow == null) {
        break missingId;
      }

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

      id = R.id.register_amap_btn;
      TextView registerAmapBtn = ViewBindings.findChildViewById(rootView, id);
      if (registerAmapBtn == null) {
        break missingId;
      }

      id = R.id.title_layout;
      // Looked up as a plain View because only its existence is checked here; its children are
      // verified by the nested bind below.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The nested bind applies its own checks: its root must be a FrameLayout and its four
      // children must exist. If one is missing it throws on its own with that child's name, before
      // the lookups below run.
      BaseTitleLayoutBinding binding_titleLayout = BaseTitleLayoutBinding.bind(titleLayout);

      // id is reassigned after the nested bind, so a later failure reports userName_edit or
      // username_del_icon, not title_layout.
      id = R.id.userName_edit;
      EditText userNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (userNameEdit == null) {
        break missingId;
      }

      id = R.id.username_del_icon;
      ImageView usernameDelIcon = ViewBindings.findChildViewById(rootView, id);
      if (usernameDelIcon == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all lookups succeed; a root of any other class
      // throws ClassCastException here.
      return new AmaploginActivityBinding((LinearLayout) rootView, amapLoginBtn, forgotPasswordBtn,
          ivAmaploginShowpassword, layoutShow, passwordDelIcon, passwordEdit, registerAmapBtn,
          binding_titleLayout, userNameEdit, usernameDelIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
