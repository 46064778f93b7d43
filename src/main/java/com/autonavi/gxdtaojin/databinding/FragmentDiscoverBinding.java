/*
 * Binds the fragment_discover layout to typed references: its root ConstraintLayout and eight
 * named child views, which cover an empty-state block, two title or entry texts, a RecyclerView
 * and a SwipeRefreshLayout. Callers either inflate the layout through one of the two inflate
 * overloads or pass an already inflated tree to bind. Both routes end in bind, which resolves each
 * ID and builds the holder. Every field is final and set once, so a holder stays tied to the one
 * view tree it was built from.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class FragmentDiscoverBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyActionTv;

  @NonNull
  public final TextView emptyContentTv;

  @NonNull
  public final LinearLayout emptyLl;

  @NonNull
  public final TextView emptyTitleTv;

  @NonNull
  public final TextView findEntryTv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView treasureHuntTitleTv;

  /**
   * Stores the references as given, with no null checks. bind reaches this constructor only after
   * every lookup has returned a view.
   */
  public FragmentDiscoverBinding(@NonNull ConstraintLayout rootView, @NonNull TextView emptyActionTv,
      @NonNull TextView emptyContentTv, @NonNull LinearLayout emptyLl,
      @NonNull TextView emptyTitleTv, @NonNull TextView findEntryTv,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView treasureHuntTitleTv) {
    this.rootView = rootView;
    this.emptyActionTv = emptyActionTv;
    this.emptyContentTv = emptyContentTv;
    this.emptyLl = emptyLl;
    this.emptyTitleTv = emptyTitleTv;
    this.findEntryTv = findEntryTv;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.treasureHuntTitleTv = treasureHuntTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view this holder was built over, with its type narrowed from View to
    // ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. The XML root's layout parameters are therefore not resolved against
    // any container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching, so the inflater returns the layout's own
    // root rather than the parent, while a non-null parent still supplies layout parameters.
    // Attaching happens on the next lines, and it needs a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_discover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both overloads end here, so a layout that lacks any required ID fails at inflate time rather
    // than on first use of the field.
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoverBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by its ID.
    int id;
    // Each null result breaks out past the return, with id still holding the ID that failed.
    // Example: if both empty_ll and recycler_view are absent, binding stops at empty_ll, the third
    // lookup, and only that name is reported.
    missingId: {
      id = R.id.empty_action_tv;
      TextView emptyActionTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyActionTv == null) {
        break missingId;
      }

      id = R.id.empty_content_tv;
      TextView emptyContentTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyContentTv == null) {
        break missingId;
      }

      id = R.id.empty_ll;
      LinearLayout emptyLl = ViewBindings.findChildViewById(rootView, id);
      if (emptyLl == null) {
        break missingId;
      }

      id = R.id.empty_title_tv;
      TextView emptyTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyTitleTv == null) {
        break missingId;
      }

      id = R.id.find_entry_tv;
      TextView findEntryTv = ViewBindings.findChildViewById(rootView, id);
      if (findEntryTv == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.treasure_hunt_title_tv;
      TextView treasureHuntTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (treasureHuntTitleTv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here, even when all eight children were found.
      return new FragmentDiscoverBinding((ConstraintLayout) rootView, emptyActionTv,
          emptyContentTv, emptyLl, emptyTitleTv, findEntryTv, recyclerView, swipeRefreshLayout,
          treasureHuntTitleTv);
    }
    // Reached only by a break. getResourceName turns the numeric ID into its full
    // package:type/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
