/*
 * Binds one search history row, a LinearLayout root with a name text view, a second text view held
 * as searchCheckedView, and an image view, to typed fields. inflate creates the row from its
 * layout and bind resolves the three children by id. A missing child makes bind throw with the
 * resource name of the first absent id, and the root is cast to LinearLayout only when the binding
 * is built.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class SearchHistoryItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView historyNameText;

  @NonNull
  public final TextView searchCheckedView;

  @NonNull
  public final ImageView searchImageView;

  public SearchHistoryItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView historyNameText, @NonNull TextView searchCheckedView,
      @NonNull ImageView searchImageView) {
    this.rootView = rootView;
    this.historyNameText = historyNameText;
    this.searchCheckedView = searchCheckedView;
    this.searchImageView = searchImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only shapes the root's LayoutParams; addView below attaches
    // it and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.search_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchHistoryItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // The lookup order history_name_tv, search_checked_img_view, search_img_view decides which
      // id the error names when more than one is absent.
      id = R.id.history_name_tv;
      TextView historyNameText = ViewBindings.findChildViewById(rootView, id);
      if (historyNameText == null) {
        break missingId;
      }

      id = R.id.search_checked_img_view;
      // The view under search_checked_img_view is assigned as a TextView, so a view of another
      // type at this id fails with ClassCastException here.
      TextView searchCheckedView = ViewBindings.findChildViewById(rootView, id);
      if (searchCheckedView == null) {
        break missingId;
      }

      id = R.id.search_img_view;
      ImageView searchImageView = ViewBindings.findChildViewById(rootView, id);
      if (searchImageView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails at this cast, after all three children were found.
      return new SearchHistoryItemBinding((LinearLayout) rootView, historyNameText,
          searchCheckedView, searchImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
