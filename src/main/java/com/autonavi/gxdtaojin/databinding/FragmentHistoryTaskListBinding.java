/*
 * Binds the fragment_history_task_list layout, rooted at a LinearLayout, to typed references for
 * eight child views: a title bar, a task record text, an XListView, and a no-data block with
 * header and bottom views. inflate creates the tree and passes it to bind. bind resolves each ID
 * in order and constructs the holder only when all are present; otherwise it throws a
 * NullPointerException naming the first missing ID. The holder stores only final view references.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.view.XListView;

public final class FragmentHistoryTaskListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as plain View, so whatever view class carries ID no_data_bottom satisfies the lookup.
   * The same holds for noDataHeader below.
   */
  @NonNull
  public final View noDataBottom;

  @NonNull
  public final View noDataHeader;

  @NonNull
  public final LinearLayout noDataLayout;

  /**
   * XListView comes from the app's own base.view package. The view with ID pull_down_view must be
   * that class or a subclass, or its lookup in bind throws ClassCastException.
   */
  @NonNull
  public final XListView pullDownView;

  @NonNull
  public final TextView taskRecord;

  @NonNull
  public final ImageView titleLeftButton;

  @NonNull
  public final FrameLayout titleLeftFrame;

  @NonNull
  public final TextView titleMidLayoutText;

  /**
   * Stores the eight children and the root as given, with no null checks. bind calls this only
   * after every lookup has succeeded.
   */
  public FragmentHistoryTaskListBinding(@NonNull LinearLayout rootView,
      @NonNull View noDataBottom, @NonNull View noDataHeader, @NonNull LinearLayout noDataLayout,
      @NonNull XListView pullDownView, @NonNull TextView taskRecord,
      @NonNull ImageView titleLeftButton, @NonNull FrameLayout titleLeftFrame,
      @NonNull TextView titleMidLayoutText) {
    this.rootView = rootView;
    this.noDataBottom = noDataBottom;
    this.noDataHeader = noDataHeader;
    this.noDataLayout = noDataLayout;
    this.pullDownView = pullDownView;
    this.taskRecord = taskRecord;
    this.titleLeftButton = titleLeftButton;
    this.titleLeftFrame = titleLeftFrame;
    this.titleMidLayoutText = titleMidLayoutText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root this holder was built over, with its type narrowed to LinearLayout.
    return rootView;
  }

  @NonNull
  public static FragmentHistoryTaskListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the XML root's layout parameters are not resolved against a container
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryTaskListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout root itself. The explicit addView then
    // attaches when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_history_task_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryTaskListBinding 
      bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by its ID.
    int id;
    // A null lookup breaks past the return, keeping the failed ID in id. Example: if the list view
    // lacks ID pull_down_view, the first three lookups succeed, the fourth breaks out, and the
    // message names pull_down_view.
    missingId: {
      id = R.id.no_data_bottom;
      View noDataBottom = ViewBindings.findChildViewById(rootView, id);
      if (noDataBottom == null) {
        break missingId;
      }

      id = R.id.no_data_header;
      View noDataHeader = ViewBindings.findChildViewById(rootView, id);
      if (noDataHeader == null) {
        break missingId;
      }

      id = R.id.no_data_layout;
      LinearLayout noDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayout == null) {
        break missingId;
      }

      id = R.id.pull_down_view;
      XListView pullDownView = ViewBindings.findChildViewById(rootView, id);
      if (pullDownView == null) {
        break missingId;
      }

      id = R.id.task_record;
      TextView taskRecord = ViewBindings.findChildViewById(rootView, id);
      if (taskRecord == null) {
        break missingId;
      }

      id = R.id.title_left_button;
      ImageView titleLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (titleLeftButton == null) {
        break missingId;
      }

      id = R.id.title_left_frame;
      FrameLayout titleLeftFrame = ViewBindings.findChildViewById(rootView, id);
      if (titleLeftFrame == null) {
        break missingId;
      }

      id = R.id.title_mid_layout_text;
      TextView titleMidLayoutText = ViewBindings.findChildViewById(rootView, id);
      if (titleMidLayoutText == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout. Another root type throws
      // ClassCastException here even when all eight children were found.
      return new FragmentHistoryTaskListBinding((LinearLayout) rootView, noDataBottom, noDataHeader,
          noDataLayout, pullDownView, taskRecord, titleLeftButton, titleLeftFrame,
          titleMidLayoutText);
    }
    // Reached only by a break. The numeric ID is turned into its package:type/name form so the
    // message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
