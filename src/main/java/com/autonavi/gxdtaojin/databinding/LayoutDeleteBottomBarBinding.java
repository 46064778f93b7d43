/*
 * Holds typed references to the views of the delete bottom bar layout, so callers can reach its
 * button, select-all checkbox, text and layouts without repeated lookups. Both inflate overloads
 * create the view tree from R.layout.layout_delete_bottom_bar and pass its root to bind. Bind
 * resolves each child by id and builds the binding, or throws naming the first id it could not
 * find. The rlDeleteAll field and rootView are the same object.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class LayoutDeleteBottomBarBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button btnRight;

  @NonNull
  public final CheckBox cbSelectAll;

  /**
   * Not a child lookup: bind assigns the root itself here, cast to RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rlDeleteAll;

  @NonNull
  public final RelativeLayout rlSelectAll;

  @NonNull
  public final TextView tvSelectAll;

  public LayoutDeleteBottomBarBinding(@NonNull RelativeLayout rootView, @NonNull Button btnRight,
      @NonNull CheckBox cbSelectAll, @NonNull RelativeLayout rlDeleteAll,
      @NonNull RelativeLayout rlSelectAll, @NonNull TextView tvSelectAll) {
    this.rootView = rootView;
    this.btnRight = btnRight;
    this.cbSelectAll = cbSelectAll;
    this.rlDeleteAll = rlDeleteAll;
    this.rlSelectAll = rlSelectAll;
    this.tvSelectAll = tvSelectAll;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeleteBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-specific layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeleteBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout_ attributes resolve against that parent, while false
    // keeps it detached. The attach is done below, so bind always receives the layout root. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.layout_delete_bottom_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeleteBottomBarBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup. A break therefore leaves id holding the view that was
    // absent, and the block is left normally only by the return.
    missingId: {
      id = R.id.btn_right;
      Button btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.cb_select_all;
      CheckBox cbSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectAll == null) {
        break missingId;
      }

      // The root doubles as rlDeleteAll. If bind is given a root that is not a RelativeLayout, a
      // ClassCastException is thrown here.
      RelativeLayout rlDeleteAll = (RelativeLayout) rootView;

      id = R.id.rl_select_all;
      RelativeLayout rlSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (rlSelectAll == null) {
        break missingId;
      }

      id = R.id.tv_select_all;
      TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      return new LayoutDeleteBottomBarBinding((RelativeLayout) rootView, btnRight, cbSelectAll,
          rlDeleteAll, rlSelectAll, tvSelectAll);
    }
    // getResourceName turns the numeric id into its resource name, so the message identifies the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
