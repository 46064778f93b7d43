/*
 * Binds the dialog_tips_param_collect layout, whose root is a LinearLayout, to one TextView and
 * three AppCompatTextView fields. inflate creates the tree and passes the root to bind. bind
 * resolves btn_cancel, btn_extrinsics, btn_ok and content_tv in that order and throws on the first
 * one it cannot find. The finished binding only holds references and never reinflates.
 */
package com.alsavio.slam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import unnamed.ResourceIds3;

public final class DialogTipsParamCollectBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final AppCompatTextView btnExtrinsics;

  @NonNull
  public final AppCompatTextView btnOk;

  @NonNull
  public final AppCompatTextView contentTv;

  /**
   * No validation happens here; the fields are final and keep whatever views bind, or a direct
   * caller, supplies.
   */
  public DialogTipsParamCollectBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCancel, @NonNull AppCompatTextView btnExtrinsics,
      @NonNull AppCompatTextView btnOk, @NonNull AppCompatTextView contentTv) {
    this.root = rootView;
    this.btnCancel = btnCancel;
    this.btnExtrinsics = btnExtrinsics;
    this.btnOk = btnOk;
    this.contentTv = contentTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogTipsParamCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTipsParamCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is given as false so the inflater returns the root itself; the requested
    // attach is done below.
    View root = inflater.inflate(ResourceIds3.layout.dialog_tips_param_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTipsParamCollectBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = ResourceIds3.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = ResourceIds3.id.btn_extrinsics;
      // The local types must match the XML: if the view with this ID is not an AppCompatTextView,
      // the assignment throws ClassCastException.
      AppCompatTextView btnExtrinsics = ViewBindings.findChildViewById(rootView, id);
      if (btnExtrinsics == null) {
        break missingId;
      }

      id = ResourceIds3.id.btn_ok;
      AppCompatTextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = ResourceIds3.id.content_tv;
      AppCompatTextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so changing the layout's root type requires changing
      // this class too.
      return new DialogTipsParamCollectBinding((LinearLayout) rootView, btnCancel, btnExtrinsics,
          btnOk, contentTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
