/*
 * Exposes the nine child views of the second page entry item layout under a ConstraintLayout root,
 * two of them IconTextButtons and two of them plain Views. Callers inflate the layout, optionally
 * adding it to a parent, and the inflated root goes to bind; bind can also be called directly on
 * an existing tree. Every field is set once in the constructor. bind guarantees each field refers
 * to a view that was actually found under the root.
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

import com.autonavi.gxdtaojin.widget.IconTextButton;

import unnamed.ResIds;

public final class ViewPageEntryItem2Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final IconTextButton actionButton;

  /**
   * This field is typed as a TextView, so callers reach it through text APIs rather than image
   * APIs.
   */
  @NonNull
  public final TextView finishIcon;

  @NonNull
  public final ConstraintLayout mainTitleLayout;

  @NonNull
  public final TextView description;

  /**
   * This field is typed as an IconTextButton, and the cast happens implicitly in
   * findChildViewById. If the view with this id has another type, bind fails with a
   * ClassCastException instead of the missing-view message.
   */
  @NonNull
  public final IconTextButton finishStateButton;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView title;

  /**
   * This guide field and the next are typed only as View, so callers must cast them before using
   * anything beyond View methods.
   */
  @NonNull
  public final View guideSubTitle;

  @NonNull
  public final View guideTitle;

  public ViewPageEntryItem2Binding(@NonNull ConstraintLayout rootView,
      @NonNull IconTextButton actionButton, @NonNull TextView finishIcon,
      @NonNull ConstraintLayout mainTitleLayout, @NonNull TextView description,
      @NonNull IconTextButton finishStateButton, @NonNull TextView price, @NonNull TextView title,
      @NonNull View guideSubTitle, @NonNull View guideTitle) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.finishIcon = finishIcon;
    this.mainTitleLayout = mainTitleLayout;
    this.description = description;
    this.finishStateButton = finishStateButton;
    this.price = price;
    this.title = title;
    this.guideSubTitle = guideSubTitle;
    this.guideTitle = guideTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPageEntryItem2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPageEntryItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and attached afterwards only when attachToParent is true. In
    // that case parent must be non-null.
    View root = inflater.inflate(ResIds.LayoutIds.view_page_entry_item2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPageEntryItem2Binding bind(@NonNull View rootView) {
    int id;
    // The nine lookups run in declaration order and stop at the first miss. For example, if
    // btn_action and icon_finish are present but layout_main_title is absent, id holds
    // layout_main_title when the block is left, and the exception names it. Any views looked up
    // later are never checked.
    missingId: {
      id = ResIds.ViewIds.btn_action;
      IconTextButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ResIds.ViewIds.icon_finish;
      TextView finishIcon = ViewBindings.findChildViewById(rootView, id);
      if (finishIcon == null) {
        break missingId;
      }

      id = ResIds.ViewIds.layout_main_title;
      ConstraintLayout mainTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainTitleLayout == null) {
        break missingId;
      }

      id = ResIds.ViewIds.tv_description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = ResIds.ViewIds.tv_finish_state;
      IconTextButton finishStateButton = ViewBindings.findChildViewById(rootView, id);
      if (finishStateButton == null) {
        break missingId;
      }

      id = ResIds.ViewIds.tv_price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = ResIds.ViewIds.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ResIds.ViewIds.view_guide_sub_title;
      View guideSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (guideSubTitle == null) {
        break missingId;
      }

      id = ResIds.ViewIds.view_guide_title;
      View guideTitle = ViewBindings.findChildViewById(rootView, id);
      if (guideTitle == null) {
        break missingId;
      }

      // Casting the root requires bind to receive a ConstraintLayout. Any other root type throws
      // ClassCastException even though every child lookup has passed.
      return new ViewPageEntryItem2Binding((ConstraintLayout) rootView, actionButton, finishIcon,
          mainTitleLayout, description, finishStateButton, price, title, guideSubTitle, guideTitle);
    }
    // getResourceName turns the numeric id into its resource name, so the message identifies which
    // required view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
