/*
 * Gives typed access to the views of the layout_bottom_dialog_area_explore layout: a LinearLayout
 * root holding five text views and a RecyclerView. inflate creates the tree and passes its root to
 * bind. bind resolves the six children in a fixed order and builds the binding through the
 * constructor, whose fields are final.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class LayoutBottomDialogAreaExploreBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView confirmBtn;

  @NonNull
  public final TextView firstBtn;

  @NonNull
  public final TextView moreAreaBtn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView secondBtn;

  public LayoutBottomDialogAreaExploreBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelBtn, @NonNull TextView confirmBtn, @NonNull TextView firstBtn,
      @NonNull TextView moreAreaBtn, @NonNull RecyclerView recyclerView,
      @NonNull TextView secondBtn) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.confirmBtn = confirmBtn;
    this.firstBtn = firstBtn;
    this.moreAreaBtn = moreAreaBtn;
    this.recyclerView = recyclerView;
    this.secondBtn = secondBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomDialogAreaExploreBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload; the root of the returned binding is not attached to any parent, so the
    // caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomDialogAreaExploreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed to inflate even when nothing is attached, so the root's layout_ attributes
    // become layout params of parent's type.
    View root = inflater.inflate(R.layout.layout_bottom_dialog_area_explore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomDialogAreaExploreBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break is the only way to reach the error path below; the normal path
    // returns from inside it.
    missingId: {
      id = R.id.cancel_btn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      TextView confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.first_btn;
      TextView firstBtn = ViewBindings.findChildViewById(rootView, id);
      if (firstBtn == null) {
        break missingId;
      }

      id = R.id.more_area_btn;
      TextView moreAreaBtn = ViewBindings.findChildViewById(rootView, id);
      if (moreAreaBtn == null) {
        break missingId;
      }

      // The recycler_view lookup is limited to this root's subtree, so a view with the same id
      // elsewhere on screen is not picked up.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.second_btn;
      TextView secondBtn = ViewBindings.findChildViewById(rootView, id);
      if (secondBtn == null) {
        break missingId;
      }

      return new LayoutBottomDialogAreaExploreBinding((LinearLayout) rootView, cancelBtn,
          confirmBtn, firstBtn, moreAreaBtn, recyclerView, secondBtn);
    }
    // getResourceName turns the int id into its full package:type/name form, so the message ends
    // in something like id/second_btn rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
