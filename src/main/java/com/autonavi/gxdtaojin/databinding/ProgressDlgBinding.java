/*
 * Gives typed access to the progress_dlg layout: a root LinearLayout, two text views and a
 * progress bar. Both inflate overloads end in bind, which looks up each child by ID and only then
 * calls the constructor. The constructor just stores what it is given. If any of the three IDs is
 * absent, bind throws, so these factories never return an instance with a null field.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

/**
 * A view binding class for the layout resource {@code progress_dlg.xml}.
 */
public final class ProgressDlgBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView additionalMsg;

  @NonNull
  public final TextView msg;

  @NonNull
  public final ProgressBar progressBar;

  public ProgressDlgBinding(@NonNull LinearLayout rootView, @NonNull TextView additionalMsg,
      @NonNull TextView msg, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.additionalMsg = additionalMsg;
    this.msg = msg;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressDlgBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and attachToParent false, so the new root is not added to any view
    // group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressDlgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and adds the view by hand afterwards. When attachToParent
    // is true, parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.progress_dlg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressDlgBinding bind(@NonNull View rootView) {
    // id holds the ID looked up most recently, so after a break it names the view that was not
    // found. Every break follows an assignment, which is why id counts as definitely assigned
    // below.
    int id;
    missingId: {
      id = R.id.additional_msg;
      TextView additionalMsg = ViewBindings.findChildViewById(rootView, id);
      if (additionalMsg == null) {
        break missingId;
      }

      id = R.id.msg;
      TextView msg = ViewBindings.findChildViewById(rootView, id);
      if (msg == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ProgressDlgBinding((LinearLayout) rootView, additionalMsg, msg, progressBar);
    }
    // Turns the numeric ID into its resource name for the message. For example, a layout without
    // additional_msg fails on the first lookup and reports that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
