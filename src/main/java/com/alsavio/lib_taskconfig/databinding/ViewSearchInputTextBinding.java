/*
 * Binds the search input layout, whose LinearLayout root holds an input field, a search icon, a
 * search container, an error tips label and a search action text. Both inflate overloads go
 * through the three-argument one into bind. bind checks five child ids and throws on the first
 * missing one, naming it. The root is stored in two fields, rootView and containerLayout.
 */
package com.alsavio.lib_taskconfig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import unnamed.ResIds;

public final class ViewSearchInputTextBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText inputText;

  @NonNull
  public final ImageView searchIcon;

  /**
   * Filled in bind by casting the root rather than by an id lookup, so it can never cause the
   * missing-view exception. Layout changes made through it apply to the view that getRoot returns.
   */
  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final ConstraintLayout searchContainer;

  @NonNull
  public final TextView errorTips;

  @NonNull
  public final TextView searchAction;

  public ViewSearchInputTextBinding(@NonNull LinearLayout rootView, @NonNull EditText inputText,
      @NonNull ImageView searchIcon, @NonNull LinearLayout containerLayout,
      @NonNull ConstraintLayout searchContainer, @NonNull TextView errorTips,
      @NonNull TextView searchAction) {
    this.rootView = rootView;
    this.inputText = inputText;
    this.searchIcon = searchIcon;
    this.containerLayout = containerLayout;
    this.searchContainer = searchContainer;
    this.errorTips = errorTips;
    this.searchAction = searchAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchInputTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller must add getRoot to a view group
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchInputTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, and parent is used only for layout parameters. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(ResIds.LayoutIds.view_search_input_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchInputTextBinding bind(@NonNull View rootView) {
    int id;
    // The order matters. et_input and iv_search_icon are looked up first, then the root is cast,
    // then the remaining three ids are checked. A root that is not a LinearLayout therefore throws
    // ClassCastException before search_container is looked up, even if later ids are missing.
    missingId: {
      id = ResIds.ViewIds.et_input;
      EditText inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = ResIds.ViewIds.iv_search_icon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      // The root layout is also exposed as the container
      LinearLayout containerLayout = (LinearLayout) rootView;

      id = ResIds.ViewIds.search_container;
      ConstraintLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = ResIds.ViewIds.tv_error_tips;
      TextView errorTips = ViewBindings.findChildViewById(rootView, id);
      if (errorTips == null) {
        break missingId;
      }

      id = ResIds.ViewIds.tv_search_action;
      TextView searchAction = ViewBindings.findChildViewById(rootView, id);
      if (searchAction == null) {
        break missingId;
      }

      // The same root is cast a second time for rootView, so rootView and containerLayout refer to
      // one object.
      return new ViewSearchInputTextBinding((LinearLayout) rootView, inputText, searchIcon,
          containerLayout, searchContainer, errorTips, searchAction);
    }
    // id still holds the last id that was looked up. Its resource name identifies the missing view
    // in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
