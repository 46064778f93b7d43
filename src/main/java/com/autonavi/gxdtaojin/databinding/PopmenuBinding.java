/*
 * Gives typed access to the popmenu layout: a LinearLayout root with a ListView and a nested
 * LinearLayout container. Both inflate overloads end in bind, which resolves listView and then
 * popup_view_cont and throws naming the first one not found. The constructor only stores the
 * references it is given, so the binding adds no state beyond the views.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class PopmenuBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ListView listView;

  @NonNull
  public final LinearLayout popupViewCont;

  public PopmenuBinding(@NonNull LinearLayout rootView, @NonNull ListView listView,
      @NonNull LinearLayout popupViewCont) {
    this.rootView = rootView;
    this.listView = listView;
    this.popupViewCont = popupViewCont;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopmenuBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's XML layout params are not applied at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopmenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout params here. Attaching is left to addView, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.popmenu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopmenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // listView is checked first, so a layout missing both children reports listView.
      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.popup_view_cont;
      LinearLayout popupViewCont = ViewBindings.findChildViewById(rootView, id);
      if (popupViewCont == null) {
        break missingId;
      }

      // rootView must be a LinearLayout or this cast throws ClassCastException.
      return new PopmenuBinding((LinearLayout) rootView, listView, popupViewCont);
    }
    // This is reached only by a break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
