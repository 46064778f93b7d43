/*
 * Binds the dialog_main_task_filter layout to typed fields: a LinearLayout root, a RecyclerView
 * and a ViewStub. Both inflate overloads create the view tree and pass it to bind. Bind looks up
 * each required child once and throws if any is absent, so an instance never holds a null field.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.autonavi.gxdtaojin.R;

public final class DialogMainTaskFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout mainTaskFilterRoot;

  @NonNull
  public final RecyclerView dialogFilterContent;

  /**
   * This is the same object as the root, because bind casts rootView itself into this field
   * instead of looking it up by id.
   */
  @NonNull
  public final LinearLayout dialogFilterContentParent;

  /**
   * Holds the stub as it was found at bind time. ViewStub.inflate removes the stub from its
   * parent, so after that this field no longer refers to a view in the hierarchy.
   */
  @NonNull
  public final ViewStub dialogFilterSubView;

  private DialogMainTaskFilterBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView dialogFilterContent, @NonNull LinearLayout dialogFilterContentParent,
      @NonNull ViewStub dialogFilterSubView) {
    this.mainTaskFilterRoot = rootView;
    this.dialogFilterContent = dialogFilterContent;
    this.dialogFilterContentParent = dialogFilterContentParent;
    this.dialogFilterSubView = dialogFilterSubView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return mainTaskFilterRoot;
  }

  @NonNull
  public static DialogMainTaskFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMainTaskFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching is done by hand below. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_main_task_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMainTaskFilterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.dialog_filter_content;
      RecyclerView dialogFilterContent = rootView.findViewById(id);
      if (dialogFilterContent == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout. A root of any other type throws
      // ClassCastException here, not the NullPointerException below.
      LinearLayout dialogFilterContentParent = (LinearLayout) rootView;

      id = R.id.dialog_filter_sub_view;
      ViewStub dialogFilterSubView = rootView.findViewById(id);
      if (dialogFilterSubView == null) {
        break missingId;
      }

      return new DialogMainTaskFilterBinding((LinearLayout) rootView, dialogFilterContent,
          dialogFilterContentParent, dialogFilterSubView);
    }
    // getResourceName gives the full package:type/entry name of the id that failed. For example,
    // if the RecyclerView lookup returned null, the message names dialog_filter_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
