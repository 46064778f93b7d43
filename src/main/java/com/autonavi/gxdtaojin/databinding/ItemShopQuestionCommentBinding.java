/*
 * Wraps one inflated item_shop_question_comment layout and keeps references to its root and seven
 * child views. One of these, addNewFloorLayout, is the root object itself rather than a separate
 * child. The inflate overloads create the view tree and pass its root to bind. bind assigns the
 * root as that container, then looks up six children in a fixed order. It either builds the
 * binding or throws an exception naming the first id not found. The fields are final and set once.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.widget.HorizontalRecyclerView;

public final class ItemShopQuestionCommentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout addNewFloorLayout;

  @NonNull
  public final EditText commentEditText;

  @NonNull
  public final TextView commentHintTextView;

  @NonNull
  public final HorizontalRecyclerView commentRecyclerView;

  @NonNull
  public final TextView commentTextView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView isMustTextView;

  /**
   * addNewFloorCl and rootView receive the same object from bind. Three parameters are TextViews,
   * so a swap among them compiles but binds the wrong view.
   */
  public ItemShopQuestionCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout addNewFloorCl, @NonNull EditText commentEt,
      @NonNull TextView commentHintTv, @NonNull HorizontalRecyclerView commentRecyclerView,
      @NonNull TextView commentTv, @NonNull View dividerView, @NonNull TextView isMustTv) {
    this.rootView = rootView;
    this.addNewFloorLayout = addNewFloorCl;
    this.commentEditText = commentEt;
    this.commentHintTextView = commentHintTv;
    this.commentRecyclerView = commentRecyclerView;
    this.commentTextView = commentTv;
    this.dividerView = dividerView;
    this.isMustTextView = isMustTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShopQuestionCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShopQuestionCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params; attaching is done below and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_shop_question_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById only searches the root's descendants, so the root cannot be obtained through
   * it and is taken from rootView directly. This cast runs before any lookup, so a root of another
   * type throws ClassCastException before any missing child is reported.
   */
  @NonNull
  public static ItemShopQuestionCommentBinding bind(@NonNull View rootView) {
    // The root layout itself serves as the add-new-floor container.
    ConstraintLayout addNewFloorCl = (ConstraintLayout) rootView;
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The first lookup checked; if comment_et is absent it is reported, whatever else is
      // missing.
      id = R.id.comment_et;
      EditText commentEt = ViewBindings.findChildViewById(rootView, id);
      if (commentEt == null) {
        break missingId;
      }

      id = R.id.comment_hint_tv;
      TextView commentHintTv = ViewBindings.findChildViewById(rootView, id);
      if (commentHintTv == null) {
        break missingId;
      }

      id = R.id.comment_recycler_view;
      HorizontalRecyclerView commentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (commentRecyclerView == null) {
        break missingId;
      }

      id = R.id.comment_tv;
      TextView commentTv = ViewBindings.findChildViewById(rootView, id);
      if (commentTv == null) {
        break missingId;
      }

      id = R.id.divider_view;
      // Declared as a plain View, so any view type with the divider_view id satisfies the check.
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.is_must_tv;
      TextView isMustTv = ViewBindings.findChildViewById(rootView, id);
      if (isMustTv == null) {
        break missingId;
      }

      // The same root object is passed twice, as rootView and as addNewFloorCl, so both fields
      // refer to one view.
      return new ItemShopQuestionCommentBinding((ConstraintLayout) rootView, addNewFloorCl,
          commentEt, commentHintTv, commentRecyclerView, commentTv, dividerView, isMustTv);
    }
    // Only a break leads here, so id names the first missing child; for example, if only
    // is_must_tv is absent, the message ends in id/is_must_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
