/*
 * Wraps one inflated item_shop_question_choose layout whose root is a LinearLayout. It keeps
 * references to a HorizontalRecyclerView and a TextView. The inflate overloads build the view tree
 * and pass its root to bind. bind finds chose_recycler_view, then question_tv, and either returns
 * the binding or throws an exception naming the first id not found.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.widget.HorizontalRecyclerView;

public final class ItemShopQuestionChooseBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final HorizontalRecyclerView choseRecyclerView;

  @NonNull
  public final TextView questionTextView;

  /**
   * The two child parameters have different types, so the compiler rejects a swap between them.
   */
  public ItemShopQuestionChooseBinding(@NonNull LinearLayout rootView,
      @NonNull HorizontalRecyclerView choseRecyclerView, @NonNull TextView questionTv) {
    this.rootView = rootView;
    this.choseRecyclerView = choseRecyclerView;
    this.questionTextView = questionTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShopQuestionChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent returns a detached root without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShopQuestionChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only shapes layout params here; attaching happens below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_shop_question_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShopQuestionChooseBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.chose_recycler_view;
      HorizontalRecyclerView choseRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (choseRecyclerView == null) {
        break missingId;
      }

      id = R.id.question_tv;
      TextView questionTv = ViewBindings.findChildViewById(rootView, id);
      if (questionTv == null) {
        break missingId;
      }

      // The root here must be a LinearLayout, not a ConstraintLayout as in the sibling bindings;
      // any other root type throws ClassCastException.
      return new ItemShopQuestionChooseBinding((LinearLayout) rootView, choseRecyclerView,
          questionTv);
    }
    // Reached only by a break, so id holds whichever of the two lookups failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
