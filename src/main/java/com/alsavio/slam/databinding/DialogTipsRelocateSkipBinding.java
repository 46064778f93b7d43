/*
 * Binds the dialog_tips_relocate_skip layout to ten named views under a ConstraintLayout root: an
 * inner ConstraintLayout, seven text views and two plain views. inflate creates the tree and
 * passes its root to bind. bind resolves each child by ID in a fixed order and builds the holder
 * only when every lookup succeeds. The fields are final, so one binding keeps pointing at the same
 * views for its whole life.
 */
package com.alsavio.slam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import unnamed.ResourceIds3;

public final class DialogTipsRelocateSkipBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout layoutAction;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCancelSelected;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvConfirmSelected;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWaitConfirm;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewSplitLine;

  /**
   * The parameter order must match the call in bind; several parameters share the type TextView,
   * so swapping two of them still compiles but binds the wrong views.
   */
  public DialogTipsRelocateSkipBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutAction, @NonNull TextView tvCancel,
      @NonNull TextView tvCancelSelected, @NonNull TextView tvConfirm,
      @NonNull TextView tvConfirmSelected, @NonNull TextView tvContent, @NonNull TextView tvTitle,
      @NonNull TextView tvWaitConfirm, @NonNull View viewLine, @NonNull View viewSplitLine) {
    this.root = rootView;
    this.layoutAction = layoutAction;
    this.tvCancel = tvCancel;
    this.tvCancelSelected = tvCancelSelected;
    this.tvConfirm = tvConfirm;
    this.tvConfirmSelected = tvConfirmSelected;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.tvWaitConfirm = tvWaitConfirm;
    this.viewLine = viewLine;
    this.viewSplitLine = viewSplitLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogTipsRelocateSkipBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater ignores the root's layout_ attributes and the view is not
    // attached; the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTipsRelocateSkipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the result is the inflated root rather than parent; attaching to parent,
    // when asked, happens next.
    View root = inflater.inflate(ResourceIds3.layout.dialog_tips_relocate_skip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTipsRelocateSkipBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Each lookup searches the whole tree below rootView, so a view nested inside layout_action
      // is found just like a direct child.
      id = ResourceIds3.id.layout_action;
      ConstraintLayout layoutAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutAction == null) {
        break missingId;
      }

      id = ResourceIds3.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = ResourceIds3.id.tv_cancel_selected;
      TextView tvCancelSelected = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelSelected == null) {
        break missingId;
      }

      id = ResourceIds3.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = ResourceIds3.id.tv_confirm_selected;
      TextView tvConfirmSelected = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmSelected == null) {
        break missingId;
      }

      id = ResourceIds3.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = ResourceIds3.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ResourceIds3.id.tv_wait_confirm;
      TextView tvWaitConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvWaitConfirm == null) {
        break missingId;
      }

      id = ResourceIds3.id.view_line;
      // view_line and view_split_line are typed as plain View, so any view class in the XML is
      // accepted for them.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = ResourceIds3.id.view_split_line;
      View viewSplitLine = ViewBindings.findChildViewById(rootView, id);
      if (viewSplitLine == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null; the cast then requires the root to be
      // a ConstraintLayout.
      return new DialogTipsRelocateSkipBinding((ConstraintLayout) rootView, layoutAction, tvCancel,
          tvCancelSelected, tvConfirm, tvConfirmSelected, tvContent, tvTitle, tvWaitConfirm,
          viewLine, viewSplitLine);
    }
    // id names the first failure in lookup order: if tv_cancel_selected and tv_content are both
    // missing, only tv_cancel_selected is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
