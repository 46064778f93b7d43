/*
 * Inflates or wraps the video record list page layout and exposes its title text, card container
 * and record list fragment view as typed final fields. Both inflate overloads end in bind. bind
 * looks up each required child by id and either builds the binding or throws, naming the first id
 * it could not find.
 */
package com.alsavio.lib_taskconfig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsavio.taskconfig.widget.SlamRecordListFragment;

import unnamed.ResIds;

public final class PageVideoRecordListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SlamRecordListFragment fragmentRecord;

  @NonNull
  public final ConstraintLayout layoutCard1;

  @NonNull
  public final TextView tvTitle;

  public PageVideoRecordListBinding(@NonNull ConstraintLayout rootView,
      @NonNull SlamRecordListFragment fragmentRecord, @NonNull ConstraintLayout layoutCard1,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.fragmentRecord = fragmentRecord;
    this.layoutCard1 = layoutCard1;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageVideoRecordListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageVideoRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater use the parent for layout
    // parameters while leaving attachment to the next step. When attachToParent is true the parent
    // must be non-null, or addView throws.
    View root = inflater.inflate(ResIds.layout.page_video_record_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageVideoRecordListBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = ResIds.id.fragment_record;
      // Lookups run in field order, so if both this view and tv_title are absent, the exception
      // names fragment_record.
      SlamRecordListFragment fragmentRecord = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRecord == null) {
        break missingId;
      }

      id = ResIds.id.layout_card1;
      ConstraintLayout layoutCard1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutCard1 == null) {
        break missingId;
      }

      id = ResIds.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after every child lookup has succeeded, so a root that is not a
      // ConstraintLayout surfaces as a ClassCastException rather than a missing-id error.
      return new PageVideoRecordListBinding((ConstraintLayout) rootView, fragmentRecord,
          layoutCard1, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
