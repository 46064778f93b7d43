/*
 * Inflates the search-group screen, rooted in a ConstraintLayout, and exposes as typed fields its
 * search input, back and clear icons, result RecyclerView and two text views. Both inflate
 * overloads delegate to bind, which resolves the seven children by id in a fixed sequence. bind
 * throws as soon as one child is absent, naming its resource. When all seven are found, it wraps
 * them with the cast root in an immutable holder that getRoot and the fields read from.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class ActivitySearchGroupBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final LinearLayout llSearchInput;

  @NonNull
  public final RecyclerView rvSearchResult;

  @NonNull
  public final TextView tvSearchAction;

  @NonNull
  public final TextView tvSearchEmpty;

  /**
   * Makes no null checks of its own; the NonNull annotations document the expectation, and bind
   * guarantees it.
   */
  public ActivitySearchGroupBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etSearch,
      @NonNull ImageView ivBack, @NonNull ImageView ivClear, @NonNull LinearLayout llSearchInput,
      @NonNull RecyclerView rvSearchResult, @NonNull TextView tvSearchAction,
      @NonNull TextView tvSearchEmpty) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivBack = ivBack;
    this.ivClear = ivClear;
    this.llSearchInput = llSearchInput;
    this.rvSearchResult = rvSearchResult;
    this.tvSearchAction = tvSearchAction;
    this.tvSearchEmpty = tvSearchEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false even when attaching keeps the returned view as the layout root; inflate with
    // true would hand back the parent instead.
    View root = inflater.inflate(R.layout.activity_search_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchGroupBinding bind(@NonNull View rootView) {
    // On the first missing required view, id holds its resource id for the error message.
    int id;
    // The error path below is reached only through break, because the block ends in a return.
    missingId: {
      // et_search is checked first, so it is the name reported when the search input is missing
      // along with any later view.
      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.ll_search_input;
      LinearLayout llSearchInput = ViewBindings.findChildViewById(rootView, id);
      if (llSearchInput == null) {
        break missingId;
      }

      id = R.id.rv_search_result;
      RecyclerView rvSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchResult == null) {
        break missingId;
      }

      id = R.id.tv_search_action;
      TextView tvSearchAction = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchAction == null) {
        break missingId;
      }

      id = R.id.tv_search_empty;
      TextView tvSearchEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchEmpty == null) {
        break missingId;
      }

      // The cast matches the declared ConstraintLayout root type, and any other root view fails
      // here.
      return new ActivitySearchGroupBinding((ConstraintLayout) rootView, etSearch, ivBack, ivClear,
          llSearchInput, rvSearchResult, tvSearchAction, tvSearchEmpty);
    }
    // Example: if only tv_search_empty is absent, six lookups pass and the message names the
    // tv_search_empty resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
