/*
 * Wraps a layout whose only bound view is its LinearLayout root, exposed both as rootView and
 * linearLayoutView. inflate builds the view, and bind stores it twice with no child lookups.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.autonavi.gxdtaojin.R;

/**
 * LinearlayoutViewBinding 视图绑定类
 *
 */
public final class LinearlayoutViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearLayoutView;

  public LinearlayoutViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearlayoutView) {
    this.rootView = rootView;
    this.linearLayoutView = linearlayoutView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearlayoutViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinearlayoutViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, inflate returns the inflated root rather than parent, and addView
    // attaches it afterwards. So an attachToParent of true needs a non-null parent.
    View root = inflater.inflate(R.layout.linearlayout_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinearlayoutViewBinding bind(@NonNull View rootView) {
    // With no children to look up, this explicit check is the only guard, and its message is just
    // the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout linearLayoutView = (LinearLayout) rootView;

    return new LinearlayoutViewBinding((LinearLayout) rootView, linearLayoutView);
  }
}
