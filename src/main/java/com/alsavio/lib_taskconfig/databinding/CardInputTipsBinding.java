/*
 * Binds the input-tips card layout by resolving an EditText and a QuestionTitleView under its
 * ConstraintLayout root by resource id and holding them in final fields. Both inflate overloads
 * end in bind, which looks the children up in a fixed order. A binding is built only when every
 * lookup succeeds; otherwise bind throws NullPointerException naming the first missing id.
 */
package com.alsavio.lib_taskconfig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsavio.taskconfig.widget.QuestionTitleView;

import unnamed.ResIds;

public final class CardInputTipsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText etAnswer;

  @NonNull
  public final QuestionTitleView viewQuestion;

  public CardInputTipsBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etAnswer,
      @NonNull QuestionTitleView viewQuestion) {
    this.rootView = rootView;
    this.etAnswer = etAnswer;
    this.viewQuestion = viewQuestion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardInputTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardInputTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater use parent for layout params while still
    // returning the inflated root, which bind needs.
    View root = inflater.inflate(ResIds.LayoutIds.card_input_tips, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardInputTipsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResIds.ViewIds.et_answer;
      EditText etAnswer = ViewBindings.findChildViewById(rootView, id);
      if (etAnswer == null) {
        break missingId;
      }

      id = ResIds.ViewIds.view_question;
      QuestionTitleView viewQuestion = ViewBindings.findChildViewById(rootView, id);
      if (viewQuestion == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws.
      return new CardInputTipsBinding((ConstraintLayout) rootView, etAnswer, viewQuestion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
