/*
 * Gives typed access to a question's title area: a title ConstraintLayout and four text views, all
 * placed directly inside a parent the caller supplies. The only inflate overload needs that
 * parent. It adds the layout's views into the parent, and bind then searches the parent and keeps
 * it as the root.
 */
package com.alsavio.lib_taskconfig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import unnamed.ResIds;

public final class ViewQuestionTitleBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView questionTitle;

  @NonNull
  public final TextView tag;

  @NonNull
  public final TextView questionDescription;

  public ViewQuestionTitleBinding(@NonNull View rootView, @NonNull ConstraintLayout titleLayout,
      @NonNull TextView price, @NonNull TextView questionTitle, @NonNull TextView tag,
      @NonNull TextView questionDescription) {
    this.rootView = rootView;
    this.titleLayout = titleLayout;
    this.price = price;
    this.questionTitle = questionTitle;
    this.tag = tag;
    this.questionDescription = questionDescription;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewQuestionTitleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // NonNull is only an annotation, so a null parent is rejected explicitly here, before inflate
    // would use it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent. Binding parent instead of a
    // returned root lets the lookups find them.
    inflater.inflate(ResIds.LayoutIds.view_question_title, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewQuestionTitleBinding bind(@NonNull View rootView) {
    int id;
    // The five ids are checked in field order. The first one missing ends the block with id
    // holding it; for example, a parent without tv_tag1 yields a message naming tv_tag1.
    missingId: {
      id = ResIds.ViewIds.layout_title;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = ResIds.ViewIds.tv_price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = ResIds.ViewIds.tv_question_title;
      TextView questionTitle = ViewBindings.findChildViewById(rootView, id);
      if (questionTitle == null) {
        break missingId;
      }

      id = ResIds.ViewIds.tv_tag1;
      TextView tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      id = ResIds.ViewIds.tv_tv_question_description;
      TextView questionDescription = ViewBindings.findChildViewById(rootView, id);
      if (questionDescription == null) {
        break missingId;
      }

      // The root is not cast, so bind works on any view type containing the five ids.
      return new ViewQuestionTitleBinding(rootView, titleLayout, price, questionTitle, tag,
          questionDescription);
    }
    // getResourceName maps the failed id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
