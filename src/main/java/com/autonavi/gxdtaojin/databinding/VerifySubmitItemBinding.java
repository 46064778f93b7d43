/*
 * Holds typed references to the save and submit views of the verify_submit_item layout, so callers
 * do not repeat ID lookups. Both inflate overloads build the view tree and pass its root to bind.
 * bind looks up each required child by ID and either returns a fully populated instance or throws
 * naming the first absent ID. getRoot returns the outer LinearLayout that was bound.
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

public final class VerifySubmitItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout saveBtn;

  @NonNull
  public final TextView saveTxt;

  @NonNull
  public final LinearLayout submitBtn;

  @NonNull
  public final TextView submitTxt;

  public VerifySubmitItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout saveBtn,
      @NonNull TextView saveTxt, @NonNull LinearLayout submitBtn, @NonNull TextView submitTxt) {
    this.rootView = rootView;
    this.saveBtn = saveBtn;
    this.saveTxt = saveTxt;
    this.submitBtn = submitBtn;
    this.submitTxt = submitTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerifySubmitItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerifySubmitItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that suit it. Attachment
    // is left to the next step, so the view handed to bind is always the layout's own root,
    // whether or not it is attached.
    View root = inflater.inflate(R.layout.verify_submit_item, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerifySubmitItemBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so it still holds the ID whose lookup failed after
    // a break; for example, if save_btn is found but save_txt is not, the exception names
    // save_txt.
    int id;
    missingId: {
      id = R.id.save_btn;
      LinearLayout saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.save_txt;
      TextView saveTxt = ViewBindings.findChildViewById(rootView, id);
      if (saveTxt == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      LinearLayout submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.submit_txt;
      TextView submitTxt = ViewBindings.findChildViewById(rootView, id);
      if (submitTxt == null) {
        break missingId;
      }

      // This is reached only when all four lookups succeed; a root that is not a LinearLayout
      // fails with ClassCastException here.
      return new VerifySubmitItemBinding((LinearLayout) rootView, saveBtn, saveTxt, submitBtn,
          submitTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
