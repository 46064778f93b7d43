/*
 * Maps the message reminder settings row layout onto typed fields: seven child views under a
 * LinearLayout root. inflate creates the view tree and passes it to bind. bind looks up each child
 * by id in a fixed order and calls the constructor only when all seven are found. getRoot returns
 * the root for placing in a parent.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

/**
 * ListSettingMsgRemindItemBinding 视图绑定类
 *
 */
public final class ListSettingMsgRemindItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnVerifyPhone;

  @NonNull
  public final View divider;

  @NonNull
  public final RelativeLayout goPhoneVerify;

  @NonNull
  public final ImageView iconVerifyPhone;

  @NonNull
  public final LinearLayout layoutMsgRemind;

  @NonNull
  public final ImageView remindImage;

  @NonNull
  public final TextView text;

  /**
   * Parameters come in the same order in which bind finds the children, which also matches the
   * field order. Swapping two arguments of the same type, such as iconVerifyPhone and remindImage,
   * would still compile but bind the wrong views.
   */
  public ListSettingMsgRemindItemBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnVerifyPhone, @NonNull View divider, @NonNull RelativeLayout goPhoneVerify,
      @NonNull ImageView iconVerifyPhone, @NonNull LinearLayout layoutMsgRemind,
      @NonNull ImageView remindImage, @NonNull TextView text) {
    this.rootView = rootView;
    this.btnVerifyPhone = btnVerifyPhone;
    this.divider = divider;
    this.goPhoneVerify = goPhoneVerify;
    this.iconVerifyPhone = iconVerifyPhone;
    this.layoutMsgRemind = layoutMsgRemind;
    this.remindImage = remindImage;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListSettingMsgRemindItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListSettingMsgRemindItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, inflate returns the inflated root rather than parent, while parent
    // supplies the layout params. addView attaches it later, so an attachToParent of true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.list_setting_msg_remind_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListSettingMsgRemindItemBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    missingId: {
      // Lookups stop at the first miss. If go_phone_verify is absent, the error names it, and
      // icon_verify_phone and the later ids are not checked.
      id = R.id.btn_verify_phone;
      Button btnVerifyPhone = ViewBindings.findChildViewById(rootView, id);
      if (btnVerifyPhone == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.go_phone_verify;
      RelativeLayout goPhoneVerify = ViewBindings.findChildViewById(rootView, id);
      if (goPhoneVerify == null) {
        break missingId;
      }

      id = R.id.icon_verify_phone;
      ImageView iconVerifyPhone = ViewBindings.findChildViewById(rootView, id);
      if (iconVerifyPhone == null) {
        break missingId;
      }

      id = R.id.layout_msg_remind;
      // layout_msg_remind is found below the root by id, unlike the root, which comes from the
      // cast.
      LinearLayout layoutMsgRemind = ViewBindings.findChildViewById(rootView, id);
      if (layoutMsgRemind == null) {
        break missingId;
      }

      id = R.id.remind_image;
      ImageView remindImage = ViewBindings.findChildViewById(rootView, id);
      if (remindImage == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ListSettingMsgRemindItemBinding((LinearLayout) rootView, btnVerifyPhone, divider,
          goPhoneVerify, iconVerifyPhone, layoutMsgRemind, remindImage, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
