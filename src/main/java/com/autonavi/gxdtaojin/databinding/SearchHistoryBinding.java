/*
 * Binds the search history layout, giving typed access to the history ListView, the LinearLayout
 * around it, and the RelativeLayout root, which is stored twice, as rootView and
 * searchHistoryLayout. inflate builds the views from the layout and bind finds the two children by
 * id, throwing with the resource name of the first one not found.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class SearchHistoryBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ListView historyListView;

  @NonNull
  public final LinearLayout historyListLayout;

  @NonNull
  public final RelativeLayout searchHistoryLayout;

  public SearchHistoryBinding(@NonNull RelativeLayout rootView, @NonNull ListView historyListView,
      @NonNull LinearLayout historyListLayout,
      @NonNull RelativeLayout searchHistoryLayout) {
    this.rootView = rootView;
    this.historyListView = historyListView;
    this.historyListLayout = historyListLayout;
    this.searchHistoryLayout = searchHistoryLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here; attaching happens through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.search_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchHistoryBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // lv_history is looked up before lv_layout, so when both are absent the error names
      // lv_history.
      id = R.id.lv_history;
      ListView historyListView = ViewBindings.findChildViewById(rootView, id);
      if (historyListView == null) {
        break missingId;
      }

      id = R.id.lv_layout;
      LinearLayout historyListLayout = ViewBindings.findChildViewById(rootView, id);
      if (historyListLayout == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a missing child is reported ahead of
      // a wrong root type.
      RelativeLayout searchHistoryLayout = (RelativeLayout) rootView;

      return new SearchHistoryBinding((RelativeLayout) rootView, historyListView,
          historyListLayout, searchHistoryLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
