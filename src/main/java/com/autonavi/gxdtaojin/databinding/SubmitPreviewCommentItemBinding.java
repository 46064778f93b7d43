/*
 * Binds submit_preview_comment_item, whose LinearLayout root holds an EditText under et_value and
 * a TextView under tv_name. Both inflate overloads finish in bind, which finds the two children in
 * that order and returns an instance, or throws with the first missing id.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class SubmitPreviewCommentItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Declared as EditText, so a view of another class under et_value fails with ClassCastException
   * when bind assigns it.
   */
  @NonNull
  public final EditText etValue;

  @NonNull
  public final TextView tvName;

  public SubmitPreviewCommentItemBinding(@NonNull LinearLayout rootView, @NonNull EditText etValue,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.etValue = etValue;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubmitPreviewCommentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubmitPreviewCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when it is given; the view is attached by hand just below.
    View root = inflater.inflate(R.layout.submit_preview_comment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubmitPreviewCommentItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.et_value;
      EditText etValue = ViewBindings.findChildViewById(rootView, id);
      if (etValue == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new SubmitPreviewCommentItemBinding((LinearLayout) rootView, etValue, tvName);
    }
    // Turns the failing numeric id into its resource name; with only two lookups, this is et_value
    // unless et_value was found and tv_name was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
