/*
 * Binds a layout whose content is inflated straight into a caller-supplied parent, and exposes its
 * single ListView. The parent itself serves as the binding's root.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class ViewDistanceBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ListView listView;

  public ViewDistanceBinding(@NonNull View rootView, @NonNull ListView listView) {
    this.rootView = rootView;
    this.listView = listView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDistanceBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent" before any inflation, because the content
    // is always added into that group.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the content to parent. So bind is given parent rather than
    // the inflated view, and rootView stays an uncast View.
    inflater.inflate(R.layout.view_distance, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewDistanceBinding bind(@NonNull View rootView) {
    // On a missing child, 'id' holds its id for the error message.
    int id;
    missingId: {
      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      return new ViewDistanceBinding(rootView, listView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
