/*
 * Binds the views of the item_view_exclusive_report_one_user layout to typed final fields, so
 * callers can reach them without doing their own lookups. inflate adds the layout's content
 * straight into the given parent and then passes that parent to bind, so the parent becomes the
 * root. bind looks up nine required children by id in a fixed order. It either builds the binding
 * or throws, naming the first id it could not find. A binding is only built once every field is
 * filled, so callers can use any field without a null check.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.exclusive.report.detail.captain.view.ScrollView;

/**
 * Holds one reference per required child. The fields are final and set once in the constructor, so
 * a binding never changes which views it points at.
 */
public final class ItemViewExclusiveReportOneUserBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView allRank;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView sumQualify;

  @NonNull
  public final TextView sumTaskCount;

  @NonNull
  public final TextView teamRank;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView yesterdayQualify;

  @NonNull
  public final TextView yesterdayTaskCount;

  /**
   * Stores the given views as they are, with no lookup or null check of its own. bind is the path
   * that finds them and rejects any that are null.
   */
  public ItemViewExclusiveReportOneUserBinding(@NonNull View rootView, @NonNull TextView allRank,
      @NonNull LinearLayout container, @NonNull ScrollView scrollView, @NonNull TextView sumQualify,
      @NonNull TextView sumTaskCount, @NonNull TextView teamRank, @NonNull TextView userName,
      @NonNull TextView yesterdayQualify, @NonNull TextView yesterdayTaskCount) {
    this.rootView = rootView;
    this.allRank = allRank;
    this.container = container;
    this.scrollView = scrollView;
    this.sumQualify = sumQualify;
    this.sumTaskCount = sumTaskCount;
    this.teamRank = teamRank;
    this.userName = userName;
    this.yesterdayQualify = yesterdayQualify;
    this.yesterdayTaskCount = yesterdayTaskCount;
  }

  @Override
  @NonNull
  public View getRoot() {
    // After inflate, this returns the caller's parent rather than a newly created view.
    return rootView;
  }

  @NonNull
  public static ItemViewExclusiveReportOneUserBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with a NullPointerException whose message is "parent", before the
    // inflater is called.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent. No addView is needed, and
    // the returned view is not kept.
    inflater.inflate(R.layout.item_view_exclusive_report_one_user, parent);
    // Lookups run against parent, so a child that parent already held with one of these ids may be
    // matched instead of the newly inflated one.
    return bind(parent);
  }

  @NonNull
  public static ItemViewExclusiveReportOneUserBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Checks run in field declaration order. For example, if both container and teamRank are
    // missing, id ends as R.id.container, because the break happens at the first gap and the later
    // lookups never run.
    missingId: {
      id = R.id.allRank;
      TextView allRank = ViewBindings.findChildViewById(rootView, id);
      if (allRank == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.scrollView;
      // ScrollView here is the project's own class from the captain view package, not
      // android.widget.ScrollView. A view of another type under this id fails the assignment with
      // a ClassCastException.
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sumQualify;
      TextView sumQualify = ViewBindings.findChildViewById(rootView, id);
      if (sumQualify == null) {
        break missingId;
      }

      id = R.id.sumTaskCount;
      TextView sumTaskCount = ViewBindings.findChildViewById(rootView, id);
      if (sumTaskCount == null) {
        break missingId;
      }

      id = R.id.teamRank;
      TextView teamRank = ViewBindings.findChildViewById(rootView, id);
      if (teamRank == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.yesterdayQualify;
      TextView yesterdayQualify = ViewBindings.findChildViewById(rootView, id);
      if (yesterdayQualify == null) {
        break missingId;
      }

      id = R.id.yesterdayTaskCount;
      TextView yesterdayTaskCount = ViewBindings.findChildViewById(rootView, id);
      if (yesterdayTaskCount == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null.
      return new ItemViewExclusiveReportOneUserBinding(rootView, allRank, container, scrollView,
          sumQualify, sumTaskCount, teamRank, userName, yesterdayQualify, yesterdayTaskCount);
    }
    // Resources.getResourceName turns the numeric id into its readable "package:type/entry" form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is named, so fixing one id may expose the next missing one on a
    // later run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
