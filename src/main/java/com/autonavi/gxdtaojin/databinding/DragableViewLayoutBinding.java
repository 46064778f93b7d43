/*
 * Binds the dragable_view_layout tree, whose root is a RelativeLayout, to a Button, two TextViews
 * and a LinearLayout. Bind finds each of the four ids below the root and fails on the first one
 * that is missing. The inflate overloads only create the view tree and pass it to bind.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.autonavi.gxdtaojin.R;

public final class DragableViewLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout dragableViewRoot;

  @NonNull
  public final Button btn;

  @NonNull
  public final TextView pushContent;

  @NonNull
  public final TextView pushTitle;

  /**
   * Typed as LinearLayout, not Button. The lookup by see_push_btn returns whatever view has that
   * id, and a view of another type there throws ClassCastException in bind.
   */
  @NonNull
  public final LinearLayout seePushBtn;

  private DragableViewLayoutBinding(@NonNull RelativeLayout rootView, @NonNull Button btn,
      @NonNull TextView pushContent, @NonNull TextView pushTitle,
      @NonNull LinearLayout seePushBtn) {
    this.dragableViewRoot = rootView;
    this.btn = btn;
    this.pushContent = pushContent;
    this.pushTitle = pushTitle;
    this.seePushBtn = seePushBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return dragableViewRoot;
  }

  @NonNull
  public static DragableViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DragableViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies only layout params here. Attaching after inflation keeps root as the
    // layout's own root for bind, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dragable_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DragableViewLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Checks run in the order btn, push_content, push_title, see_push_btn. With push_title and
    // see_push_btn both absent, the error names push_title.
    missingId: {
      id = R.id.btn;
      Button btn = rootView.findViewById(id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.push_content;
      TextView pushContent = rootView.findViewById(id);
      if (pushContent == null) {
        break missingId;
      }

      id = R.id.push_title;
      TextView pushTitle = rootView.findViewById(id);
      if (pushTitle == null) {
        break missingId;
      }

      id = R.id.see_push_btn;
      LinearLayout seePushBtn = rootView.findViewById(id);
      if (seePushBtn == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, and that is checked only here, after all four children
      // are found.
      return new DragableViewLayoutBinding((RelativeLayout) rootView, btn, pushContent, pushTitle,
          seePushBtn);
    }
    // id still holds the value set just before the failed lookup, so the name reported is the
    // first missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
