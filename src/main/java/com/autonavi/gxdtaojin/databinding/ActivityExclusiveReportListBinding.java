/*
 * Gives typed access to the exclusive-report list layout: a toolbar, two text views and a recycler
 * list under a ConstraintLayout root. inflate builds the layout, adds it to a parent only on
 * request, and hands the new root to bind. bind looks up the four children in turn and throws,
 * naming the first id it cannot find.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;
import com.alsavio.basic.widget.recyclerview.GGCRecyclerView;

public final class ActivityExclusiveReportListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyHint;

  @NonNull
  public final TextView history;

  @NonNull
  public final GGCRecyclerView recyclerView;

  @NonNull
  public final Toolbar toolBar;

  public ActivityExclusiveReportListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView emptyHint, @NonNull TextView history,
      @NonNull GGCRecyclerView recyclerView, @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.emptyHint = emptyHint;
    this.history = history;
    this.recyclerView = recyclerView;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExclusiveReportListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's own
    // layout attributes are not applied until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExclusiveReportListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params and the returned
    // view is the layout root, not parent; attaching is done by hand just below.
    View root = inflater.inflate(R.layout.activity_exclusive_report_list, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExclusiveReportListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.emptyHint;
      TextView emptyHint = ViewBindings.findChildViewById(rootView, id);
      if (emptyHint == null) {
        break missingId;
      }

      id = R.id.history;
      TextView history = ViewBindings.findChildViewById(rootView, id);
      if (history == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      GGCRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout. Any other view passed to bind fails
      // here with ClassCastException, even after all four children were found.
      return new ActivityExclusiveReportListBinding((ConstraintLayout) rootView, emptyHint, history,
          recyclerView, toolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
