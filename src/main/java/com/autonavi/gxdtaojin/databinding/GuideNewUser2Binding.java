/*
 * Binds the second new-user guide page, a RelativeLayout root holding one task container layout.
 * The inflate overloads inflate guide_new_user_2 and pass the root to bind. bind finds the
 * container by id and returns the binding, or throws naming ll_task_container when it is absent.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class GuideNewUser2Binding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Filled from the view with id ll_task_container; the field drops the ll prefix that the id and
   * constructor parameter carry.
   */
  @NonNull
  public final LinearLayout taskContainer;

  public GuideNewUser2Binding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llTaskContainer) {
    this.rootView = rootView;
    this.taskContainer = llTaskContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideNewUser2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideNewUser2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the parent must be non-null, since the root is added with
    // addView below rather than by the inflater.
    View root = inflater.inflate(R.layout.guide_new_user_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideNewUser2Binding bind(@NonNull View rootView) {
    // On a missing view, id holds the one reported in the exception.
    int id;
    missingId: {
      id = R.id.ll_task_container;
      LinearLayout taskContainer = ViewBindings.findChildViewById(rootView, id);
      if (taskContainer == null) {
        break missingId;
      }

      // Reached only when the container was found; the cast needs the layout's root element to be
      // a RelativeLayout.
      return new GuideNewUser2Binding((RelativeLayout) rootView, taskContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
