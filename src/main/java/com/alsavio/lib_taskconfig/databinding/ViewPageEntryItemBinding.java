/*
 * Binds the page entry item layout: a ConstraintLayout root with an entry ImageView, a main title
 * layout and five text views. inflate produces a detached root, adds it to parent only on request,
 * and hands it to bind. bind checks seven ids in a fixed order and throws on the first one that is
 * missing. The fields are final, so each binding stays tied to the single view tree it was built
 * from.
 */
package com.alsavio.lib_taskconfig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import unnamed.ResIds;

public final class ViewPageEntryItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView entryIcon;

  /**
   * This field is typed as a TextView, so it is handled through text APIs, not image APIs.
   */
  @NonNull
  public final TextView finishIcon;

  @NonNull
  public final ConstraintLayout mainTitleLayout;

  @NonNull
  public final TextView description;

  /**
   * Bound to the tv_finish_state id as a plain TextView. The layout's view with that id must
   * therefore be a TextView or a subclass of it.
   */
  @NonNull
  public final TextView finishState;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView title;

  public ViewPageEntryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView entryIcon, @NonNull TextView finishIcon,
      @NonNull ConstraintLayout mainTitleLayout, @NonNull TextView description,
      @NonNull TextView finishState, @NonNull TextView price, @NonNull TextView title) {
    this.rootView = rootView;
    this.entryIcon = entryIcon;
    this.finishIcon = finishIcon;
    this.mainTitleLayout = mainTitleLayout;
    this.description = description;
    this.finishState = finishState;
    this.price = price;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPageEntryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching. The root then has no layout parameters from a
    // parent until someone adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPageEntryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, and parent is used only for layout parameters. A true
    // attachToParent needs a non-null parent for the addView call below.
    View root = inflater.inflate(ResIds.LayoutIds.view_page_entry_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPageEntryItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so the code after the block knows which id
    // failed. For example, a layout lacking tv_price but having the four earlier ids ends with id
    // set to tv_price.
    missingId: {
      id = ResIds.ViewIds.icon_entry;
      ImageView entryIcon = ViewBindings.findChildViewById(rootView, id);
      if (entryIcon == null) {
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
      TextView finishState = ViewBindings.findChildViewById(rootView, id);
      if (finishState == null) {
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

      // The root is cast to ConstraintLayout, so bind accepts only that root type, even when all
      // seven children exist.
      return new ViewPageEntryItemBinding((ConstraintLayout) rootView, entryIcon, finishIcon,
          mainTitleLayout, description, finishState, price, title);
    }
    // Reached only through a break. The name of the failed id is placed in the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
