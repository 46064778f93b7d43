/*
 * Binds a task-list group header layout with a LinearLayout root and one title text view. The
 * inflate overloads build the tree from group_my_task_list and pass it to bind. bind finds the
 * title view by id and returns the binding, or throws naming title_word if it is absent.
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

public final class GroupMyTaskListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Filled from the view with id title_word, so the field name differs from the id in the layout.
   */
  @NonNull
  public final TextView titleText;

  public GroupMyTaskListBinding(@NonNull LinearLayout rootView, @NonNull TextView titleWord) {
    this.rootView = rootView;
    this.titleText = titleWord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupMyTaskListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupMyTaskListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens through addView below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.group_my_task_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupMyTaskListBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one reported in the exception.
    int id;
    missingId: {
      id = R.id.title_word;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new GroupMyTaskListBinding((LinearLayout) rootView, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
