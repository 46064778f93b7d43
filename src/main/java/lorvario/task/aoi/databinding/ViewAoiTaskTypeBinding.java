/*
 * Holds typed references to the views of the view_aoi_task_type layout: a ConstraintLayout root
 * containing a nested ConstraintLayout, a RecyclerView and three text views. Both inflate
 * overloads end in bind, which resolves the five children by id in a fixed order and throws a
 * NullPointerException naming the first one missing. No adapter or layout manager is set on the
 * RecyclerView here, so the caller has to configure it.
 */
package lorvario.task.aoi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import unnamed.AppResources2;

public final class ViewAoiTaskTypeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound from the id cl_open.
   */
  @NonNull
  public final ConstraintLayout openLayout;

  @NonNull
  public final RecyclerView typeRecyclerView;

  @NonNull
  public final TextView closeTypeTextView;

  /**
   * Bound from the id tv_choose_type_close1, while closeTypeTextView comes from
   * tv_choose_type_close.
   */
  @NonNull
  public final TextView closeTypeHintTextView;

  @NonNull
  public final TextView openTypeTextView;

  public ViewAoiTaskTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout openLayout, @NonNull RecyclerView typeRecyclerView,
      @NonNull TextView closeTypeTextView, @NonNull TextView closeTypeHintTextView,
      @NonNull TextView openTypeTextView) {
    this.rootView = rootView;
    this.openLayout = openLayout;
    this.typeRecyclerView = typeRecyclerView;
    this.closeTypeTextView = closeTypeTextView;
    this.closeTypeHintTextView = closeTypeHintTextView;
    this.openTypeTextView = openTypeTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAoiTaskTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAoiTaskTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the inflated root itself while parent supplies its layout params.
    // When attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(AppResources2.layout.view_aoi_task_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAoiTaskTypeBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned before its lookup, so after a break id names the failing view. A layout
    // lacking rv_type stops there with id equal to AppResources2.id.rv_type, and the message
    // carries that name.
    missingId: {
      id = AppResources2.id.cl_open;
      ConstraintLayout openLayout = ViewBindings.findChildViewById(rootView, id);
      if (openLayout == null) {
        break missingId;
      }

      id = AppResources2.id.rv_type;
      RecyclerView typeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (typeRecyclerView == null) {
        break missingId;
      }

      id = AppResources2.id.tv_choose_type_close;
      TextView closeTypeTextView = ViewBindings.findChildViewById(rootView, id);
      if (closeTypeTextView == null) {
        break missingId;
      }

      id = AppResources2.id.tv_choose_type_close1;
      TextView closeTypeHintTextView = ViewBindings.findChildViewById(rootView, id);
      if (closeTypeHintTextView == null) {
        break missingId;
      }

      id = AppResources2.id.tv_choose_type_open;
      TextView openTypeTextView = ViewBindings.findChildViewById(rootView, id);
      if (openTypeTextView == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only after all five children were found, so a
      // different root type fails here with a ClassCastException.
      return new ViewAoiTaskTypeBinding((ConstraintLayout) rootView, openLayout, typeRecyclerView,
          closeTypeTextView, closeTypeHintTextView, openTypeTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
