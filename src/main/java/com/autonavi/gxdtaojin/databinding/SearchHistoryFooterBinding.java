/*
 * Binds the search history footer, a layout with a LinearLayout root and no child lookups; bind
 * stores that root as both rootView and clearLayout.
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

public final class SearchHistoryFooterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout clearLayout;

  public SearchHistoryFooterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout clearLayout) {
    this.rootView = rootView;
    this.clearLayout = clearLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchHistoryFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchHistoryFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies LayoutParams only; the root is attached through addView when attachToParent
    // is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.search_history_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchHistoryFooterBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView; a root that is not a LinearLayout fails at
    // the cast that follows with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout linearLayoutClear = (LinearLayout) rootView;

    // Both fields reference one view object, so clearLayout is the whole footer.
    return new SearchHistoryFooterBinding((LinearLayout) rootView, linearLayoutClear);
  }
}
