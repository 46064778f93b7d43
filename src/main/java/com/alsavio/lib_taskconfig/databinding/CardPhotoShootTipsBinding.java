/*
 * Binds the photo-shoot tips card: a ConstraintLayout root holding three PhotoItemCard views, a
 * QuestionTitleView and a TagSelectFlowView, each found by resource id. inflate creates the layout
 * detached from parent, attaches it on request, then delegates to bind. bind checks the five ids
 * in declaration order and returns a binding only when all of them resolve; a missing view stops
 * the search and produces a NullPointerException carrying that id's resource name.
 */
package com.alsavio.lib_taskconfig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsavio.taskconfig.widget.PhotoItemCard;
import com.alsavio.taskconfig.widget.QuestionTitleView;
import com.alsavio.taskconfig.widget.TagSelectFlowView;

import unnamed.ResIds;

public final class CardPhotoShootTipsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PhotoItemCard cardPhotoItem1;

  @NonNull
  public final PhotoItemCard cardPhotoItem2;

  @NonNull
  public final PhotoItemCard cardPhotoItem3;

  @NonNull
  public final QuestionTitleView viewQuestion;

  @NonNull
  public final TagSelectFlowView viewTagSelect;

  public CardPhotoShootTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull PhotoItemCard cardPhotoItem1, @NonNull PhotoItemCard cardPhotoItem2,
      @NonNull PhotoItemCard cardPhotoItem3, @NonNull QuestionTitleView viewQuestion,
      @NonNull TagSelectFlowView viewTagSelect) {
    this.rootView = rootView;
    this.cardPhotoItem1 = cardPhotoItem1;
    this.cardPhotoItem2 = cardPhotoItem2;
    this.cardPhotoItem3 = cardPhotoItem3;
    this.viewQuestion = viewQuestion;
    this.viewTagSelect = viewTagSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardPhotoShootTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardPhotoShootTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflating so the returned view is the layout root, not
    // parent.
    View root = inflater.inflate(ResIds.LayoutIds.card_photo_shoot_tips, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, which requires parent to be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardPhotoShootTipsBinding bind(@NonNull View rootView) {
    int id;
    // Only the first missing id is reported: if card_photo_item_2 and view_question are both
    // absent, the break after card_photo_item_2 leaves id there and the later lookups never run.
    missingId: {
      id = ResIds.ViewIds.card_photo_item_1;
      PhotoItemCard cardPhotoItem1 = ViewBindings.findChildViewById(rootView, id);
      if (cardPhotoItem1 == null) {
        break missingId;
      }

      id = ResIds.ViewIds.card_photo_item_2;
      PhotoItemCard cardPhotoItem2 = ViewBindings.findChildViewById(rootView, id);
      if (cardPhotoItem2 == null) {
        break missingId;
      }

      id = ResIds.ViewIds.card_photo_item_3;
      PhotoItemCard cardPhotoItem3 = ViewBindings.findChildViewById(rootView, id);
      if (cardPhotoItem3 == null) {
        break missingId;
      }

      id = ResIds.ViewIds.view_question;
      QuestionTitleView viewQuestion = ViewBindings.findChildViewById(rootView, id);
      if (viewQuestion == null) {
        break missingId;
      }

      id = ResIds.ViewIds.view_tag_select;
      TagSelectFlowView viewTagSelect = ViewBindings.findChildViewById(rootView, id);
      if (viewTagSelect == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new CardPhotoShootTipsBinding((ConstraintLayout) rootView, cardPhotoItem1,
          cardPhotoItem2, cardPhotoItem3, viewQuestion, viewTagSelect);
    }
    // getResourceName turns the numeric id into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
