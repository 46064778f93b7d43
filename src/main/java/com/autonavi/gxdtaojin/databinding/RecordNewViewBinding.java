/*
 * Wraps the record_new_view layout so callers get typed references to its tab view and pager
 * without repeated lookups. Either inflate overload builds the view tree and hands it to bind.
 * bind checks each required child by ID, then builds the immutable holder, or throws an exception
 * naming the first missing ID.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.view.selected_tab_bar.SelectedTabView;

public final class RecordNewViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout recordView;

  @NonNull
  public final SelectedTabView segmentView;

  @NonNull
  public final ViewPager viewPager;

  private RecordNewViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout recordView,
      @NonNull SelectedTabView segmentView, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.recordView = recordView;
    this.segmentView = segmentView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordNewViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordNewViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.record_new_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordNewViewBinding bind(@NonNull View rootView) {
    // The root itself is the recordView field, so rootView and recordView refer to the same
    // LinearLayout. A root of any other type fails here with ClassCastException before any child
    // lookup runs.
    LinearLayout recordView = (LinearLayout) rootView;
    int id;
    // Each lookup sets id before searching, so after a break id still holds the ID that was not
    // found and the message below names that view.
    missingId: {
      id = R.id.segmentView;
      SelectedTabView segmentView = rootView.findViewById(id);
      if (segmentView == null) {
        break missingId;
      }
      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }
      return new RecordNewViewBinding((LinearLayout) rootView, recordView, segmentView, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
