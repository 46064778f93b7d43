/*
 * Binds the view_feedback layout, a ConstraintLayout root with an EditText and a label TextView,
 * to typed fields. The inflate overloads build the tree and call bind, which finds both children
 * or throws with the missing one's resource name.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class ViewFeedbackBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final EditText feedbackEt;

  @NonNull
  public final TextView feedbackLabelTv;

  public ViewFeedbackBinding(@NonNull ConstraintLayout rootView, @NonNull EditText feedbackEt,
      @NonNull TextView feedbackLabelTv) {
    this.root = rootView;
    this.feedbackEt = feedbackEt;
    this.feedbackLabelTv = feedbackLabelTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the layout's own root comes back for bind; parent only provides
    // its layout params.
    View root = inflater.inflate(R.layout.view_feedback, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFeedbackBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // id records each ID as it is tried, so a break leaves it naming the view that was not found.
    missingId: {
      id = R.id.feedback_et;
      EditText feedbackEt = ViewBindings.findChildViewById(rootView, id);
      if (feedbackEt == null) {
        break missingId;
      }

      id = R.id.feedback_label_tv;
      TextView feedbackLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (feedbackLabelTv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ViewFeedbackBinding((ConstraintLayout) rootView, feedbackEt, feedbackLabelTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
